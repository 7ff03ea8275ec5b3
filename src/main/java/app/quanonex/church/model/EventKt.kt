/*
 * Helps spot the per-day copies of multi-day events and builds new events for a group.
 */
@file:JvmName("EventKt")

package app.quanonex.church.model

import org.joda.time.DateTime

/**
 * A one-day event, or one parsed from JSON where the field keeps its default, reports 0 and so
 * false.
 */
val Event.hasDurationOfMultipleDays: Boolean get() = totalNumberOfDaysFromInitialStart > 0

/**
 * A new event has no id yet; the server gives it one.
 */
fun createNewEvent(
    group: Group,
    title: String,
    start: DateTime,
    end: DateTime,
    isAllDay: Boolean,
    description: String?,
    location: String?,
) = Event(
    groupId = group._id,
    title = title,
    start = start,
    end = end,
    isAllDay = isAllDay,
    description = description,
    location = location,
)
