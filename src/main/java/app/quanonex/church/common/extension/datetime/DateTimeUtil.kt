/*
 * Joda-Time helpers: shortcuts for the current moment and date, ISO conversion for the API, and
 * display strings. The region built on Android's DateFormat and DateUtils follows the device's
 * locale and settings, while the fixed patterns take day and month names from the default locale
 * Joda's formatters use. Every current-time value is read anew on each access.
 */
package app.quanonex.church.common.extension.datetime

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/** yyyy-MM-dd, the form the API reads and writes dates in. */
val ISO_DATE_FORMATTER: DateTimeFormatter = ISODateTimeFormat.date()

/**
 * Two reads of now within one expression can differ, so read it once when comparing.
 */
val now: DateTime get() = DateTime.now()

/**
 * Taken in Joda's default time zone, which tomorrow and yesterday inherit.
 */
val today: LocalDate get() = LocalDate.now()

val tomorrow: LocalDate get() = today.plusDays(1)

val yesterday: LocalDate get() = today.minusDays(1)

/** ISO 8601 with milliseconds and offset, e.g. 2024-03-01T09:30:00.000+01:00. */
val DateTime.isoString: String get() = ISODateTimeFormat.dateTime().print(this)

/** Parses ISO 8601; other text throws IllegalArgumentException. */
fun String.toDateTime(): DateTime = DateTime.parse(this)

// region Styles of the device's locale and settings

fun LocalDate.toShortStyleString(context: Context): String = DateFormat.getDateFormat(context).format(toDate())

/**
 * toDate gives the start of that day in the default zone, so the same calendar day is printed.
 */
fun LocalDate.toMediumStyleString(context: Context): String = DateFormat.getMediumDateFormat(context).format(toDate())

fun LocalDate.toLongStyleString(context: Context): String = DateFormat.getLongDateFormat(context).format(toDate())

/** Follows the device's 12 or 24 hour setting. */
fun LocalTime.toShortStyleString(context: Context): String =
    DateFormat.getTimeFormat(context).format(toDateTimeToday().toDate())

/**
 * For example 09:00 - 17:30 on a 24-hour device, with 12-hour times otherwise.
 */
fun ClosedRange<LocalTime>.localTimeRangeToShortStyleString(context: Context): String =
    "${start.toShortStyleString(context)} - ${endInclusive.toShortStyleString(context)}"

/** flags are those of DateUtils.formatDateTime, e.g. FORMAT_SHOW_DATE. */
fun LocalDate.format(context: Context, flags: Int): String =
    DateUtils.formatDateTime(context, toDate().time, flags)

/**
 * How long ago, e.g. "5 minutes ago" or "Yesterday"; a moment under a minute ago reads "0 minutes
 * ago".
 */
fun DateTime.toCreatedAtString(context: Context): String =
    DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

// endregion

// region Fixed patterns in the device's language

fun LocalDate.toGivingDirectDebitDateStyleString(): String = DateTimeFormat.forPattern("d MMMM yyyy").print(this)

/**
 * EEEE is the full weekday name and MMMM the full month name, both in the default locale's
 * language.
 */
fun LocalDate.toEventSectionStyleString(): String = DateTimeFormat.forPattern("EEEE d MMMM").print(this)

fun LocalDate.toEventSectionStyleStringWithYear(): String = DateTimeFormat.forPattern("EEEE d MMMM yyyy").print(this)

/** Ends with a space, so a label such as "today" can follow. */
fun LocalDate.toEventSectionStyleStringWithoutDay(): String = DateTimeFormat.forPattern("d MMMM ").print(this)

/**
 * Same pattern as toEventSectionStyleStringWithYear.
 */
fun LocalDate.toEventDetailStyleString(): String = DateTimeFormat.forPattern("EEEE d MMMM yyyy").print(this)

// endregion

/** Minutes and seconds, e.g. 1:05; an hour or more shows as 75:00. */
fun Duration.formatPeriod(): String = "%d:%02d".format(standardMinutes, standardSeconds % 60)
