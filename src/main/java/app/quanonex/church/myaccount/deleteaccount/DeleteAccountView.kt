/*
 * Defines the contract between the delete-account controller and its screen. The controller
 * supplies state through DataSource and receives taps through Delegate, while the view offers
 * confirmation and navigation.
 */
package app.quanonex.church.myaccount.deleteaccount

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.user.DeleteUserViewModel

interface DeleteAccountView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    suspend fun confirmDeleteAccount(): Boolean

    fun navigateBack()


    // Data source and delegate

    interface DataSource {
        fun deleteUserViewModel(): DeleteUserViewModel
        fun isDeleting(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onDeleteAccountButtonClicked()
    }

}
