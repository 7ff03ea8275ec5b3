/*
 * Declares the contract between the change-password activity and its controller. The view pulls
 * state through DataSource and pushes user events through Delegate.
 */
package app.quanonex.church.myaccount.changepassword

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.PasswordValidationError

// ------------------------------------------------------------------------
interface ChangePasswordView : DonkeyView {

    /**
     * Queried by the view whenever it redraws; the values are computed, not stored.
     */
    interface DataSource {
        fun canFinish(): Boolean
        fun isLoading(): Boolean
        fun hasEqualPasswords(): Boolean
        fun passwordValidationError(): PasswordValidationError
    }

    /**
     * Receives every text edit and button press from the screen.
     */
    interface Delegate {
        fun onBackButtonClicked()
        fun onFinishButtonClicked()
        fun onCurrentPasswordChanged(password: String)
        fun onNewPasswordChanged(password: String)
        fun onRepeatPasswordChanged(password: String)
    }

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
}
// ------------------------------------------------------------------------
