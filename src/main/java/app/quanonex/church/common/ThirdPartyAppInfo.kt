package app.quanonex.church.common

import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable

/**
 * An installed app that can receive shared text, with the activity that receives it.
 */
data class ThirdPartyAppInfo(
    val applicationId: String,
    val name: String,
    val icon: Drawable,
    val activityInfo: ActivityInfo,
)
