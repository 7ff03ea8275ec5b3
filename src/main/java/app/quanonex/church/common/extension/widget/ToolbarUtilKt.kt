/*
 * Sets a toolbar's navigation icon from a drawable resource, optionally tints it, and sets its
 * content description from a string resource.
 */
package app.quanonex.church.common.extension.widget

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.quanonex.church.common.extension.android.getString

fun Toolbar.setNavigationIcon(
    @DrawableRes iconRes: Int,
    @ColorInt tint: Int?,
    @StringRes contentDescription: Int,
) {
    navigationIcon = ContextCompat.getDrawable(context, iconRes)
    // A null tint leaves the drawable's own colors untouched.
    tint?.let { actualTint -> navigationIcon?.setTint(actualTint) }
    navigationContentDescription = getString(contentDescription)
}
