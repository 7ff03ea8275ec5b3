/*
 * Maps each AndroidPermission to an Android manifest permission string and tells whether it is
 * granted on the running API level. hasPermission first picks which manifest string to check. It
 * then returns true outright for cases that the running Android version does not require, and
 * otherwise asks ContextCompat.
 */
package app.quanonex.church.model

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

val AndroidPermission.manifestPermission: String
    get() =
        when (this) {
            AndroidPermission.CAMERA ->
                Manifest.permission.CAMERA
            AndroidPermission.READ_EXTERNAL_STORAGE ->
                Manifest.permission.READ_EXTERNAL_STORAGE
            AndroidPermission.WRITE_EXTERNAL_STORAGE ->
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            AndroidPermission.POST_NOTIFICATIONS ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else ""
        }

fun AndroidPermission.hasPermission(context: Context): Boolean {
    // From API 33 (TIRAMISU), READ_EXTERNAL_STORAGE is checked through READ_MEDIA_IMAGES instead
    // of the storage permission.
    val managedPermission = if (
        this == AndroidPermission.READ_EXTERNAL_STORAGE &&
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        manifestPermission
    }

    // Branches are tried in order. For example, WRITE_EXTERNAL_STORAGE on API 30 (R) passes the
    // first branch and returns true at the second without any check.
    return when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
            true
        }

        this == AndroidPermission.WRITE_EXTERNAL_STORAGE &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            true
        }

        this == AndroidPermission.POST_NOTIFICATIONS &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
            true
        }

        else -> {
            ContextCompat.checkSelfPermission(
                context,
                managedPermission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
