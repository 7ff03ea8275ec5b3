/*
 * Runs the delete-account screen. It sets itself as the view's data source and delegate, loads the
 * giving balance when the view is created, and handles back and delete taps. Balance loading and
 * deletion run as coroutines on the main dispatcher. Each one changes the shared view model or the
 * isDeleting flag and then calls notifyDataChanged, so the view pulls the new state back through
 * deleteUserViewModel() and isDeleting().
 */
package app.quanonex.church.myaccount.deleteaccount

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.name
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.user.DeleteUserViewModel
import kotlinx.coroutines.Dispatchers

class DeleteAccountController (
    private val view: DeleteAccountView,
    private val givingRepository: GivingRepository,
    church: Church,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), DeleteAccountView.DataSource, DeleteAccountView.Delegate {

    // Data

    private var isDeleting: Boolean = false
    /**
     * Starts from the repository's cached balance, or 0.0 when that is null, so hasBalance still
     * has a value to use if the fetch in loadBalance fails.
     */
    private var balance: Double = givingRepository.balance ?: 0.0
    /**
     * Starts in the loading state with hasBalance false. loadBalance replaces it with a copy once
     * the fetch ends, whether or not the fetch succeeds.
     */
    private var deleteUserViewModel: DeleteUserViewModel = DeleteUserViewModel(
        isLoading = true,
        isSignedInUser = true,
        hasBalance = false,
        name = sessionRepository.signedInUser?.name ?: "",
        church = church,
    )


    // Initialisation

    init {
        view.dataSource = this
        view.delegate = this
    }


    // Functionality

    private fun deleteAccountIfConfirmed() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // If the user declines, the coroutine returns before any state changes.
            if (!view.confirmDeleteAccount()) return@launchWithSupervisorScope
            // Set before the suspending delete, so back taps are ignored and the view can show its
            // busy state meanwhile.
            setDeleting(true)
            try {
                sessionRepository.deleteAccount()
                view.navigateToWelcomePage()
            } catch (e: Exception) {
                // Reset only on failure. On success the screen navigates away while the flag is
                // still true.
                setDeleting(false)
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun loadBalance() {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                balance = givingRepository.getBalance().toDouble()
                deleteUserViewModel = deleteUserViewModel.copy(
                    hasBalance = balance > 0.0,
                    isLoading = false,
                )
            } catch (_: Exception) {
                // On failure the earlier balance decides hasBalance. For example, a cached 12.5
                // still gives true. isLoading is cleared so the sheet stops loading.
                deleteUserViewModel = deleteUserViewModel.copy(
                    hasBalance = balance > 0.0,
                    isLoading = false,
                )
            }
            view.notifyDataChanged()
        }
    }

    private fun navigateBackIfPossible() {
        // Back taps are ignored while a delete is in progress.
        if (isDeleting) return
        view.navigateBack()
    }

    private fun setDeleting(value: Boolean) {
        this.isDeleting = value
        view.notifyDataChanged()
    }


    // Events

    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onDeleteAccountButtonClicked() {
        deleteAccountIfConfirmed()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        loadBalance()
    }


    // View data source

    override fun deleteUserViewModel(): DeleteUserViewModel {
        return deleteUserViewModel
    }

    override fun isDeleting(): Boolean {
        return isDeleting
    }

}
