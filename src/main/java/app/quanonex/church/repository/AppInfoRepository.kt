/*
 * Fetches remote app info, compares the installed OS and app versions with its minimum and current
 * versions, and publishes the resulting status to registered observers. It stores two values in
 * encrypted preferences: the last version the user was shown and a count of main-screen
 * foregrounds. Session events clear the shown version. Call getAppInfo before
 * updateLatestDisplayedAppVersion, because the latest version is only known after a fetch
 * succeeds.
 */
package app.quanonex.church.repository

import android.content.SharedPreferences
import androidx.annotation.Keep
import app.quanonex.church.api.appinfo.AppInfoApi
import app.quanonex.church.common.extension.android.get
import app.quanonex.church.common.extension.android.set
import app.quanonex.church.model.AppInfo
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.SemanticVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class AppInfoRepository(
    installedAppInfo: InstalledAppInfo,
    private val appInfoApi: AppInfoApi,
    private val encryptedPreferences: SharedPreferences,
) : AppInfoRepositorySubject,
    SessionRepository.Observer,
    CoroutineScope by MainScope() {

    var appInfo: AppInfo? = null
        private set

    /**
     * Resumes from the stored count, or 0 when nothing is saved.
     */
    private var numberOfMainActivityForegrounds = encryptedPreferences.get<Int>(NUMBER_OF_MAIN_FOREGROUNDS) ?: 0

    var appStatus: AppStatus = AppStatus.UP_TO_DATE
        /**
         * Every assignment notifies all observers, even when the status has not changed.
         */
        private set(value) {
            field = value
            observers.forEach { it.onAppStatusUpdated(value) }
        }

    private var observers = setOf<Observer>()

    private val installedOSVersion = installedAppInfo.osVersion

    private val installedAppVersion = installedAppInfo.appVersion

    /**
     * Holds 0.0.0 until a fetch succeeds, so updateLatestDisplayedAppVersion called earlier stores
     * that value.
     */
    private var latestAppVersion = SemanticVersion("0.0.0")

    /**
     * Null when nothing is stored. The setter writes through to preferences, including the null
     * that clearData assigns.
     */
    private var latestDisplayedAppVersion = encryptedPreferences.get<SemanticVersion>(LATEST_DISPLAYED_APP_VERSION)
        private set(value) {
            field = value
            encryptedPreferences.set(LATEST_DISPLAYED_APP_VERSION, value)
        }

    // AppInfoRepositorySubject

    override fun addObserver(observer: Observer) {
        // Set semantics: adding an observer already present keeps one entry.
        observers += observer
    }

    suspend fun getAppInfo() {
        // Failures are only printed. appInfo, latestAppVersion and appStatus keep their previous
        // values, and no observer is notified.
        try {
            appInfoApi.getAppInfo()
                .let {
                    appInfo = it
                    latestAppVersion = it.currentAppVersion
                    updateAppStatus(it)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateLatestDisplayedAppVersion() {
        latestDisplayedAppVersion = latestAppVersion
    }

    fun getNumberOfMainActivityForegrounds() = numberOfMainActivityForegrounds

    fun setNumberOfMainActivityForegrounds(value: Int) {
        numberOfMainActivityForegrounds = value
        // apply persists asynchronously, while the in-memory count is updated at once.
        encryptedPreferences.edit()
            .putInt(NUMBER_OF_MAIN_FOREGROUNDS, value)
            .apply()
    }

    override fun removeObserver(observer: Observer) {
        observers -= observer
    }

    // SessionRepositoryObserver

    override fun onAccountDeleted() {
        clearData()
    }

    override fun onSessionInvalidated() {
        clearData()
    }

    override fun onSignedOut() {
        clearData()
    }

    // Helpers

    private fun clearData() {
        latestDisplayedAppVersion = null
    }

    private fun updateAppStatus(appInfo: AppInfo) {
        // A null shown version never matches, so the user counts as not yet notified.
        val isAlreadyNotified = latestDisplayedAppVersion == appInfo.currentAppVersion
        val osSupported = !(installedOSVersion < appInfo.minimumOSVersion)
        val appSupported = !(installedAppVersion < appInfo.minimumAppVersion)
        val appUpToDate = !(installedAppVersion < appInfo.currentAppVersion)
        // Cases are checked in order. Example: installed 1.2.0, minimum 1.0.0, current 1.3.0, OS
        // supported and shown 1.3.0 gives APP_UPDATE_AVAILABLE_BUT_ALREADY_NOTIFIED. An
        // unsupported OS with a supported but outdated app falls through to UP_TO_DATE.
        appStatus = when {
            !osSupported && !appSupported -> AppStatus.OS_UPDATE_REQUIRED
            !appSupported -> AppStatus.APP_UPDATE_REQUIRED
            !appUpToDate && osSupported && isAlreadyNotified -> AppStatus.APP_UPDATE_AVAILABLE_BUT_ALREADY_NOTIFIED
            !appUpToDate && osSupported -> AppStatus.APP_UPDATE_AVAILABLE
            else -> AppStatus.UP_TO_DATE
        }
    }

    // Entities

    enum class AppStatus {
        UP_TO_DATE,
        APP_UPDATE_AVAILABLE,
        APP_UPDATE_AVAILABLE_BUT_ALREADY_NOTIFIED,
        APP_UPDATE_REQUIRED,
        OS_UPDATE_REQUIRED,
    }

    interface Observer {
        fun onAppStatusUpdated(appStatus: AppStatus)
    }

    // Companion

    @Keep
    companion object {
        private const val LATEST_DISPLAYED_APP_VERSION = "latest_displayed_app_version"
        private const val NUMBER_OF_MAIN_FOREGROUNDS = "number_of_main_foregrounds"
    }
}
