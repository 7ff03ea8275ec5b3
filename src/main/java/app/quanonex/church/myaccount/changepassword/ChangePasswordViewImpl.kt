/*
 * Renders the change-password screen as an activity. It forwards text edits and taps to the
 * delegate and redraws the toolbar menu from dataSource. Because the menu is created separately
 * from the content, menu items start as null and updateUI is run both after onCreate and after the
 * menu is built. Error text under the password fields is refreshed through debounced listeners
 * rather than on every keystroke. The properties at the end re-query dataSource on each access, so
 * every redraw uses current controller state.
 */
package app.quanonex.church.myaccount.changepassword

import android.view.Menu
import android.view.MenuItem
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.core.isNotNullOrEmpty
import app.quanonex.church.common.mvc.BaseActivity
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewChangePasswordBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.PasswordValidationError
import app.quanonex.church.model.toString

// ------------------------------------------------------------------------
class ChangePasswordViewImpl : DonkeyBaseActivity(), ChangePasswordView {

    // Properties
    // --------------------------------------------------------------------
    override lateinit var dataSource: ChangePasswordView.DataSource
    override lateinit var delegate: ChangePasswordView.Delegate
    private lateinit var binding: ViewChangePasswordBinding
    private var finishMenuItem: MenuItem? = null
    private var activityIndicatorMenuItem: MenuItem? = null

    // Activity Methods
    // --------------------------------------------------------------------
    override fun onCreate() {
        super.onCreate()
        binding = ViewChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.change_password))

        binding.apply {
            currentPasswordTextField.apply {
                // The lambda reads delegate when an edit happens, so delegate only has to be set
                // before the first edit.
                onTextChangedListener = { delegate.onCurrentPasswordChanged(it) }
            }
            newPasswordTextField.apply {
                onTextChangedListener = { delegate.onNewPasswordChanged(it) }
                // Updating the new password's error also refreshes the repeat field's error,
                // because a change here can create or fix a mismatch.
                setOnErrorMessageDebouncedListener(this@ChangePasswordViewImpl, ::updateNewPasswordErrorMessageIfNeeded)

            }
            repeatNewPasswordTextField.apply {
                onTextChangedListener = { delegate.onRepeatPasswordChanged(it) }
                // The keyboard action submits through the same delegate call as the menu, so the
                // controller's canContinue guard still applies.
                onEditorActionListener = { _, _ -> delegate.onFinishButtonClicked() }
                setOnErrorMessageDebouncedListener(this@ChangePasswordViewImpl, ::updateRepeatPasswordErrorMessageIfNeeded)
            }
        }
        // The menu items may still be null here; the null-safe calls in updateUI skip them.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.change_password, menu)

        // findItem can return null, which is why the block uses this?.
        menu.findItem(R.id.finishMenuItem).apply {
            finishMenuItem = this
            // The icon is tinted with a colour state list, so its colour can vary with the item's
            // state.
            this?.icon?.setTintList(colorStateList(R.color.selector_church_specific))
        }

        menu.findItem(R.id.activityIndicatorMenuItem).apply {
            activityIndicatorMenuItem = this
            // The indicator item shows a custom layout as its action view instead of an icon.
            this?.setActionView(R.layout.menu_activity_indicator)
        }

        // The items exist only from this point, so the current loading and finish state is applied
        // again here.
        updateUI(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.finishMenuItem -> delegate.onFinishButtonClicked()
        }
        // super is still called for every item, including those handled above.
        return super.onOptionsItemSelected(item)
    }

    // ChangePasswordView Methods
    // --------------------------------------------------------------------
    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    // Private Methods
    // --------------------------------------------------------------------
    override fun updateUI(animated: Boolean) {
        // Toolbar children are excluded from the transition, so the menu swap is not animated with
        // the content.
        if (animated) {
            ParallelAutoTransition().apply {
                excludeChildren(binding.toolbar.root, true)
                beginDelayedTransition(this)
            }
        }
        finishMenuItem?.apply {
            // Exactly one of the two items is visible: loading true hides finish and shows the
            // indicator, and loading false does the reverse.
            isVisible = !isLoading
            isEnabled = canFinish
        }
        activityIndicatorMenuItem?.apply {
            isVisible = isLoading
        }
    }

    private fun updateRepeatPasswordErrorMessageIfNeeded() {
        // When the field is empty, its existing error is left as it is.
        if (binding.repeatNewPasswordTextField.text.isNotNullOrEmpty()) {
            binding.repeatNewPasswordTextField.error =
                if (!hasEqualPasswords) getString(R.string.passwords_do_not_match) else null
        }
    }

    /**
     * Also called when only the new password changes, which is why it first refreshes the repeat
     * field.
     */
    private fun updateNewPasswordErrorMessageIfNeeded() {
        updateRepeatPasswordErrorMessageIfNeeded()
        if (binding.newPasswordTextField.text.isNotNullOrEmpty()) {
            binding.newPasswordTextField.error = passwordValidationError.toString(this)
        }
    }

    // Convenience Methods
    // --------------------------------------------------------------------
    private val canFinish get() = dataSource.canFinish()

    private val hasEqualPasswords get() = dataSource.hasEqualPasswords()

    private val passwordValidationError: PasswordValidationError get() = dataSource.passwordValidationError()

    private val isLoading get() = dataSource.isLoading()
}
// ------------------------------------------------------------------------
