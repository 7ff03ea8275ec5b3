/*
 * Drives the settings screen. When constructed, it registers itself as the view's data source and
 * delegate. It answers visibility questions from the church and the signed-in user, and forwards
 * each button click to the matching navigation call on the view.
 */
package app.quanonex.church.settings

import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Church
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.repository.SessionRepository

class SettingsController(
    private val view: SettingsView,
    private val church: Church,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), SettingsView.DataSource, SettingsView.Delegate {
    /**
     * Read again on every access, so each query from the view sees the church's current value.
     */
    private val canSeeGivingSettings: Boolean
        get() = church.isGivingEnabled

    /**
     * False when no user is signed in.
     */
    private val canSeeNotificationSettings: Boolean
        get() = signedInUser?.canSeeNotificationSettings ?: false

    /**
     * Read from the session repository on every access rather than stored once.
     */
    private val signedInUser: SignedInUser?
        get() = sessionRepository.signedInUser

    /**
     * Runs during construction, so the view can query the controller and call back into it as soon
     * as the controller exists.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    /**
     * SettingsView.DataSource
     */

    override fun appType(): AppType = church.appType

    override fun canSeeGivingSettings(): Boolean = canSeeGivingSettings

    override fun canSeeNotificationSettings(): Boolean = canSeeNotificationSettings

    /**
     * SettingsView.Delegate
     */

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onGivingSettingsButtonClicked() = view.navigateToGivingSettingsPage()

    override fun onInformationButtonClicked() = view.navigateToInformationPage()

    override fun onMyAccountButtonClicked() = view.navigateToMyAccountPage()

    override fun onNotificationSettingsButtonClicked() = view.navigateToNotificationSettingsPage()
}
