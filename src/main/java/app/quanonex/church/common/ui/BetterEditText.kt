package app.quanonex.church.common.ui

import android.content.Context
import android.text.Editable
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.clearFocusAndHideKeyboard
import app.quanonex.church.common.extension.widget.TextWatcherAdapter
import app.quanonex.church.common.extension.widget.stripUnderlines
import app.quanonex.church.common.ui.android.BetterLinkMovementMethod
import com.google.android.material.textfield.TextInputEditText

/**
 * A [TextInputEditText] with listener callbacks and optional link detection.
 */
open class BetterEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /** Whether links in the text can be clicked. */
    var canClickLinks = true

    /** Whether Linkify is enabled. */
    var isLinkifyEnabled = false

    /** The lambda to be executed after a text change. */
    var onAfterTextChangedListener: (() -> Unit)? = null

    /** The lambda to be executed after an editor action. */
    var onEditorActionListener: ((Int, KeyEvent?) -> Unit)? = null

    /** The lambda to be executed after a focus change. */
    var onFocusChangedListener: ((View, Boolean) -> Unit)? = null

    /** The lambda to be executed when the back button is pressed. */
    var onImeBackListener: (() -> Unit)? = null

    /** The lambda to be executed after a text change. */
    var onTextChangedListener: ((String) -> Unit)? = null

    /** The lambda to be executed when a text is pasted. */
    var onTextPaste: (() -> Unit)? = null

    private val betterLinkMovementMethod by lazy {
        BetterLinkMovementMethod().apply {
            // Returning true consumes the click, so links only open while canClickLinks is true.
            setOnLinkClickListener { _, _ -> !canClickLinks }
        }
    }

    /** Returns the text of the [BetterEditText] as a [String]. */
    val textString: String get() = text.toString()

    private fun addListeners() {
        addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                onAfterTextChangedListener?.invoke()
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                onTextChangedListener?.invoke(sequence.toString())
            }
        })
        setOnFocusChangeListener { view, isFocused ->
            if (isFocused) {
                // Places the cursor after the last character on focus, e.g. index 5 for "Hello".
                setSelection(textString.length)
            }
            onFocusChangedListener?.invoke(view, isFocused)
        }
        setOnEditorActionListener { _, actionId, keyEvent ->
            onEditorActionListener?.invoke(actionId, keyEvent)
            val imeDismissActions = listOf(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND)
            if (actionId in imeDismissActions) {
                // These actions finish input, so focus is dropped and the keyboard hidden.
                activity?.clearFocusAndHideKeyboard()
            }
            // The action counts as handled only when a listener is set; otherwise the default
            // editor behaviour still runs.
            onEditorActionListener != null
        }
    }

    init {
        addListeners()
    }

    /**
     * Enables clickable hyperlinks in the [EditText] and adjusts their appearance.
     */
    fun linkify() {
        try {
            Linkify.addLinks(this@BetterEditText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            movementMethod = betterLinkMovementMethod
            stripUnderlines()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun tryToSetSelection(index: Int) {
        try {
            setSelection(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is still dispatched and false returned, so the key keeps reaching the
            // input method and the view.
            dispatchKeyEvent(event)
            onImeBackListener?.invoke()
            false
        } else {
            super.onKeyPreIme(keyCode, event)
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The paste itself runs first, so the callback sees the pasted text.
        return super.onTextContextMenuItem(id).also {
            if (id == android.R.id.paste) {
                onTextPaste?.invoke()
            }
        }
    }

    fun setText(value: String?) {
        // A null value is treated as empty, and equal text is not set again, so the cursor and
        // listeners stay untouched.
        if (textString != (value ?: "")) {
            setText(value as CharSequence?)
            // The cursor goes to the end of the new text, or 0 when the value is null.
            tryToSetSelection(value?.length ?: 0)
        }
        if (isLinkifyEnabled) {
            linkify()
        }
    }
}
