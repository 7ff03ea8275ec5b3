/*
 * Holds the state of one group's calendar page, together with whether every page of its events has
 * been fetched.
 */
package app.quanonex.church.main.calendar

import app.quanonex.church.events.EventViewModel
import app.quanonex.church.model.Group

import org.joda.time.DateTime

/**
 * State for one group's page of the calendar; upcomingEventStart is where the next page of events
 * starts, null when there is none.
 */
data class GroupWithEventsViewModel(
    val group: Group,
    val myChurch: Group,
    val eventViewModels: List<EventViewModel> = emptyList(),
    val upcomingEventStart: DateTime? = null,
    val canCreateEvents: Boolean,
    val isDefault: Boolean,
    val isRefreshing: Boolean,
    val isSelected: Boolean
) {
    /**
     * This is only true once at least one event is held. A group whose fetch returned no events
     * still reads false.
     */
    val hasFetchedEventsAtLeastOneTime: Boolean get() = eventViewModels.isNotEmpty()
}

/**
 * No further page of events is known.
 */
val GroupWithEventsViewModel.hasFetchedAllEvents: Boolean get() = upcomingEventStart == null && !isRefreshing
