/*
 * Activity that draws the delete-account screen. On creation it inflates the layout, sets up the
 * toolbar and wires the delete row to the delegate. Each updateUI call reads the data source again
 * to refresh the confirmation sheet, enable or disable the row and show or hide a blocking
 * spinner. Confirmation suspends the controller's coroutine until the sheet resumes it with the
 * user's answer. dataSource and delegate must be assigned before updateUI or any tap, because they
 * are lateinit and reading them earlier throws.
 */
package app.quanonex.church.myaccount.deleteaccount

import android.view.MenuItem
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewDeleteAccountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.user.DeleteUserSheet
import kotlin.coroutines.suspendCoroutine

class DeleteAccountViewImpl : DonkeyBaseActivity(), DeleteAccountView {

    // State

    private lateinit var binding: ViewDeleteAccountBinding
    override lateinit var dataSource: DeleteAccountView.DataSource
    override lateinit var delegate: DeleteAccountView.Delegate

    /**
     * Built on first use, which is the first updateUI call in onCreate.
     */
    private val deleteUserSheet: DeleteUserSheet by lazy { DeleteUserSheet(this, false) }

    private suspend fun showDeleteUserSheet(): Boolean {
        // Suspends the caller until the sheet resumes the continuation with the user's choice.
        // onUiThread makes sure the sheet is shown on the UI thread.
        return suspendCoroutine { continuation ->
            onUiThread {
                deleteUserSheet.showAndWaitForConfirmation(continuation)
            }
        }
    }


    // Accessors

    override suspend fun confirmDeleteAccount(): Boolean {
        return showDeleteUserSheet()
    }

    private fun isDeleting(): Boolean {
        return dataSource.isDeleting()
    }


    // Navigation

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }


    // Overrides

    override fun onCreate() {
        super.onCreate()
        binding = ViewDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            R.drawable.ic_arrow_back,
            getString(R.string.delete_account),
        )

        // Initialise UI
        binding.deleteAccountItem.setOnClickListener { delegate.onDeleteAccountButtonClicked() }
        // Draws the initial state without animation.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            beginDelayedTransition(ParallelAutoTransition())
        }

        // Delete user sheet
        deleteUserSheet.updateWith(dataSource.deleteUserViewModel())

        with(binding) {
            // Disabling the row while deleting stops a second delete request from starting.
            deleteAccountItem.isEnabled = !isDeleting()
            blockingActivityIndicator.root.isVisible = isDeleting()
        }
    }

}
