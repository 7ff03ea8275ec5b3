package app.quanonex.church.common.extension.material

import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.quanonex.church.R
import com.google.android.material.snackbar.Snackbar

/**
 * Returns the Snackbar's action button.
 */
private fun Snackbar.getButton(): Button = view.findViewById(R.id.snackbar_action)

/**
 * Returns the Snackbar's TextView.
 */
private fun Snackbar.getTextView(): TextView = view.findViewById(R.id.snackbar_text)

/**
 * Set the font of the Snackbar to the given param. This sets the font to the Snackbar's
 * TextView and Button.
 */
fun Snackbar.setFont(@FontRes id: Int): Snackbar {
  // Loaded once and shared by the message text and the action button.
  val typeface = ResourcesCompat.getFont(
    context, id
  )
  getTextView().typeface = typeface
  getButton().typeface = typeface
  return this
}

/**
 * Set the Snackbar's Button to all caps or not caps at will.
 */
fun Snackbar.setIsAllCaps(value: Boolean): Snackbar {
  // Affects only the action button; the message text keeps its own caps setting.
  getButton().isAllCaps = value
  return this
}

/**
 * Set the max line count of the Snackbar's TextView.
 */
fun Snackbar.setMaxlines(lines: Int): Snackbar {
  getTextView().setMaxLines(lines)
  return this
}

/**
 * Tints all the copy to the given color.
 */
fun Snackbar.setTintColor(@ColorRes id: Int): Snackbar {
  // The same color is resolved for message and action, so both always match.
  getTextView().setTextColor(
    ContextCompat.getColor(context, id)
  )
  getButton().setTextColor(
    ContextCompat.getColor(context, id)
  )
  return this
}
