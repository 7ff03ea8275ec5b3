/*
 * Defines the contract between the two-step verification settings screen and the code behind it.
 * The screen reports button clicks through Delegate and reads its state and model through
 * DataSource. It exposes navigation calls and a suspending confirmation whose Boolean result is
 * the user's answer.
 */
package app.quanonex.church.twostepsverification.settings

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.twostepsverification.ConfirmActionViewModel

interface TwoStepsVerificationSettingsView : DonkeyView {

    interface Delegate {

        // UI Events
        fun onEnableSoftwareTokenButtonClicked()

        fun onDisableSoftwareTokenButtonClicked()

        fun onDisableSMSButtonClicked()

        fun onBackButtonClicked()
    }

    interface DataSource {

        // State
        fun isSoftwareTokenMethodEnabled(): Boolean

        fun isSMSMethodEnabled(): Boolean

        // Model
        fun phoneNumber(): String?

        fun isLoading(): Boolean

        fun confirmActionViewModel(): ConfirmActionViewModel?
    }

    var delegate: Delegate

    var dataSource: DataSource

    // Navigation
    fun navigateToEnableSoftwareTokenPage()

    fun navigateBack()

    // Sheets
    suspend fun confirmAction(viewModel: ConfirmActionViewModel) : Boolean
}
