/*
 * Digit pad that edits an attached BetterEditText directly in place of the system keyboard. All
 * keys share one click listener: image buttons delete, and text keys insert the first character of
 * their label. Assigning editText turns off the soft keyboard and captures the maxLength that is
 * checked before each insert. Every edit rebuilds the string and puts the cursor at the end.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.widget.maxLength
import app.quanonex.church.databinding.NumericKeyboardBinding

class NumericKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding = NumericKeyboardBinding.inflate(layoutInflater, this, true)

  private val keys: List<View>
    get() = arrayOf(binding.key1, binding.key2, binding.key3, binding.key4, binding.key5, binding.key6, binding.key7, binding.key8, binding.key9, binding.keySeparator, binding.key0, binding.keyRemove).asList()

  /**
   * The initial value sets only the field, not the key heights; assigning a value runs the setter,
   * which resizes each key.
   */
  var keyHeight: Int = dp(80)
    set(value) {
      field = value

      for (key in keys) {
        key.layoutHeight = value
      }
    }

  private var maxLength: Int = Int.MAX_VALUE

  /**
   * Must come before the init block, because initializers run in declaration order.
   */
  private val keyClickListener = KeyClickListener()

  init {
    for (key in keys) {
      key.setOnClickListener(keyClickListener)
    }
  }

  var decimalSeparator: Char? = null
    set(value) {
      field = value
      binding.keySeparator.text = value.toString()
      binding.keySeparator.isVisible = value != null
    }

  var editText: BetterEditText? = null
    set(value) {
      field = value

      value?.showSoftInputOnFocus = false
      // Read once here; later changes to the field's limit take effect only after editText is
      // reassigned.
      maxLength = if (value != null) value.maxLength else Int.MAX_VALUE
    }

  inner class KeyClickListener : View.OnClickListener {

    private fun addCharAfterSelection(text: BetterEditText, char: Char) {

      val curString = text.textString

      // A field at its limit takes no insert, even one that would replace a selection.
      if (isBiggerThanMaxLength(curString)) return

      val builder = StringBuilder()

      // Example: "1234" with 1..3 selected plus key 5 gives "1" + "5" + "4" = "154".
      if (text.selectionStart != text.selectionEnd) {
        builder.append(curString.substring(0, text.selectionStart))
        builder.append(char.toString())
      } else {
        builder.append(curString.substring(0, text.selectionEnd))
        builder.append(char)
      }

      builder.append(curString.substring(text.selectionEnd, text.length()))
      text.setText(builder)
      setSelectionWithValidation(text)
    }

    /**
     * Zero or below means no limit; with maxLength 4, "1234" counts as full.
     */
    private fun isBiggerThanMaxLength(text: CharSequence): Boolean = maxLength > 0 && text.length >= maxLength

    private fun removeCharBeforeSelection(text: BetterEditText) {

      val curString = text.textString
      val i = text.selectionEnd - 1
      // A cursor at 0 has nothing before it, so nothing is removed.
      if (i < 0) {
        return
      } else if (text.selectionEnd != text.selectionStart) {
        val builder = StringBuilder()
        builder.append(curString.substring(0, text.selectionStart))
        builder.append(curString.substring(text.selectionEnd, text.length()))
        text.setText(builder)
      } else {
        // With no selection, "123" with the cursor at 2 becomes "13".
        val builder = StringBuilder()
        builder.append(curString.substring(0, i))
        builder.append(curString.substring(text.selectionEnd))
        text.setText(builder)
      }
      setSelectionWithValidation(text)
    }

    private fun setSelectionWithValidation(text: BetterEditText) {
      // Always moves the cursor to the end, wherever the edit happened.
      text.setSelection(text.textString.length)
    }

    override fun onClick(v: View) {
      if (v is AppCompatImageButton) {
        editText?.let {
          removeCharBeforeSelection(it)
        }
      } else if (v is TextView) {
        val char = v.text[0]
        editText?.let {
          addCharAfterSelection(it, char)
        }
      }
    }
  }
}
