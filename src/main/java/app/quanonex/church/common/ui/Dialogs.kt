/*
 * Gathers factory helpers for the app's dialogs: builders for plain alerts and button
 * confirmations styled with the AlertDialog theme, preconfigured date and time pickers, an e-mail
 * app chooser, and two suspend functions that show a confirmation and resume the caller with the
 * user's answer. The suspend helpers build on confirmation and map its negative, destructive
 * button to true and its positive cancel button to false.
 */
package app.quanonex.church.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.SendMailIntent
import app.quanonex.church.common.extension.android.getApplicationIcon
import app.quanonex.church.common.extension.android.getApplicationName
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.datetimepicker.firstDayOfWeek
import app.quanonex.church.common.extension.datetimepicker.positiveButtonTitle
import app.quanonex.church.common.extension.datetimepicker.range
import app.quanonex.church.common.extension.datetimepicker.vibrateOnChange
import app.quanonex.church.common.ui.widget.SimpleListAdapter
import app.quanonex.church.common.ui.widget.SimpleListItem
import app.quanonex.church.model.Charity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

object Dialogs {

    /**
     * Returns an unshown builder, so the caller adds buttons or calls show() itself.
     */
    fun alert(context: Context, title: String? = null, message: String? = null): MaterialAlertDialogBuilder {
        return MaterialAlertDialogBuilder(context, R.style.AlertDialog)
                .setTitle(title)
                .setMessage(message)
    }

    /**
     * Returns an unshown builder; each button listener invokes its optional action, so a null
     * action only lets the button dismiss the dialog.
     */
    fun confirmation(context: Context, title: String? = null, message: String? = null,
                     positiveText: String? = null, negativeText: String? = null, neutralText: String? = null,
                     positiveAction: (() -> Unit)? = null, neutralAction: (() -> Unit)? = null, negativeAction: (() -> Unit)? = null): MaterialAlertDialogBuilder {
        return MaterialAlertDialogBuilder(context, R.style.AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, { _, _ -> positiveAction?.invoke() })
                .setNegativeButton(negativeText, { _, _ -> negativeAction?.invoke() })
                .setNeutralButton(neutralText, { _, _ -> neutralAction?.invoke() })
    }

    /**
     * Creates a [DatePickerDialog] for the given date.
     */
    fun datePicker(date: LocalDate = DateTime.now().toLocalDate()): DatePickerDialog {
        val year = date.year
        // Joda months are 1-based while the picker expects 0-based months, so March (3) is passed
        // as 2.
        val month = date.monthOfYear - 1
        val day = date.dayOfMonth

        // The dialog is created without a date-set listener, so callers must attach one to receive
        // the picked date.
        return DatePickerDialog.newInstance(null, year, month, day)
                .positiveButtonTitle(R.string.ok)
                .firstDayOfWeek(1)
                .vibrateOnChange(false)
                .range()
    }

    fun timePicker(time: LocalTime = DateTime.now().toLocalTime()): TimePickerDialog {
        val hours = time.hourOfDay
        val minutes = time.minuteOfHour

        // The last argument puts the picker in 24-hour mode; no time-set listener is attached
        // here.
        return TimePickerDialog.newInstance(null, hours, minutes, true)
                .vibrateOnChange(false)
    }

    /**
     * Displays a dialog to let the user choose one of the installed e-mail apps.
     * @param onAppSelected callback to call when the user selected an app
     */
    fun mailApps(context: Context, onAppSelected: (Intent) -> Unit) {
        val pm = context.packageManager
        // Each resolved activity becomes one list row, so row positions match indices in mailApps.
        val mailApps = pm.queryIntentActivities(SendMailIntent(""), 0)

        // The click position indexes straight back into mailApps; if that package has no launch
        // intent, onAppSelected is not called.
        MaterialAlertDialogBuilder(context)
                .setAdapter(SimpleListAdapter(context, mailApps.map {
                    SimpleListItem(
                            name = it.getApplicationName(pm),
                            icon = it.getApplicationIcon(pm)
                    )
                }), { _, which ->
                    // When the user selects an app, retrieve the app's intent and call the callback with it.
                    pm.getLaunchIntentForPackage(mailApps[which].activityInfo.applicationInfo.packageName)?.let {
                        onAppSelected(it)
                    }
                })
                .show()
    }

    /**
     * Suspends until a button is tapped and returns true only when the user confirms denying the
     * request.
     */
    suspend fun showConfirmDenyGroupMemberDialog(
            activity: Activity,
            firstName: String,
            lastName: String
    ): Boolean = suspendCoroutine { continuation ->
        activity.onUiThread {
            // Cancel sits on the positive button and deny on the negative one, so positiveAction
            // resumes with false and negativeAction with true.
            Dialogs.confirmation(context = activity,
                    title = activity.getString(R.string.are_you_sure),
                    message = activity.getString(R.string.user_requests_access_deny_confirmation, firstName, lastName),
                    positiveText = activity.getString(R.string.cancel),
                    negativeText = activity.getString(R.string.deny),
                    positiveAction = { continuation.resume(value = false) },
                    negativeAction = { continuation.resume(value = true) })
                    .show()
        }
    }

    /**
     * Same pattern as the deny dialog: resumes true when the user confirms stopping donations to
     * the charity, false on cancel.
     */
    suspend fun showConfirmStopCharityDialog(activity: Activity, charity: Charity): Boolean =
            suspendCoroutine { continuation ->
                activity.onUiThread {
                    Dialogs.confirmation(context = activity,
                            title = activity.getString(R.string.are_you_sure),
                            message = activity.getString(R.string.message_stop_charity, charity.name),
                            positiveText = activity.getString(R.string.cancel),
                            negativeText = activity.getString(R.string.donation_stop_confirm),
                            positiveAction = { continuation.resume(value = false) },
                            negativeAction = { continuation.resume(value = true) })
                            .show()
                }
            }

}
