/*
 * Runs a calendar screen that shows one entry per group with that group's events, acting as the
 * view's data source and its delegate. mapGroupsToViewModels builds the list of view models from
 * GroupRepository when the view appears, when it resumes and when groups change, and it keeps the
 * selected group id in the repository. Events load on an IO coroutine through EventRepository, and
 * the results come back through onEventsUpdated, which patches the matching view model. The
 * repository observers are registered in onViewAppear and removed in onViewDisappear. The create
 * and detail pages get this controller as their delegate, so saved events flow back into
 * eventCreatedOrUpdated.
 */
package app.quanonex.church.main.calendar

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.toEventDetailStyleString
import app.quanonex.church.common.extension.donkey.homeGroup
import app.quanonex.church.common.extension.donkey.myChurchGroup
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.events.EventViewModel
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventController
import app.quanonex.church.main.calendar.detail.EventDetailController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Event
import app.quanonex.church.model.EventsInformation
import app.quanonex.church.model.Group
import app.quanonex.church.model.isHome
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository

import kotlinx.coroutines.Dispatchers

import org.joda.time.DateTime

class CalendarController(
    private val view: CalendarView,
    private val groupRepository: GroupRepository,
    private val eventRepository: EventRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    CalendarView.DataSource,
    CalendarView.Delegate,
    CreateOrEditEventController.Delegate,
    EventDetailController.Delegate,
    UserRepository.Observer,
    GroupRepository.Observer,
    EventRepository.Observer {

    // region Private Properties

    private var viewModels: List<GroupWithEventsViewModel> = listOf()

    /**
     * The view is wired to this controller at construction, before any lifecycle callback can ask
     * it for data.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    /**
     * The selection is not stored in this controller: every read and write goes straight to
     * groupRepository.selectedCalendarGroupId.
     */
    private var selectedGroupId: String?
        get() = groupRepository.selectedCalendarGroupId
        set(value) { groupRepository.selectedCalendarGroupId = value }

    /**
     * With exactly one group besides My Church, the default is the home group from groups;
     * otherwise it is the My Church group.
     */
    private val defaultSelectedGroup: Group?
        get() = if (hasOnlyOneGroup) groups.homeGroup else myChurchGroup

    /**
     * When the user has a single group, My Church is left out of the list entirely, so the screen
     * shows only that group.
     */
    private val groups: List<Group>
        get() = if (hasOnlyOneGroup) groupsWithoutMyChurch else groupRepository.myGroupsWithMyChurch

    private val groupsWithoutMyChurch: List<Group>
        get() = groupRepository.myGroupsWithoutMyChurch

    private val hasOnlyOneGroup: Boolean
        get() = groupRepository.myGroupsWithoutMyChurch.size == 1

    /**
     * The My Church group is excluded, so its own canCreateEvents flag never enables event
     * creation.
     */
    private val hasPermissionToCreateEventsInAtLeastOneGroup: Boolean
        get() = groupsWithoutMyChurch.any { it.canCreateEvents }

    private val myChurchGroup: Group?
        get() = groups.myChurchGroup

    /**
     * Null when no id is selected or no current view model carries that id, for example before the
     * first mapping.
     */
    private val selectedViewModel: GroupWithEventsViewModel?
        get() = viewModels.find { it.group._id == selectedGroupId }

    // endregion

    // region Private Functions

    private fun eventCreatedOrUpdated(event: Event, isUpdate: Boolean) {
        // Reloads the selected group with refresh on. For a created event, onEventCreated has
        // already switched the selection to the event's group.
        selectedViewModel?.let { loadEvents(it, true) }

        if (!isUpdate) {
            // The success message shows only the start date, not the time.
            val date = event.start.toLocalDate()

            view.notifyInformationMessage(
                InformationMessageType.EVENT_SUCCESSFULLY_CREATED,
                date.toEventDetailStyleString()
            )
        }
    }

    private fun isGroupIdStillAvailable(groupId: String): Boolean {
        return groups.map { it._id }.contains(groupId)
    }

    /**
     * The work runs on Dispatchers.IO. Failures are wrapped in DonkeyError and passed to
     * onErrorOccurred instead of being thrown. The repository's callback value is forwarded to
     * view.pdfUri.
     */
    private fun loadEvents(viewModel: GroupWithEventsViewModel, refresh: Boolean = false) {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                eventRepository.loadEventsIfNeeded(viewModel.group, refresh) { view.pdfUri(it) }
            } catch (error: Exception) {
                onErrorOccurred(DonkeyError(error))
            }
        }
    }

    private fun mapGroupsToViewModels() {
        // Without a home group the method returns early, and the previous view models and
        // selection stay as they were.
        val home = groups.homeGroup ?: return

        var selectedId = selectedGroupId

        // Fall back to the default group when nothing is selected, or when the selected group
        // is no longer available and groups are not being loaded.
        if (selectedId == null || (!isLoadingGroups() && !isGroupIdStillAvailable(selectedId))) {
            selectedId = defaultSelectedGroup?._id
        }

        // The resolved id is written back, so a stale id is replaced by the default one.
        selectedGroupId = selectedId

        // Each group gets a fresh view model from repository data. Only isRefreshing carries over
        // from the old list, which lets a refresh that started in refreshAllGroups survive the
        // rebuild.
        viewModels = groups.map { group ->
            val viewModelThatExistsAlready = viewModels.find { it.group._id == group._id }
            val info: EventsInformation = eventRepository.getEventsInformation(group._id)

            // canCreateEvents is true only if the group itself allows it and at least one non-My
            // Church group does.
            GroupWithEventsViewModel(
                group = group,
                myChurch = home,
                eventViewModels = info.eventViewModels,
                upcomingEventStart = info.nextEventStart,
                canCreateEvents = hasPermissionToCreateEventsInAtLeastOneGroup && group.canCreateEvents,
                isDefault = group._id == defaultSelectedGroup?._id,
                isRefreshing = viewModelThatExistsAlready?.isRefreshing ?: false,
                isSelected = group._id == selectedGroupId,
            )
        }
        view.notifyDataChanged()

        // Only the selected group loads here. It loads if it was never fetched, or with refresh on
        // if it is mid-refresh. Other groups load when selected.
        selectedViewModel?.let {
            if (!it.hasFetchedEventsAtLeastOneTime || it.isRefreshing) {
                loadEvents(it, it.isRefreshing)
            }
        }
    }

    /**
     * A refresh marks the selected view model as refreshing and reloads groups. That triggers
     * onGroupsUpdated, then mapGroupsToViewModels, which calls loadEvents with refresh on.
     * onEventsUpdated later clears the flag.
     */
    private fun refreshAllGroups(groupId: String? = null) {
        launchWithSupervisorScope(Dispatchers.IO) {
            selectedGroupId = groupId ?: selectedGroupId
            viewModels = viewModels.map {
                if (it.group._id == selectedGroupId) it.copy(isRefreshing = true) else it
            }
            view.notifyDataChanged()
            groupRepository.loadGroupsIfAllowed()
        }
    }

    private fun navigateToCreateEventPageIfPossible() {
        val viewModel = selectedViewModel ?: return
        // group is null when the selection is My Church, because that group is absent from
        // groupsWithoutMyChurch. The page opens anyway with a null group.
        val group = groupsWithoutMyChurch.find { it._id == viewModel.group._id }

        view.navigateToCreateOrEditEventPage { controller ->
            controller as CreateOrEditEventController
            controller.delegate = this
            controller.group = group
        }
    }

    private fun navigateToEventDetailPageIfPossible(event: Event) {
        // If the event's group is not in the current list, nothing opens.
        val group = groups.find { it._id == event.groupId } ?: return

        view.navigateToEventDetailPage { controller ->
            controller as EventDetailController
            controller.delegate = this
            controller.event = event
            controller.group = group
        }
    }

    private fun navigateToGroupDetailPageIfPossible(group: Group?) {
        // The My Church and home groups never open a group detail page.
        if (group == null || group.isMyChurch || group.isHome) return

        val parameters = GroupDetailParameters(group = group)

        view.navigateToGroupDetailPage(
            parameters = parameters,
            transitionType = TransitionType.MODAL_PUSH
        )
    }

    private fun viewModelSelected(viewModel: GroupWithEventsViewModel) {
        selectedGroupId = viewModel.group._id
        // Every view model is copied, so exactly the tapped one is flagged as selected.
        viewModels = viewModels.map { it.copy(isSelected = it.group._id == viewModel.group._id) }
        view.notifyDataChanged()

        // A group that has already been fetched is not reloaded on selection; its cached events
        // are shown.
        if (!viewModel.hasFetchedEventsAtLeastOneTime) {
            loadEvents(viewModel)
        }
    }

    // endregion

    // region CalendarDataSource

    override fun viewModels() = viewModels

    override fun selectedViewModel() = selectedViewModel

    override fun isLoadingGroups() = groupRepository.isLoadingGroups

    // endregion

    // region CalendarViewDelegate

    override fun canSeeGroups() = sessionRepository.canSeeGroups

    override fun onCreateEventButtonClicked() = navigateToCreateEventPageIfPossible()

    override fun onEventSelected(event: Event) = navigateToEventDetailPageIfPossible(event)

    override fun onGroupTitleClicked() = navigateToGroupDetailPageIfPossible(selectedViewModel?.group)

    override fun onLoadMoreEvents(viewModel: GroupWithEventsViewModel) = loadEvents(viewModel)

    override fun onRefreshEvents() = refreshAllGroups()

    override fun onUserProfileButtonClicked() = view.navigateToUserProfilePage()

    override fun onViewModelSelected(viewModel: GroupWithEventsViewModel) {
        // Tapping the group that is already selected does nothing, including no reload.
        if (selectedGroupId == viewModel.group._id) return
        viewModelSelected(viewModel)
    }

    // endregion

    // region CreateOrEditEventDelegate

    override fun onEventCreated(controller: CreateOrEditEventController, event: Event) {
        val viewModel = viewModels.find { it.group._id == event.groupId } ?: return

        // Switching to the event's group comes first, so the reload in eventCreatedOrUpdated runs
        // against that group and not the one shown before. If no view model matches the group,
        // neither step runs.
        onViewModelSelected(viewModel)
        eventCreatedOrUpdated(event, false)
    }

    // endregion

    // region EventDetailDelegate

    override fun onEventUpdated(controller: EventDetailController, oldEvent: Event, updatedEvent: Event) {
        // An update leaves the selection unchanged, so the reload targets whichever group is
        // currently selected.
        eventCreatedOrUpdated(updatedEvent, true)
    }

    // endregion

    // region EventRepositoryObserver

    override fun onEventsUpdated(
        groupId: String,
        eventViewModels: List<EventViewModel>,
        upcomingEventStart: DateTime?
    ) {
        // Only the matching group gets new events and has its refreshing flag cleared. If no view
        // model matches, the list is unchanged but the view is still notified for that groupId.
        viewModels = viewModels.map {
            if (it.group._id == groupId) {
                it.copy(
                    eventViewModels = eventViewModels,
                    upcomingEventStart = upcomingEventStart,
                    isRefreshing = false
                )
            } else {
                it.copy()
            }
        }

        view.notifyEventsUpdated(groupId)
    }

    // endregion

    // region GroupRepositoryObserver

    override fun onGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction
    ) {
        // The old and new lists and the action are ignored. Any group change causes a full
        // rebuild.
        mapGroupsToViewModels()
    }

    // endregion

    // region DonkeyView

    override fun onViewAppear() {
        super.onViewAppear()
        // Observers are added before the first mapping, so updates caused by loads started there
        // reach this controller.
        groupRepository.addObserver(this)
        eventRepository.addObserver(this)

        mapGroupsToViewModels()

    }

    override fun onViewResume() {
        super.onViewResume()

        // Resuming rebuilds the list again, picking up selection or group changes made while the
        // view was in the background.
        mapGroupsToViewModels()
    }

    override fun onViewDisappear() {
        super.onViewDisappear()
        // After this, repository updates no longer reach the controller. The next onViewAppear
        // rebuilds from the repositories' current state.
        groupRepository.removeObserver(this)
        eventRepository.removeObserver(this)
    }

    // endregion

}
