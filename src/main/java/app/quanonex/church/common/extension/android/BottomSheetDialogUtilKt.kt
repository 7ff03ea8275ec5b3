/*
 * Resource helpers for a BottomSheetDialog that resolve everything through the dialog's context,
 * since a Dialog exposes no resources of its own; the resources property supplies them to the
 * other helpers.
 */
package app.quanonex.church.common.extension.android

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

@ColorInt
fun BottomSheetDialog.color(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)

fun BottomSheetDialog.colorStateList(@ColorRes colorRes: Int) = ContextCompat.getColorStateList(context, colorRes)

/**
 * Uses getDimensionPixelOffset, which truncates, so 1.6 px gives 1, whereas Activity.dimen uses
 * getDimensionPixelSize and would give 2.
 */
fun BottomSheetDialog.dimen(@DimenRes dimenRes: Int) = resources.getDimensionPixelOffset(dimenRes)

fun BottomSheetDialog.drawable(@DrawableRes drawableRes: Int) = ContextCompat.getDrawable(context, drawableRes)

fun BottomSheetDialog.font(@FontRes fontRes: Int) = ResourcesCompat.getFont(context, fontRes)

fun BottomSheetDialog.getPluralString(@PluralsRes pluralRes: Int, quantity: Int): String {
    // The quantity both picks the plural form and fills the format argument, so quantity 3 with a
    // form such as %d items yields 3 items.
    return resources.getQuantityString(pluralRes, quantity, quantity)
}

fun BottomSheetDialog.getString(@StringRes stringRes: Int, vararg parameters: Any?): String {
    return resources.getString(stringRes, *parameters)
}

fun BottomSheetDialog.dp(value: Float) = resources.dp(value)

fun BottomSheetDialog.dp(value: Int) = resources.dp(value)

val BottomSheetDialog.resources: Resources
    get() = context.resources
