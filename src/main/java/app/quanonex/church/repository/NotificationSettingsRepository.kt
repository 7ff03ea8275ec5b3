/*
 * Keeps the user's notification settings in memory, loads them and sends changes through the
 * notification settings API, and counts push permission denials and prompt displays in encrypted
 * preferences. Each update call cancels the previous job, then under a mutex stores the new value
 * locally, waits one second and sends it. A failed send restores the last value the server
 * returned, notifies observers and posts an error event. Session callbacks pass on the access
 * token, and sign-out, account deletion or an invalidated session clear both cached settings.
 */
package app.quanonex.church.repository

import android.content.SharedPreferences
import androidx.annotation.Keep
import app.quanonex.church.api.notificationsettings.NotificationSettingsApi
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.NotificationSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NotificationSettingsRepository(
    private val notificationSettingsApi: NotificationSettingsApi,
    private val encryptedPreferences: SharedPreferences,
    private val session: Session
) : CoroutineScope by MainScope(), SessionRepository.Observer, NotificationSettingsRepositorySubject {

    interface Observer {
        fun onUpdateNotificationSettingsFailed() {}
    }

    var notificationSettings: NotificationSettings? = null
        private set
    /**
     * Last value the server returned, from a load or a successful update; it is what a failed send
     * rolls back to.
     */
    private var previousNotificationSettings: NotificationSettings? = null
    private var updateNotificationSettingsJob: Job? = null
    private val updateNotificationSettingsMutex = Mutex()
    /**
     * An immutable set replaced on each add or remove, so the forEach over it sees a snapshot even
     * if an observer removes itself from inside its callback.
     */
    private var observers = setOf<Observer>()

    /**
     * Read from preferences once at construction; the setter writes every change back with apply,
     * so the increments below persist too.
     */
    private var numberOfPushPermissionDenials = getStoredNumberOfPushPermissionDenials()
        set(value) {
            field = value
            encryptedPreferences.edit().putInt(NUMBER_OF_PUSH_PERMISSION_DENIALS, value).apply()
        }

    private var numberOfAskOrEnablePushDisplays = getStoredNumberOfAskOrEnablePushDisplaysFromMain()
        set(value) {
            field = value
            encryptedPreferences.edit().putInt(NUMBER_OF_ASK_OR_ENABLE_PUSH_DISPLAYS_FROM_MAIN, value).apply()
        }

    override fun addObserver(observer: Observer) {
        // Adding the same observer twice is ignored.
        if (observers.contains(observer)) return
        observers = observers + observer
    }

    /**
     * A single denial turns this false for good, since the count only ever rises here.
     */
    val canAskForPushPermission: Boolean get() = numberOfPushPermissionDenials == 0

    /**
     * True only while the page has been shown zero or one times; after the second display the
     * count is 2 and this returns false.
     */
    val canAskOrEnablePushPermission: Boolean get() = listOf(0, 1).contains(numberOfAskOrEnablePushDisplays)

    fun askOrEnablePushPermissionPageIsDisplayed() {
        numberOfAskOrEnablePushDisplays++
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        notificationSettingsApi.setAccessToken(accessToken)
    }

    override fun onAccountDeleted() {
        clearNotificationSettings()
    }

    override fun onSessionInvalidated() {
        clearNotificationSettings()
    }

    override fun onSignedOut() {
        clearNotificationSettings()
    }

    override fun removeObserver(observer: Observer) {
        observers = observers - observer
    }

    fun userHasDeniedPushPermissions() {
        numberOfPushPermissionDenials++
    }

    private fun getStoredNumberOfAskOrEnablePushDisplaysFromMain(): Int =
        if (encryptedPreferences.contains(NUMBER_OF_ASK_OR_ENABLE_PUSH_DISPLAYS_FROM_MAIN)) {
            // A value stored under this key with another type makes getInt throw
            // ClassCastException, which is read as 0.
            try {
                encryptedPreferences.getInt(NUMBER_OF_ASK_OR_ENABLE_PUSH_DISPLAYS_FROM_MAIN, 0)
            } catch (e: ClassCastException) {
                0
            }
        } else 0

    private fun getStoredNumberOfPushPermissionDenials(): Int =
        if (encryptedPreferences.contains(NUMBER_OF_PUSH_PERMISSION_DENIALS)) {
            try {
                encryptedPreferences.getInt(NUMBER_OF_PUSH_PERMISSION_DENIALS, 0)
            } catch (e: ClassCastException) {
                0
            }
        } else 0

    /**
     * Sets both the current and the previous settings, so a later failed update falls back to this
     * loaded value.
     */
    suspend fun loadNotificationSettings(): NotificationSettings = session.withAccessToken {
        notificationSettingsApi.getNotificationSettings().also {
            notificationSettings = it
            previousNotificationSettings = it
        }
    }

    private suspend fun updateNotificationSettings() {
        // With no settings, whether cleared or never loaded, nothing is sent; the let captures the
        // value present when the send starts.
        notificationSettings?.let {notificationSettingsCopy ->
            try {
                session.withAccessToken {
                    notificationSettingsApi.updateNotificationSettings(notificationSettingsCopy).also {
                        notificationSettings = it
                        previousNotificationSettings = notificationSettings
                    }
                }
            }
            catch (exception: CancellationException) {
                // A newer update cancelled this one and sends its own settings, so nothing rolls back.
                throw exception
            }
            catch (exception: Exception) {
                // Puts back the last confirmed settings so that readers stop seeing the change the
                // server rejected.
                notificationSettings = previousNotificationSettings
                observers.forEach {
                    it.onUpdateNotificationSettingsFailed()
                }
                postEvent(DonkeyError(exception, ErrorMessageType.UPDATE_NOTIFICATION_SETTINGS_FAILED))
            }
        }
    }

    fun updateNotificationSettings(notificationSettings: NotificationSettings) {
        // Drop a pending or running update so only the latest settings are sent after the delay
        updateNotificationSettingsJob?.cancel()
        updateNotificationSettingsJob = launchWithSupervisorScopeAndReturnJob(Dispatchers.IO) {
            updateNotificationSettingsMutex.withLock {
                // A job that was cancelled while it waited for the lock stops here, before it
                // overwrites the local settings.
                currentCoroutineContext().ensureActive()
                // The new settings are stored locally once that update has ended, before the delayed
                // send, so readers see the change before it is confirmed and no earlier reply replaces it.
                this@NotificationSettingsRepository.notificationSettings = notificationSettings
                // The delay can be cancelled, so a newer call within one second cancels this job;
                // for example, with calls 300 ms apart, only the second set of settings is sent.
                delay(1000L)
                updateNotificationSettings()
            }
        }
    }

    private fun clearNotificationSettings() {
        notificationSettings = null
        previousNotificationSettings = null
    }

    @Keep
    companion object {
        private const val NUMBER_OF_ASK_OR_ENABLE_PUSH_DISPLAYS_FROM_MAIN = "number_of_ask_or_enable_push_displays_from_main"
        private const val NUMBER_OF_PUSH_PERMISSION_DENIALS = "number_of_push_permission_denials"
    }
}
