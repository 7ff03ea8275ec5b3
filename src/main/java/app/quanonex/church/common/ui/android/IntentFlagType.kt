/*
 * Names two activity-launch flag combinations and converts each one to its Intent flag bits.
 */
package app.quanonex.church.common.ui.android

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK

enum class IntentFlagType { CLEAR_TOP, CLEAR_TASK_AND_NEW_TASK }

fun IntentFlagType.toFlags(): Int =
    when (this) {
        IntentFlagType.CLEAR_TOP -> FLAG_ACTIVITY_CLEAR_TOP
        // CLEAR_TASK takes effect only together with NEW_TASK, so both bits are combined.
        IntentFlagType.CLEAR_TASK_AND_NEW_TASK -> FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK
    }
