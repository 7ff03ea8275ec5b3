/*
 * Drives the notification permission screen: it tells the view whether the permission can still be
 * requested and handles its button clicks. Continue either starts the system permission request in
 * a coroutine or opens the app settings page. The exit paths shown go through navigateBack. That
 * returns to the main page in a fresh task when the parameters asked for Page.MAIN, and otherwise
 * pops the modal. The destination page is kept across recreation by onViewSave and onViewRestore,
 * and onViewResume leaves the screen once the permission is found granted.
 */
package app.quanonex.church.notifications.askorenablepushpermission

import android.os.Parcelable
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Page
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository

class AskOrEnablePushPermissionController(
    private val view: AskOrEnablePushPermissionView,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    AskOrEnablePushPermissionView.DataSource,
    AskOrEnablePushPermissionView.Delegate {

    /**
     * The parameters are read only once, here, because the activity's getter removes the extra
     * after reading it.
     */
    private val parameters: AskOrEnablePushPermissionParameters? = view.parameters

    private var pageToReturnTo: Page? = parameters?.pageToReturnTo

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun canAskForPushPermissions(): Boolean =
        notificationSettingsRepository.canAskForPushPermission

    /**
     * A denial is recorded in the repository and a grant is not, but the screen closes either way
     * once the request returns.
     */
    private fun askForPermission() {
        launchWithSupervisorScope {
            val hasPermission = view.askPermission(
                AndroidPermission.POST_NOTIFICATIONS
            )
            val userHasDeniedPushPermissions = !hasPermission
            if (userHasDeniedPushPermissions) {
                notificationSettingsRepository.userHasDeniedPushPermissions()
            }

            navigateBack()
        }
    }

    private fun navigateBack() {
        if (pageToReturnTo == Page.MAIN) {
            view.navigateToMainPage(
                transitionType = TransitionType.MODAL_POP,
                intentFlagType = IntentFlagType.CLEAR_TASK_AND_NEW_TASK
            )
            return
        }
        view.navigateBack(TransitionType.MODAL_POP)
    }

    // region DonkeyController
    override fun onViewCreate() {
        super.onViewCreate()
        notificationSettingsRepository.askOrEnablePushPermissionPageIsDisplayed()
    }

    override fun onViewResume() {
        super.onViewResume()
        // This covers coming back from the settings page opened by onContinueButtonClicked: if
        // notifications were enabled there, the screen closes.
        val hasPermission = view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)
        if (hasPermission) {
            // When the user has allowed notifications in system settings.
            navigateBack()
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        // The page is typed as Any? so the Parcelable check can run. A Page that is not Parcelable
        // is stored as a Moshi JSON string, and null removes the key.
        val page: Any? = pageToReturnTo
        val bundle = state.bundle
        when (page) {
            null -> bundle.remove("pageToReturnTo")
            is Parcelable -> bundle.putParcelable("pageToReturnTo", page)
            else -> bundle.putString(
                "pageToReturnTo",
                moshi.adapter(Page::class.java).toJson(pageToReturnTo)
            )
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        var page: Page? = null
        if (bundle.containsKey("pageToReturnTo")) {
            val json = bundle.getString("pageToReturnTo", null)
            if (json != null) {
                try {
                    page = moshi.adapter(Page::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The parse failure is rethrown, so restoring corrupt JSON fails instead of
                    // falling back.
                    throw e
                }
            }
        }
        // A missing key or a null string leaves page null, so navigateBack pops the modal instead
        // of opening the main page.
        pageToReturnTo = page
    }
    // endregion

    // region AskOrEnablePushPermissionView.Delegate
    override fun onBackButtonClicked() {
        navigateBack()
    }

    override fun onContinueButtonClicked() {
        if (canAskForPushPermissions()) {
            askForPermission()
        } else {
            view.navigateToAppSettingsPage()
        }
    }
    // endregion
}
