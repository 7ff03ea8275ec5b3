/*
 * Declared from the most recent span to the oldest. The activity binds each title onto a time-span
 * header row.
 */
package app.quanonex.church.notifications.center

import androidx.annotation.StringRes
import app.quanonex.church.R

/**
 * The sections the notification centre groups its notifications in, with their titles.
 */
enum class NotificationTimeSpan(@StringRes val title: Int) {
    TODAY(R.string.today),
    THIS_WEEK(R.string.this_week),
    THIS_MONTH(R.string.this_month),
    EARLIER(R.string.earlier)
}
