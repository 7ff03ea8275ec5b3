/*
 * Gives all three TextWatcher callbacks empty bodies; a watched text view calls them before,
 * during and after each change.
 */
package app.quanonex.church.common.extension.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that does nothing, so a subclass overrides only the callbacks it needs.
 */
open class TextWatcherAdapter : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {}
}
