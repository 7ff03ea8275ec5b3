/*
 * List row data that starts a new section for one date.
 */
package app.quanonex.church.events

import org.joda.time.LocalDate

internal data class EventSectionViewModel(val date: LocalDate) : EventViewModel()
