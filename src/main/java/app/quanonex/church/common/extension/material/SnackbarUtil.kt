package app.quanonex.church.common.extension.material

import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import app.quanonex.church.R

/**
 * Returns the Snackbar's action button.
 */
private fun a7.m_2.getButton(): Button = i.findViewById(R.id.snackbar_action)

/**
 * Returns the Snackbar's TextView.
 */
private fun a7.m_2.getTextView(): TextView = i.findViewById(R.id.snackbar_text)

/**
 * Set the font of the Snackbar to the given param. This sets the font to the Snackbar's
 * TextView and Button.
 */
fun a7.m_2.setFont(@FontRes id: Int): a7.m_2 {
  // Loaded once and shared by the message text and the action button.
  val typeface = c0.q_2.b(
    h, id
  )
  getTextView().typeface = typeface
  getButton().typeface = typeface
  return this
}

/**
 * Set the Snackbar's Button to all caps or not caps at will.
 */
fun a7.m_2.setIsAllCaps(value: Boolean): a7.m_2 {
  // Affects only the action button; the message text keeps its own caps setting.
  getButton().isAllCaps = value
  return this
}

/**
 * Set the max line count of the Snackbar's TextView.
 */
fun a7.m_2.setMaxlines(lines: Int): a7.m_2 {
  getTextView().setMaxLines(lines)
  return this
}

/**
 * Tints all the copy to the given color.
 */
fun a7.m_2.setTintColor(@ColorRes id: Int): a7.m_2 {
  // The same color is resolved for message and action, so both always match.
  getTextView().setTextColor(
    b0.g_2.b(h, id)
  )
  getButton().setTextColor(
    b0.g_2.b(h, id)
  )
  return this
}
