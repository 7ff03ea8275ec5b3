/*
 * The contract between the calendar tab and its controller. The tab reads a list of per-group
 * pages through DataSource, and each of those pages is a GroupWithEventsViewModel. User actions,
 * paging and refreshes go back through Delegate. notifyEventsUpdated names the single group whose
 * events changed.
 */
package app.quanonex.church.main.calendar

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Event

/**
 * Contract between the calendar tab and its controller: one page of events per group.
 */
interface CalendarView : DonkeyView {
    /**
     * The handler is passed on to the next page, which runs it to set up its own controller.
     */
    fun navigateToCreateOrEditEventPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToEventDetailPage(controllerPreparationHandler: (Any) -> Unit)
    fun notifyEventsUpdated(groupId: String)

    var dataSource: DataSource
    interface DataSource {
        fun viewModels(): List<GroupWithEventsViewModel>

        fun selectedViewModel(): GroupWithEventsViewModel?

        fun isLoadingGroups(): Boolean

        fun canSeeGroups(): Boolean
    }

    var delegate: Delegate
    interface Delegate {
        fun onCreateEventButtonClicked()

        fun onEventSelected(event: Event)

        fun onGroupTitleClicked()

        /**
         * Asks for the next page of events for this one group only.
         */
        fun onLoadMoreEvents(viewModel: GroupWithEventsViewModel)

        fun onRefreshEvents()

        fun onUserProfileButtonClicked()

        fun onViewModelSelected(viewModel: GroupWithEventsViewModel)
    }
}
