package app.quanonex.church.model

import com.squareup.moshi.Json

import org.joda.time.DateTime

/**
 * An event in a group's calendar. An event of several days is shown once per day; such a copy
 * tells which day it is.
 */
data class Event(
    val _id: String = "",
    val groupId: String,
    val title: String,
    val start: DateTime,
    val end: DateTime,
    val isAllDay: Boolean,
    val description: String? = null,
    val location: String? = null,
    val pdfs: List<RemotePdf> = emptyList(),
    @Json(ignore = true)
    val numberOfDaysFromInitialStart: Int = 0,
    @Json(ignore = true)
    val totalNumberOfDaysFromInitialStart: Int = 0,
)
