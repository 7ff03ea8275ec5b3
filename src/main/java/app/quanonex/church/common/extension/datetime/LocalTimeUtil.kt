package app.quanonex.church.common.extension.datetime

import org.joda.time.DateTime
import org.joda.time.LocalTime

val LocalTime.millisOfHour: Int
    get() = (minuteOfHour * 60 * 1000) + (secondOfMinute * 1000) + millisOfSecond

fun LocalTime.roundUpToNearestHour(): LocalTime {
    // Already on the hour stays put, e.g. 14:00 stays 14:00, 14:00:00.001 becomes 15:00. Joda
    // LocalTime wraps, so 23:30 becomes 00:00.
    val addedHour = if (millisOfHour == 0) 0 else 1
    return plusHours(addedHour)
            .withMinuteOfHour(0)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
}

/** The same rule on a date and time; 23:30 becomes 00:00 of the next day. */
fun DateTime.roundUpToNearestHour(): DateTime =
    if (millisOfSecond == 0 && secondOfMinute == 0 && minuteOfHour == 0) this else hourOfDay().roundCeilingCopy()
