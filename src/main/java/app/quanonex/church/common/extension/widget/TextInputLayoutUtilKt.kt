/*
 * Sets the end icon from a drawable resource, clearing the tint first, then tints it with a color
 * resource's state list.
 */
package app.quanonex.church.common.extension.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.setEndIconDrawable(@DrawableRes iconRes: Int, @ColorRes tintRes: Int) {
    setEndIconTintList(null)
    setEndIconDrawable(iconRes)
    setEndIconTintList(ContextCompat.getColorStateList(context, tintRes))
}
