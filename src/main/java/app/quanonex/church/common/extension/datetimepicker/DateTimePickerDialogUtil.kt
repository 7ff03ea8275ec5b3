package app.quanonex.church.common.extension.datetimepicker

import app.quanonex.church.ApplicationBinder
import java.util.Calendar
import java.util.TreeSet
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import sc.f0_2
import va.f_2
import wa.n_2
import wa.q_2

val DISTANT_PAST: DateTime = DateTime.parse("0000-01-01T00:00:00")
val DISTANT_PAST_IN_SQL: DateTime = DateTime.parse("1753-01-01T12:00:00")
val DISTANT_FUTURE: DateTime = DateTime.parse("9999-12-31T23:59:59")

internal fun dispatchTimeSet(callback: (LocalTime) -> Unit, view: n_2, hourOfDay: Int, minute: Int, second: Int) {
    // The seconds argument is dropped, so the delivered time always has zero seconds even when the
    // picker allows seconds.
    val time = LocalTime(hourOfDay, minute)
    callback(time)
}

internal fun dispatchDateSet(callback: (LocalDate) -> Unit, view: f_2, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    // LocalDate uses 1-12 for month value, picker uses 0-11, thus + 1
    val date = LocalDate(year, monthOfYear + 1, dayOfMonth)
    callback(date)
}

fun f_2.firstDayOfWeek(startOfWeek: Int): f_2 {
    // Calendar's valid days is Calendar.SUNDAY..Calendar.SATURDAY
    require(startOfWeek in 1..7) { "Value must be between Calendar.SUNDAY and Calendar.SATURDAY" }

    U = startOfWeek
    with(R?.u) {
        this ?: return@with null
        r()
    }
    return this
}

fun n_2.interval(hours: Int = 1, minutes: Int = 60, seconds: Int = 60): n_2 {
    val list = mutableListOf<q_2>()

    // Stepping from 0 means hours = 5 yields 0, 5, 10, 15, 20; a step that does not divide 24 or
    // 60 never reaches the last value.
    for (hour in 0..23 step hours) {
        for (minute in 0..59 step minutes) {
            for (second in 0..59 step seconds) {
                list.add(q_2(hour, minute, second))
            }
        }
    }
    val timePointList = list.toTypedArray()
    // Every generated point is added before the disabled ones are subtracted, so points from
    // earlier calls are kept too.
    s0.s.addAll(timePointList)
    with(s0) {
        val disabledTimes = t
        // The copy keeps the full set unchanged while the remaining set has the disabled times
        // removed.
        val remainingTimes = TreeSet(s)
        remainingTimes.removeAll(disabledTimes)
        u = remainingTimes
    }

    // Seconds only count as enabled when the step is below a minute; the default of 60 leaves them
    // off.
    j0 = seconds in 1..59
    if (j0) {
        k0 = true
    }

    return this
}

fun f_2.onDateSet(callback: (LocalDate) -> Unit): f_2 {
    J = ApplicationBinder(callback)
    return this
}

fun n_2.onTimeSet(callback: (LocalTime) -> Unit): n_2 {
    I = ApplicationBinder(callback)
    return this
}

fun f_2.positiveButtonTitle(resourceId: Int): f_2 {
    f0 = null
    e0 = resourceId
    return this
}

fun f_2.range(min: LocalDate? = null, max: LocalDate? = null): f_2 {
    // A null bound falls back to the distant dates, so an open end still gives the picker a
    // calendar.
    val minCalendar = (min?.toDateTimeAtStartOfDay() ?: DISTANT_PAST).toGregorianCalendar()
    // The clone is trimmed so the DateTime-derived calendar itself stays untouched.
    val trimmedMinCalendar = minCalendar.clone() as Calendar
    f0_2.T(trimmedMinCalendar)
    o0.v = trimmedMinCalendar
    R?.u?.r()

    val maxCalendar = (max?.toDateTimeAtStartOfDay() ?: DISTANT_FUTURE).toGregorianCalendar()
    val trimmedMaxCalendar = maxCalendar.clone() as Calendar
    f0_2.T(trimmedMaxCalendar)
    o0.w = trimmedMaxCalendar
    R?.u?.r()

    return this
}

fun n_2.setMaxTime(max: LocalTime?): n_2 {
    // A null maximum means the last second of the day.
    val time = (max ?: LocalTime(23, 59, 59)).toTimePoint()
    with(s0) {
        val minimumTime = v
        if (minimumTime != null) {
            // Equal times pass, so a zero-length range is allowed.
            if (time.w() - minimumTime.w() < 0) {
                throw IllegalArgumentException("Maximum time must be greater than the minimum time")
            }
        }

        w = time
    }
    return this
}

fun n_2.setMinTime(min: LocalTime?): n_2 {
    val time = (min ?: LocalTime(0, 0, 0)).toTimePoint()
    with(s0) {
        val maximumTime = w
        if (maximumTime != null) {
            if (time.w() - maximumTime.w() > 0) {
                throw IllegalArgumentException("Minimum time must be smaller than the maximum time")
            }
        }

        v = time
    }
    return this
}

fun f_2.title(title: String): f_2 {
    V = title
    return this
}

fun LocalTime.toTimePoint(): q_2 = q_2(hourOfDay, minuteOfHour, secondOfMinute)

fun f_2.vibrateOnChange(enable: Boolean): f_2 {
    a0 = enable
    return this
}

fun n_2.title(title: String): n_2 {
    d0 = title
    return this
}

fun n_2.vibrateOnChange(enable: Boolean): n_2 {
    g0 = enable
    return this
}

fun f_2.range(range: ClosedRange<LocalDate>): f_2 = range(range.start, range.endInclusive)

fun n_2.range(min: LocalTime, max: LocalTime): n_2 {
    // Minimum is set first, so if the old maximum is earlier than the new minimum this throws
    // before the maximum is updated.
    setMinTime(min)
    setMaxTime(max)
    return this
}

fun n_2.range(range: ClosedRange<LocalTime>): n_2 = range(range.start, range.endInclusive)
