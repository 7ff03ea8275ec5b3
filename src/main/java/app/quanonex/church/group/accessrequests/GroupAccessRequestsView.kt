/*
 * Defines the contract between the access requests screen and its controller: the view pulls rows
 * and the loading flag from its DataSource and reports taps and refreshes to its Delegate, while
 * the controller drives it through the navigation and confirmation methods.
 */
package app.quanonex.church.group.accessrequests

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.user.MinimalUser

interface GroupAccessRequestsView: DonkeyView {
    
    /** Properties */

    var dataSource: DataSource
    var delegate: Delegate
    
    /** Methods */
    
    suspend fun confirmDenyAccess(firstName: String, lastName: String): Boolean
    fun navigateBack()
    fun navigateToNotificationSettingsPage()
    
    /** Interfaces */

    /**
     * A DataSource holds all data for the view.
     */
    interface DataSource {
        fun groupAccessRequestViewModels(): List<GroupAccessRequestsViewModel>
        val isLoading: Boolean
    }

    /**
     * A Delegate responds on events from the view.
     */
    interface Delegate {

        /** Methods */

        fun onBackButtonClicked()
        /**
         * Receives the tapped row, which carries both the group id and the requesting user.
         */
        fun onDenyButtonClicked(groupAccessRequestViewModel: GroupAccessRequestViewModel)
        fun onGrantAccessButtonClicked(groupAccessRequestViewModel: GroupAccessRequestViewModel)
        fun onMemberClicked(user: MinimalUser)
        fun onRefresh()
        fun onSettingsButtonClicked()
    }
}
