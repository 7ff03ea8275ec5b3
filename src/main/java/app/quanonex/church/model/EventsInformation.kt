package app.quanonex.church.model

import app.quanonex.church.events.EventViewModel

import org.joda.time.DateTime

/**
 * The events of one group loaded so far; nextEventStart is where the next page starts, null when
 * there is none.
 */
data class EventsInformation internal constructor(
    val isLoading: Boolean = false,
    val events: List<Event> = emptyList(),
    internal val eventViewModels: List<EventViewModel> = emptyList(),
    val nextEventStart: DateTime? = null,
)

/**
 * Only known once a page came back without a next one.
 */
val EventsInformation.hasFetchedAllEvents: Boolean get() = events.isNotEmpty() && nextEventStart == null
