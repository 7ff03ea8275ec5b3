package app.quanonex.church.common.extension.widget.recyclerview

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.screenWidthInPixels

/** Get the context of the item view. */
val RecyclerView.ViewHolder.context: Context get() = itemView.context

/** Convert a dp value to pixels. */
fun RecyclerView.ViewHolder.dp(value: Float) = resources.dp(value)

/** Convert a dp value to pixels. */
fun RecyclerView.ViewHolder.dp(value: Int) = resources.dp(value)

/** Get a color from the theme resources. */
fun RecyclerView.ViewHolder.color(@ColorRes resId: Int) = ContextCompat.getColor(context, resId)

/** Get a color state list from the theme resources. */
fun RecyclerView.ViewHolder.colorStateList(@ColorRes resId: Int) =
    ContextCompat.getColorStateList(context, resId)

/** Get a dimension in pixels from the theme resources. */
fun RecyclerView.ViewHolder.dimen(@DimenRes resId: Int) = resources.getDimensionPixelOffset(resId)

/** Get a drawable from the theme assets. */
fun RecyclerView.ViewHolder.drawable(@DrawableRes resId: Int) =
    ContextCompat.getDrawable(context, resId)

/** Get a font from the theme assets. */
fun RecyclerView.ViewHolder.font(@FontRes resId: Int) = ResourcesCompat.getFont(context, resId)

/** Get a localized string with pluralisation. */
fun RecyclerView.ViewHolder.getPluralString(@PluralsRes resourceId: Int, quantity: Int): String =
    resources.getQuantityString(resourceId, quantity, quantity)

/** Get a localized string formatted with arguments. */
fun RecyclerView.ViewHolder.getString(@StringRes resId: Int, vararg parameters: Any?) =
    itemView.getString(resId, *parameters)

/** Get the resources of the item view. */
val RecyclerView.ViewHolder.resources: Resources get() = itemView.resources

/** Get the current device screen width in pixels. */
val RecyclerView.ViewHolder.screenWidthInPixels get() = itemView.context.screenWidthInPixels

/** Get a layout inflater for the context of the item view. */
val RecyclerView.ViewHolder.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)
