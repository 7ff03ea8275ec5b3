package app.quanonex.church.common.extension.datetimepicker

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

val DISTANT_PAST: DateTime = DateTime.parse("0000-01-01T00:00:00")
val DISTANT_PAST_IN_SQL: DateTime = DateTime.parse("1753-01-01T12:00:00")
val DISTANT_FUTURE: DateTime = DateTime.parse("9999-12-31T23:59:59")

internal fun dispatchTimeSet(callback: (LocalTime) -> Unit, view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
    // The seconds argument is dropped, so the delivered time always has zero seconds even when the
    // picker allows seconds.
    val time = LocalTime(hourOfDay, minute)
    callback(time)
}

internal fun dispatchDateSet(callback: (LocalDate) -> Unit, view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    // LocalDate uses 1-12 for month value, picker uses 0-11, thus + 1
    val date = LocalDate(year, monthOfYear + 1, dayOfMonth)
    callback(date)
}

fun DatePickerDialog.firstDayOfWeek(startOfWeek: Int): DatePickerDialog {
    // Calendar's valid days is Calendar.SUNDAY..Calendar.SATURDAY
    require(startOfWeek in 1..7) { "Value must be between Calendar.SUNDAY and Calendar.SATURDAY" }

    setFirstDayOfWeek(startOfWeek)
    return this
}

fun TimePickerDialog.interval(hours: Int = 1, minutes: Int = 60, seconds: Int = 60): TimePickerDialog {
    val list = mutableListOf<Timepoint>()

    // Stepping from 0 means hours = 5 yields 0, 5, 10, 15, 20; a step that does not divide 24 or
    // 60 never reaches the last value.
    for (hour in 0..23 step hours) {
        for (minute in 0..59 step minutes) {
            for (second in 0..59 step seconds) {
                list.add(Timepoint(hour, minute, second))
            }
        }
    }
    val timePointList = list.toTypedArray()
    // The points are added to those of earlier calls; disabled times stay excluded.
    setSelectableTimes(timePointList)

    // Seconds only count as enabled when the step is below a minute; the default of 60 leaves them
    // off. Enabling seconds enables minutes too.
    enableSeconds(seconds in 1..59)

    return this
}

fun DatePickerDialog.onDateSet(callback: (LocalDate) -> Unit): DatePickerDialog {
    setOnDateSetListener { view, year, monthOfYear, dayOfMonth -> dispatchDateSet(callback, view, year, monthOfYear, dayOfMonth) }
    return this
}

fun TimePickerDialog.onTimeSet(callback: (LocalTime) -> Unit): TimePickerDialog {
    setOnTimeSetListener { view, hourOfDay, minute, second -> dispatchTimeSet(callback, view, hourOfDay, minute, second) }
    return this
}

fun DatePickerDialog.positiveButtonTitle(resourceId: Int): DatePickerDialog {
    setOkText(resourceId)
    return this
}

fun DatePickerDialog.range(min: LocalDate? = null, max: LocalDate? = null): DatePickerDialog {
    // A null bound falls back to the distant dates, so an open end still gives the picker a
    // calendar.
    val minCalendar = (min?.toDateTimeAtStartOfDay() ?: DISTANT_PAST).toGregorianCalendar()
    // The picker trims a copy to midnight, so the DateTime-derived calendar itself stays untouched.
    setMinDate(minCalendar)

    val maxCalendar = (max?.toDateTimeAtStartOfDay() ?: DISTANT_FUTURE).toGregorianCalendar()
    setMaxDate(maxCalendar)

    return this
}

fun TimePickerDialog.setMaxTime(max: LocalTime?): TimePickerDialog {
    // A null maximum means the last second of the day.
    val time = (max ?: LocalTime(23, 59, 59)).toTimePoint()
    // Throws IllegalArgumentException below the minimum time; equal times pass, so a
    // zero-length range is allowed.
    setMaxTime(time)
    return this
}

fun TimePickerDialog.setMinTime(min: LocalTime?): TimePickerDialog {
    val time = (min ?: LocalTime(0, 0, 0)).toTimePoint()
    // Throws IllegalArgumentException above the maximum time.
    setMinTime(time)
    return this
}

fun DatePickerDialog.title(title: String): DatePickerDialog {
    setTitle(title)
    return this
}

fun LocalTime.toTimePoint(): Timepoint = Timepoint(hourOfDay, minuteOfHour, secondOfMinute)

fun DatePickerDialog.vibrateOnChange(enable: Boolean): DatePickerDialog {
    vibrate(enable)
    return this
}

fun TimePickerDialog.title(title: String): TimePickerDialog {
    setTitle(title)
    return this
}

fun TimePickerDialog.vibrateOnChange(enable: Boolean): TimePickerDialog {
    vibrate(enable)
    return this
}

fun DatePickerDialog.range(range: ClosedRange<LocalDate>): DatePickerDialog = range(range.start, range.endInclusive)

fun TimePickerDialog.range(min: LocalTime, max: LocalTime): TimePickerDialog {
    // Minimum is set first, so if the old maximum is earlier than the new minimum this throws
    // before the maximum is updated.
    setMinTime(min)
    setMaxTime(max)
    return this
}

fun TimePickerDialog.range(range: ClosedRange<LocalTime>): TimePickerDialog = range(range.start, range.endInclusive)
