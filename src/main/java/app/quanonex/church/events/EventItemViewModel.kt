/*
 * Immutable row data pairing an event with its group, plus flags marking its position within a
 * section.
 */
package app.quanonex.church.events

import app.quanonex.church.model.Event
import app.quanonex.church.model.Group

internal data class EventItemViewModel(
        val group: Group,
        val event: Event,
        val isFirstInSection: Boolean,
        val isLastInSection: Boolean
) : EventViewModel()
