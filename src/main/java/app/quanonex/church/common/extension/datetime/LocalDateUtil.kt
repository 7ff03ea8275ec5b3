/*
 * Joda-Time LocalDate helpers: ISO printing, comparisons with shared today, tomorrow and yesterday
 * values, end-of-day conversion and null-on-failure string parsing.
 */
package app.quanonex.church.common.extension.datetime

import org.joda.time.DateTime
import org.joda.time.LocalDate

val LocalDate.isoString: String
    get() = ISO_DATE_FORMATTER.print(this)

fun LocalDate.isToday() = this == today

fun isToday(dateTime: DateTime) = dateTime.toLocalDate() == today

fun LocalDate.isTomorrow() = this == tomorrow

fun LocalDate.isYesterday() = this == yesterday

fun LocalDate.toDateTimeAtEndOfDay(): DateTime {
    // Ends at 23:59:59.999 in the default time zone.
    return this.toDateTimeAtStartOfDay()
            .withTime(23, 59, 59, 999)
}

fun String.toLocalDate(): LocalDate? {
    return try {
        // Malformed input yields null rather than throwing.
        DateTime.parse(this).toLocalDate()
    } catch (e: IllegalArgumentException) {
        null
    }
}
