/*
 * Defines the contract between the user detail screen and its controller. The screen exposes the
 * parameters it was opened with, reports user actions to delegate, and reads state from
 * dataSource. The controller calls the screen back to navigate and to ask for confirmation. The
 * confirm functions suspend until the user answers, then return that choice as a Boolean.
 */
package app.quanonex.church.user.detail

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Group
import app.quanonex.church.model.User
import app.quanonex.church.user.DeleteUserViewModel

interface UserDetailView : DonkeyView {

    val parameters: UserDetailParameters?

    var delegate: Delegate
    var dataSource: DataSource

    fun navigateBack()

    fun navigateToReportUGCPage(handler: (Any) -> Unit)

    suspend fun confirmBlockUser(user: User): Boolean

    suspend fun confirmDeleteUser(): Boolean

    interface Delegate {
        fun onGroupSelected(group: Group)
        fun onUserSelected(userDetailViewModel: UserDetailViewModel)
        fun onBackButtonClicked()
        fun onDeleteUserButtonClicked()
        fun onReportUserButtonClicked()
        fun onBlockUserButtonClicked()
    }

    interface DataSource {
        fun selectedViewModel(): UserDetailViewModel?
        fun viewModels(): List<UserDetailViewModel>
        fun deleteUserViewModel(): DeleteUserViewModel?
        fun isDeletingUser(): Boolean
        fun isDisplayedModal(): Boolean
        fun canDeleteUser(): Boolean
        fun canReportUser(): Boolean
    }
}
