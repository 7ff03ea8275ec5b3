/*
 * Edit field that splits the part of an IBAN after the country code into groups by a fixed mask as
 * the user types or pastes, and keeps the cursor in the right place. It watches its own text.
 * beforeTextChanged records whether an edit removed characters, and the paste menu item sets a
 * flag. afterTextChanged reformats only typing and pasting, and hands the text to
 * onTextChangedListener on every pass.
 */
package app.quanonex.church.common.ui.iban

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.quanonex.church.common.extension.widget.allCaps
import kotlin.math.min

class IbanEditText @JvmOverloads constructor (
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText (
    context,
    attributeSet,
    defStyleAttr
), TextWatcher {

    init {
        allCaps = true
        addTextChangedListener(this)
        // Returning false lets the default long-press handling still run after everything is
        // selected.
        setOnLongClickListener {
            selectAll()
            false
        }
    }

    private var isRunning = false
    private var isDeleting = false
    private var isPasting = false
    private val mask = "## #### #### #### ##"

    var onTextChangedListener: ((String) -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        isPasting = id == android.R.id.paste
        return super.onTextContextMenuItem(id)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // An edit counts as a deletion when it removes more characters than it inserts; a
        // backspace gives count 1 and after 0.
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        val wasPasting = isPasting
        // Deletions pass through unformatted so that spaces can be erased. isRunning catches the
        // nested afterTextChanged that the setText call below triggers.
        if (!wasPasting && (isDeleting || isRunning)) {
            onTextChangedListener?.invoke(editable.toString())
            return
        }

        isPasting = false
        isRunning = true

        val formatted = formatToIban(editable)
        val charactersAdded = formatted.length - editable.length == 1
        val indicesOfSpaces = " ".toRegex().findAll(formatted).map { it.range.first }.toList()
        val position = when {
            wasPasting || charactersAdded && selectionEnd == 0 -> formatted.length
            // A space just before the cursor was put there by formatting, so the cursor moves one
            // place past it.
            indicesOfSpaces.contains(selectionEnd - 1) -> selectionEnd + 1
            else -> min(selectionEnd, formatted.length)
        }
        this.setText(formatted)
        this.setSelection(position)

        isRunning = false
        onTextChangedListener?.invoke(formatted)
    }

    private fun formatToIban(editable: Editable): String {
        val regex = "^[A-Za-z]*".toRegex()
        val rawText = editable.toString().replace(" ", "")

        // The regex is anchored at the start, so leading letters such as a typed country code are
        // split off and only the text after them is kept.
        val parts = regex.split(rawText)
        val result = StringBuilder(parts.getOrNull(1) ?: parts.firstOrNull() ?: "")

        // Insert a space wherever the mask has a separator
        for (i in mask.indices) {
            // For example, 12ABCD0123456789 becomes 12 ABCD 0123 4567 89. The length check keeps
            // spaces from being added beyond the typed text.
            if (i < result.length && mask[i] != '#') {
                result.insert(i, " ")
            }
        }

        // Anything longer than the 20-character mask is cut off.
        if (result.length > mask.length) {
            result.delete(mask.length, result.length)
        }

        return result.toString()
    }
}
