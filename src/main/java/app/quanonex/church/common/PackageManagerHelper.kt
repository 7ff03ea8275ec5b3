/*
 * Finds the share targets for plain text by asking the package manager which activities resolve
 * SendTextIntent, and wraps each match with its label and icon.
 */
package app.quanonex.church.common

import android.content.pm.PackageManager
import app.quanonex.church.common.extension.android.SendTextIntent
import app.quanonex.church.common.extension.android.getActivityName
import app.quanonex.church.common.extension.android.getApplicationIcon

object PackageManagerHelper {

    /**
     * Every activity that accepts shared plain text, in the order the package manager gives them.
     */
    fun getApps(packageManager: PackageManager): List<ThirdPartyAppInfo> =
        packageManager.queryIntentActivities(SendTextIntent(), 0).map {
            // applicationId is the package name, so one app with several matching activities
            // yields several entries sharing it.
            ThirdPartyAppInfo(
                applicationId = it.activityInfo.packageName,
                name = it.getActivityName(packageManager),
                icon = it.getApplicationIcon(packageManager),
                activityInfo = it.activityInfo,
            )
        }
}
