/*
 * Reads display data from a resolved activity for use in app pickers: its icon, the owning
 * application's label and the activity's own label, each loaded through the given PackageManager.
 */
package app.quanonex.church.common.extension.android

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable

fun ResolveInfo.getApplicationIcon(packageManager: PackageManager) : Drawable {
    return loadIcon(packageManager)
}

fun ResolveInfo.getApplicationName(packageManager: PackageManager) : String {
    return activityInfo.applicationInfo.loadLabel(packageManager).toString()
}

fun ResolveInfo.getActivityName(packageManager: PackageManager) : String {
    return activityInfo.loadLabel(packageManager).toString()
}
