/*
 * List row data for a loading marker, carrying the next start time.
 */
package app.quanonex.church.events

import org.joda.time.DateTime

internal data class EventLoadingViewModel(val nextStart: DateTime) : EventViewModel()
