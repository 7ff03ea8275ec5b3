/*
 * Drives the change-password screen by keeping the three typed passwords and a loading flag, which
 * the view reads back through its DataSource methods. Each edit the view reports through the
 * Delegate methods is stored, then the view is asked to redraw. Finishing first checks that the
 * current password is filled in, the new one passes validation, the repeat matches and no request
 * is running. Only then does it call the session repository on the IO dispatcher. Success tells
 * the delegate and leaves the screen, while failure is routed to an error message.
 */
package app.quanonex.church.myaccount.changepassword

import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.isInvalidUsernameOrPassword
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.PasswordValidationError
import app.quanonex.church.model.PasswordValidator
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

// ------------------------------------------------------------------------
class ChangePasswordController(
    private val view: ChangePasswordView,
    private val passwordValidator: PasswordValidator,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), ChangePasswordView.DataSource, ChangePasswordView.Delegate {

    // Types
    // --------------------------------------------------------------------
    interface Delegate {
        /**
         * Called after the repository call returns without throwing, just before the view
         * navigates back.
         */
        fun onPasswordChanged()
    }

    // Properties
    // --------------------------------------------------------------------
    var delegate: Delegate? = null
    /**
     * Set to true before the request starts and back to false when it ends, so canContinue stays
     * false while a change is in flight.
     */
    private var isLoading: Boolean = false
    /**
     * All three fields start empty, so canContinue is false until the current password is typed.
     */
    private var currentPassword: String = ""
    private var newPassword: String = ""
    private var repeatPassword: String = ""

    // ChangePasswordView.DataSource Properties
    // --------------------------------------------------------------------
    override fun isLoading() = this.isLoading

    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------
    init {
        // The view's implementation declares these as lateinit, so they must be set before the
        // view reads them.
        view.dataSource = this
        view.delegate = this
    }

    // ChangePasswordView.DataSource Methods
    // --------------------------------------------------------------------

    override fun canFinish() = canContinue()

    /**
     * Without parentheses, hasEqualPasswords refers to the private property below, not to this
     * function, so there is no recursion.
     */
    override fun hasEqualPasswords() = hasEqualPasswords

    /**
     * Resolves to the private property, which runs the validator again on every call.
     */
    override fun passwordValidationError() = passwordValidationError

    // ChangePasswordView.Delegate Methods
    // --------------------------------------------------------------------
    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    /**
     * Each edit triggers a redraw, so the view re-reads canFinish and updates the finish item's
     * enabled state.
     */
    override fun onCurrentPasswordChanged(password: String) {
        this.currentPassword = password
        view.notifyDataChanged()
    }

    override fun onNewPasswordChanged(password: String) {
        this.newPassword = password
        view.notifyDataChanged()
    }

    override fun  onRepeatPasswordChanged(password: String) {
        this.repeatPassword = password
        view.notifyDataChanged()
    }

    override fun onFinishButtonClicked() {
        changePasswordIfPossible()
    }

    // Request Methods
    // --------------------------------------------------------------------
    private fun changePassword() {
        // The flag is set synchronously before the coroutine launches, so a second tap in between
        // already fails canContinue.
        setLoading(true)
        this.launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // repeatPassword is never sent; it is only compared locally.
                sessionRepository.changePassword(
                    currentPassword = currentPassword,
                    newPassword = newPassword,
                )
                // A null delegate is skipped, but the view still navigates back.
                this@ChangePasswordController.delegate
                    ?.onPasswordChanged()
                view.navigateBack()
            } catch (e: Exception) {
                // This catches exceptions from the repository and also from the delegate and
                // navigation calls above.
                handleException(e)
            } finally {
                // Runs on both success and failure, so the form becomes usable again after an
                // error.
                setLoading(false)
            }
        }
    }

    private fun changePasswordIfPossible() {
        // This guard is needed because the repeat field's editor action calls finish directly,
        // even when the menu item is disabled.
        if (!canContinue()) return
        changePassword()
    }

    // Convenience Methods
    // --------------------------------------------------------------------
    private fun canContinue(): Boolean {
        // For example, current "x", a valid new password, an identical repeat and isLoading false
        // gives true; an empty current password alone gives false.
        return currentPassword.isNotEmpty() &&
            hasValidPassword() &&
            hasEqualPasswords &&
            !isLoading
    }

    /**
     * Two empty strings compare equal, so this is true before anything is typed.
     */
    private val hasEqualPasswords: Boolean
        get() = newPassword == repeatPassword

    private fun hasValidPassword(): Boolean {
        return passwordValidationError == PasswordValidationError.NONE
    }

    /**
     * Recomputed on every access from the latest newPassword; nothing is cached.
     */
    private val passwordValidationError: PasswordValidationError
        get() = passwordValidator.validate(newPassword)

    private fun handleException(exception: Exception) {
        when {
            // Only a DonkeyApiException that matches isInvalidUsernameOrPassword gets the
            // current-password message.
            exception is DonkeyApiException && exception.isInvalidUsernameOrPassword() -> {
                view.notifyErrorOccurred(ErrorMessageType.INVALID_CURRENT_PASSWORD)
            }
            else -> {
                // Every other exception is wrapped and passed to the base controller's handler.
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        // The redraw lets the view swap the finish item for the activity indicator.
        this.isLoading = loading
        view.notifyDataChanged()
    }

}
// ------------------------------------------------------------------------
