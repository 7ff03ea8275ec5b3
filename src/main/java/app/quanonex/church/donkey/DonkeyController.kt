/*
 * Ties a DonkeyView to app-wide signals: EventBus lifecycle and error events, session changes and
 * connectivity changes, each turned into view notifications or navigation. Registration follows
 * the view lifecycle, which the controller observes from construction: the bus is joined on create
 * and resume and left on pause and destroy, session observation spans resume to pause, and
 * connectivity monitoring spans appear to disappear. Errors go to an app update page when the app
 * or OS version is rejected, and to the view otherwise. It also turns a cropped photo into
 * full-size and thumbnail files for a caller's block, then clears the picture cache.
 */
package app.quanonex.church.donkey

import android.net.Uri
import androidx.lifecycle.Lifecycle
import app.quanonex.church.api.BadRequestException
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.isUnsupportedAppVersion
import app.quanonex.church.api.isUnsupportedOSVersion
import app.quanonex.church.appupdate.AppUpdateController
import app.quanonex.church.common.InternetConnectionMonitor
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.eventbus.registerSubscriberIfPossible
import app.quanonex.church.common.extension.eventbus.unRegisterSubscriberIfPossible
import app.quanonex.church.common.mvc.MvcController
import app.quanonex.church.common.ui.ViewLifecycleObserver
import app.quanonex.church.common.ui.observe
import app.quanonex.church.common.ui.stopObserving
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.repository.AppInfoRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File

open class DonkeyController(
    private val view: DonkeyView,
    val sessionRepository: SessionRepository,
    private val internetConnectionMonitor: InternetConnectionMonitor = InternetConnectionMonitor()
) : MvcController, ViewLifecycleObserver,
    InternetConnectionMonitor.Delegate,
    SessionRepository.Observer,
    CoroutineScope by MainScope() {

    init {
        // Starts receiving the view's lifecycle callbacks below right away; onViewDestroy stops
        // it.
        observe(view)
    }

    private fun refreshSignedInUser() {
        // Runs on the Default dispatcher so the refresh does not block the main thread.
        launchWithSupervisorScope(Dispatchers.Default) {
            sessionRepository.refreshSignedInUser()
        }
    }

    // Side effects
    // region
    @Subscribe(sticky = true)
    fun onApplicationLifecycleEvent(event: Lifecycle.Event) {
        // Remove other sticky lifecycle events
        EventBus.getDefault().removeStickyEvent(Lifecycle.Event::class.java)

        // Only ON_START acts; because the sticky event was just removed, subscribers registering
        // later do not replay this start.
        when (event) {
            Lifecycle.Event.ON_START -> {
                onApplicationEnteredForeground()
            }
            else -> {}
        }
    }
    // endregion

    // Convenience functions
    // region
    private fun navigateToAppUpdatePage(donkeyApiException: DonkeyApiException) {
        view.navigateToUpdateAppPage { controller ->
            val appStatus = if (donkeyApiException.isUnsupportedOSVersion()) {
                // The OS check is tested first, so an exception flagged for both OS and app
                // version yields OS_UPDATE_REQUIRED.
                AppInfoRepository.AppStatus.OS_UPDATE_REQUIRED
            } else AppInfoRepository.AppStatus.APP_UPDATE_REQUIRED
            (controller as AppUpdateController).appStatus = appStatus
        }
    }
    // endregion

    // Lifecycle
    // region
    override fun onViewCreate() {
        super.onViewCreate()
        registerSubscriberIfPossible(this)
        internetConnectionMonitor.setDelegate(this)
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // Views of type DonkeyBaseView also run the disappear step here, which stops connectivity
        // monitoring before teardown.
        if (view is DonkeyBaseView) {
            onViewDisappear()
        }
        unRegisterSubscriberIfPossible(this)
        // Cancels coroutines that are children of this MainScope job while leaving the scope
        // usable.
        coroutineContext.cancelChildren()
        stopObserving(view)
    }

    override fun onViewResume() {
        super.onViewResume()
        registerSubscriberIfPossible(this)
        sessionRepository.addObserver(this)
    }

    override fun onViewPause() {
        super.onViewPause()
        unRegisterSubscriberIfPossible(this)
        sessionRepository.removeObserver(this)
    }

    override fun onViewAppear() {
        super.onViewAppear()
        internetConnectionMonitor.startMonitoring()
    }

    override fun onViewDisappear() {
        super.onViewDisappear()
        internetConnectionMonitor.stopMonitoring()
    }
    // endregion

    // Delegate
    // region
    override fun onInternetConnectionChanged(isConnected: Boolean) {
        view.notifyInternetConnectionStateChanged(isConnected)
    }

    /**
     * The user value is not used; the view reloads its data.
     */
    override fun onSignedInUserUpdated(user: SignedInUser) {
        view.notifyDataChanged()
    }

    override fun onSessionInvalidated() {
        // Pending push notifications are cancelled before the view handles the invalid session.
        view.cancelAllPushNotifications()
        view.notifySessionInvalidated()
    }
    // endregion

    // App life cycle callbacks
    // region
    open fun onApplicationEnteredForeground() {
        refreshSignedInUser()
    }
    // endregion

    // Error handling
    // region
    @Subscribe
    fun onErrorOccurred(donkeyError: DonkeyError) {
        val exception = donkeyError.exception
        val errorMessageType = donkeyError.errorMessageType

        // Only a BadRequestException marked as an unsupported app or OS version leads to the
        // update page; every other error, including other API failures, is shown by the view and
        // its data refreshed.
        if (exception is BadRequestException
            && (exception.isUnsupportedAppVersion() || exception.isUnsupportedOSVersion())) {
            navigateToAppUpdatePage(exception)
        } else {
            view.notifyErrorOccurred(errorMessageType, exception)
            view.notifyDataChanged()
        }
    }
    // endregion

    // Other functions
    // region
    suspend fun photoToFullSizeAndThumbnailFile(
        localImage: LocalImage,
        croppedImage: Uri,
        onFailed: ((Exception) -> Unit)? = null,
        block: suspend (Files) -> Unit
    ) {
        // The picture cache is cleared on success, failure and cancellation, after block has consumed the
        // files.
        try {
            val fullSizeFile = view.photoToFile(localImage, croppedImage)
            val thumbNailFile = view.photoToThumbnailFile(localImage, croppedImage)
            // Exceptions thrown by block itself also land in the handlers below.
            block(Files(fullSize = fullSizeFile, thumbnail = thumbNailFile))
            view.cleanUserOrGroupPictureCache()
        } catch (exception: CancellationException) {
            view.cleanUserOrGroupPictureCache()
            // Cancellation is rethrown so the coroutine still ends as cancelled, not reported as
            // an error.
            throw exception
        } catch (exception: Exception) {
            view.cleanUserOrGroupPictureCache()
            onFailed?.invoke(exception)
            // Called directly rather than posted, so version errors here also lead to the update
            // page.
            onErrorOccurred(DonkeyError(exception))
        }
    }

    fun photoToFullSizeAndThumbnailFileAsync(
        localImage: LocalImage,
        croppedImage: Uri,
        onFailed: ((Exception) -> Unit)? = null,
        block: suspend (Files) -> Unit
    ) {
        // Returns immediately; conversion and block run later on the Default dispatcher.
        launchWithSupervisorScope(Dispatchers.Default) {
            photoToFullSizeAndThumbnailFile(localImage, croppedImage, onFailed, block)
        }
    }

    /**
     * Holds the two files produced from one cropped photo, passed together to block.
     */
    data class Files(
        val fullSize: File,
        val thumbnail: File
    )
    // endregion
}
