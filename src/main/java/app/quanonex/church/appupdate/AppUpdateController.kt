/*
 * Runs the update prompt's logic. It registers itself with the view as data source and delegate,
 * answers the view from appStatus, and turns button presses into navigation. When the view is
 * created, it records the displayed version with the repository and starts a background fetch of
 * app info. appInfo is read from the repository on every access, so a finished fetch changes the
 * URL used by the next continue press.
 */
package app.quanonex.church.appupdate

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.mvc.MvcController
import app.quanonex.church.common.ui.ViewLifecycleObserver
import app.quanonex.church.common.ui.observe
import app.quanonex.church.model.AppInfo
import app.quanonex.church.repository.AppInfoRepository
import app.quanonex.church.repository.AppInfoRepository.AppStatus.APP_UPDATE_REQUIRED
import app.quanonex.church.repository.AppInfoRepository.AppStatus.OS_UPDATE_REQUIRED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

class AppUpdateController(
    private val view: AppUpdateView,
    private val appInfoRepository: AppInfoRepository
) : MvcController, ViewLifecycleObserver, AppUpdateView.DataSource,
    AppUpdateView.Delegate, CoroutineScope by MainScope() {

    /**
     * Starts as UP_TO_DATE, so until it is assigned the prompt can be closed and shows the soft
     * texts.
     */
    var appStatus: AppInfoRepository.AppStatus = AppInfoRepository.AppStatus.UP_TO_DATE
    private val appInfo: AppInfo?
        get() = appInfoRepository.appInfo

    /**
     * False only for the two hard states. For example, APP_UPDATE_REQUIRED hides the close button
     * and makes back presses do nothing.
     */
    private val canClose: Boolean
        get() = appStatus !in listOf(APP_UPDATE_REQUIRED, OS_UPDATE_REQUIRED)

    /**
     * Runs during construction, so the view's dataSource and delegate are set as soon as the
     * controller exists.
     */
    init {
        observe(view)
        view.dataSource = this
        view.delegate = this
    }

    private fun loadAppInfo() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Errors from the fetch are caught and dropped, and appInfo stays whatever the
            // repository already holds.
            try {
                appInfoRepository.getAppInfo()
            } catch (_: Exception) {
            }
        }
    }

    private fun navigateBackIfPossible() = if(canClose){
        view.navigateBack()
    }else{
        Unit
    }

    //------------------------------------
    // DataSource
    //------------------------------------
    override fun appVersionStatus(): AppInfoRepository.AppStatus = appStatus
    override fun isCancelable(): Boolean = canClose

    //------------------------------------
    // Delegate
    //------------------------------------
    override fun onBackButtonClicked() = navigateBackIfPossible()
    override fun onContinueButtonClicked() {
        val playStoreUrl =
            appInfo?.playStoreUrl ?: "https://play.google.com/store/apps/details?id=com.example.app"
        // OS_UPDATE_REQUIRED opens the information page, while every other status, UP_TO_DATE
        // included, opens the store link.
        when (appStatus) {
            OS_UPDATE_REQUIRED -> view.navigateToInformationPage()
            else -> view.navigateToPlayStore(playStoreUrl)
        }
    }

    //------------------------------------
    // ViewLifecycleObserver
    //------------------------------------
    override fun onViewCreate() {
        super.onViewCreate()
        appInfoRepository.updateLatestDisplayedAppVersion()
        loadAppInfo()
    }
}
