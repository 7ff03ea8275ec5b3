/*
 * Wraps a TextInputLayout, its edit text, a leading image button and a transparent overlay button
 * into one compound input view. The layout is inflated in init. The children then get ids unique
 * to this instance and are constrained to one another, XML attributes are copied onto them, and
 * the listener wrappers are installed. Public properties mostly pass through to the edit text or
 * the TextInputLayout. The focus and text-change wrappers read the current listener fields each
 * time they fire, so callers can swap listeners at any point. Enabling and disabling hide and then
 * restore the end icon through the previousEndIconMode and endIconMode pair.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.addSubview
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.marginEnd
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.widget.setEndIconDrawable
import app.quanonex.church.common.extension.widget.maxLength
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.random.Random

open class TextField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Read from this class's init, so an override must not depend on subclass state. The layout it
     * names must contain the imageButton, editText, textInputLayout and button ids.
     */
    open val layoutResourceId: Int
        get() = R.layout.text_field

    /**
     * Assigned once in init, right after inflation; touching any of these before that throws.
     */
    private lateinit var button: FrameLayout
    private lateinit var editText: BetterEditText
    private lateinit var imageButton: AppCompatImageButton
    private lateinit var textInputLayout: TextInputLayout

    var text: String?
        get() = editText.text?.toString()
        set(text) = editText.setText(text)

    var maxLength: Int
        get() = editText.maxLength
        set(value) {
            editText.maxLength = value
        }

    var inputType: Int
        get() = editText.inputType
        set(value) = run { editText.inputType = value }

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) = run { editText.imeOptions = value }

    var counterMaxLength: Int
        get() = textInputLayout.counterMaxLength
        set(value) = run { textInputLayout.counterMaxLength = value }

    var errorIconDrawable: Drawable?
        get() = textInputLayout.errorIconDrawable
        set(value) {
            textInputLayout.errorIconDrawable = value
        }

    /**
     * Goes through TextInputLayout, so setting a non-null error also shows it; the text-change
     * wrapper clears it again on the next edit.
     */
    var error: String?
        get() = textInputLayout.error.toString()
        set(value) = run { textInputLayout.error = value }

    var imageContentDescription: String
        get() = imageButton.contentDescription.toString()
        set(text) = run { imageButton.contentDescription = text }

    var imageTintList: ColorStateList?
        get() = imageButton.imageTintList
        set(value) = run { imageButton.imageTintList = value }

    var onEditorActionListener
        get() = editText.onEditorActionListener
        set(value) = run { editText.onEditorActionListener = value }

    /**
     * Setting it reinstalls the focus wrapper, which forwards to whatever this field holds when
     * focus changes.
     */
    var onFocusChangeListener: ((View, Boolean) -> Unit)? = null
        set(value) = run {
            field = value
            updateOnFocusChangedListener()
        }

    /**
     * A null listener also makes the image non-clickable and non-focusable, and hides it from
     * accessibility, through updateImageButton.
     */
    var onImageClickListener: ((View) -> Unit)? = null
        set(value) = run {
            field = value
            imageButton.setOnClickListener(value?.let { listener -> View.OnClickListener { listener(it) } })
            updateImageButton()
        }

    var onEndIconClickListener: ((View) -> Unit)? = null
        set(value) = run {
            field = value
            textInputLayout.setEndIconOnClickListener(value?.let { listener -> View.OnClickListener { listener(it) } })
        }

    var onTextChangedListener: ((String) -> Unit)? = null
        set(value) = run {
            field = value
            updateOnTextChangedListener()
        }

    /**
     * Kept separately from the edit text's own hint because updateEditTextHint shows it only under
     * some conditions.
     */
    var editTextHint: String? = null
        set(hint) = run {
            field = hint
            updateEditTextHint()
        }

    /**
     * Holds the mode that was active before the last endIconMode assignment, so setEnabled can put
     * it back.
     */
    private var previousEndIconMode: Int = 0

    /**
     * Each assignment moves the old value into previousEndIconMode. END_ICON_NONE also hides the
     * icon, and any other mode makes it visible.
     */
    var endIconMode: Int = 0
        set(value) {
            previousEndIconMode = field
            field = value
            textInputLayout.isEndIconVisible = value != TextInputLayout.END_ICON_NONE
            textInputLayout.endIconMode = value
        }

    /**
     * Stays null until setOnErrorMessageDebouncedListener is called; until then, text changes only
     * clear the error and call onTextChangedListener.
     */
    private var debounceErrorMessageHandler: (() -> Unit)? = null

    var textInputLayoutHint: String?
        get() = textInputLayout.hint?.toString()
        set(hint) = run { textInputLayout.hint = hint }

    val endIconContentDescription: CharSequence?
        get() = textInputLayout.endIconContentDescription

    val isEndIconCheckable: Boolean
        get() = textInputLayout.isEndIconCheckable

    val isTextInputLayoutHintEnabled: Boolean
        get() = textInputLayout.isHintEnabled

    val isCounterEnabled: Boolean
        get() = textInputLayout.isCounterEnabled

    val isEndIconVisible: Boolean
        get() = textInputLayout.isEndIconVisible

    /**
     * Order matters here: the layout must be inflated before findViewById, and ids must be
     * reassigned before the constraints that refer to them.
     */
    init {
        isSaveEnabled = true
        initialiseSubView()

        imageButton = findViewById<AppCompatImageButton>(R.id.imageButton).apply {
            // Each child id is derived from this view's id (random if it has none) so that several
            // TextFields on one screen never share child ids, which would clash in state restore
            // and in the constraints below.
            id = ("textFieldImageButton_" + childIdSuffix()).hashCode()
        }

        editText = findViewById<BetterEditText>(R.id.editText).apply {
            id = ("textFieldInputLayout_" + childIdSuffix()).hashCode()
        }

        textInputLayout = findViewById<TextInputLayout>(R.id.textInputLayout).apply {
            id = ("textFieldEditText_" + childIdSuffix()).hashCode()
        }

        button = findViewById<FrameLayout>(R.id.button).apply {
            id = ("textFieldButton_" + childIdSuffix()).hashCode()
        }

        // The image button sits at the parent's start and is vertically aligned with the input
        // layout. The input layout fills the rest of the width. The overlay button spans the same
        // width and height as the input layout. When the image is GONE, ConstraintLayout treats it
        // as zero-size, so the input layout starts at the parent's edge.
        run {
            val layoutParams = imageButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = textInputLayout.id
            layoutParams.endToStart = textInputLayout.id
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop = textInputLayout.id
            imageButton.layoutParams = layoutParams
        }

        run {
            val layoutParams = textInputLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToEnd = imageButton.id
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            textInputLayout.layoutParams = layoutParams
        }

        run {
            val layoutParams = button.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = textInputLayout.id
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToEnd = imageButton.id
            layoutParams.topToTop = textInputLayout.id
            button.layoutParams = layoutParams
        }

        // Without XML attributes, the children keep the defaults from the inflated layout.
        if (attributeSet != null) {
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.TextField, 0, 0)
            array.getColorStateList(R.styleable.TextField_android_tint).let { imageButton.imageTintList = it }
            // -1 stands for an absent resource here and in the tint lookups below, so those calls
            // leave the current value alone.
            array.getResourceId(R.styleable.TextField_android_src, -1).let { if (it != -1) setImageDrawable(drawable(it)) }
            textInputLayout.setBoxCornerRadii(
                array.getDimension(R.styleable.TextField_boxCornerRadiusTopStart, textInputLayout.boxCornerRadiusTopStart),
                array.getDimension(R.styleable.TextField_boxCornerRadiusTopEnd, textInputLayout.boxCornerRadiusTopEnd),
                array.getDimension(R.styleable.TextField_boxCornerRadiusBottomEnd, textInputLayout.boxCornerRadiusBottomEnd),
                array.getDimension(R.styleable.TextField_boxCornerRadiusBottomStart, textInputLayout.boxCornerRadiusBottomStart)
            )
            textInputLayout.boxBackgroundColor = array.getColor(R.styleable.TextField_boxBackgroundColor, textInputLayout.boxBackgroundColor)
            textInputLayout.boxStrokeColor = array.getColor(R.styleable.TextField_boxStrokeColor, textInputLayout.boxStrokeColor)
            array.getColorStateList(R.styleable.TextField_boxStrokeErrorColor).let { textInputLayout.setBoxStrokeErrorColor(it) }
            array.getInt(R.styleable.TextField_boxBackgroundMode, textInputLayout.boxBackgroundMode).let { textInputLayout.boxBackgroundMode = it }
            // A missing attribute gives null here, which clears any hint from the inflated layout.
            array.getText(R.styleable.TextField_textInputLayoutHint)?.toString().let { textInputLayoutHint = it }
            // Goes through the endIconMode setter, so visibility is updated and the previous mode
            // is recorded for setEnabled.
            array.getInt(R.styleable.TextField_endIconMode, textInputLayout.endIconMode).let { endIconMode = it }
            array.getDrawable(R.styleable.TextField_errorIconDrawable).let { errorIconDrawable = it }
            array.getBoolean(R.styleable.TextField_hintEnabled, textInputLayout.isHintEnabled).let { setTextInputLayoutHintEnabled(it) }
            array.getBoolean(R.styleable.TextField_counterEnabled, textInputLayout.isCounterEnabled).let { setCounterEnabled(it) }
            array.getInt(R.styleable.TextField_counterMaxLength, textInputLayout.counterMaxLength).let { counterMaxLength = it }
            array.getResourceId(R.styleable.TextField_endIconTint, -1).let { if (it != -1) textInputLayout.setEndIconTintList(ContextCompat.getColorStateList(context, it)) }
            array.getDrawable(R.styleable.TextField_endIconDrawable)?.let { textInputLayout.setEndIconDrawable(it) }
            array.getResourceId(R.styleable.TextField_errorIconTint, -1).let { if (it != -1) textInputLayout.setErrorIconTintList(ContextCompat.getColorStateList(context, it)) }
            // Setting inputType can replace the edit text's typeface (password types do this), so
            // the inflated typeface is saved and put back.
            val typeface = editText.typeface
            inputType = array.getInt(R.styleable.TextField_android_inputType, editText.inputType)
            editText.setTypeface(typeface)
            array.getText(R.styleable.TextField_android_text)?.toString().let { text = it }
            array.getText(R.styleable.TextField_editTextHint)?.toString().let { editTextHint = it }
            array.getInt(R.styleable.TextField_android_imeOptions, editText.imeOptions).let { imeOptions = it }
            array.getInt(R.styleable.TextField_android_maxLength, editText.maxLength).let { maxLength = it }
            array.getBoolean(R.styleable.TextField_android_enabled, editText.isEnabled).let { editText.isEnabled = it }
            array.getBoolean(R.styleable.TextField_android_focusable, editText.isFocusable).let { editText.isFocusable = it }
            array.getBoolean(R.styleable.TextField_android_focusableInTouchMode, editText.isFocusableInTouchMode).let { editText.isFocusableInTouchMode = it }
            array.recycle()
        }

        // These run whether or not attributes were given, so the image state, the focus wrapper,
        // the text wrapper and the hint are always set up.
        updateImageButton()
        updateOnFocusChangedListener()
        updateOnTextChangedListener()
        updateEditTextHint()
        isFocusable = true
    }

    private fun initialiseSubView() {
        addSubview(layoutResourceId)
    }

    /**
     * While this view has no id, each call draws a new random number, so the four children still
     * get different ids.
     */
    private fun childIdSuffix(): Int = if (id != View.NO_ID) id else Random.nextInt()

    /**
     * When the input layout has its own hint, the edit text's hint shows only while it is focused.
     * For example, with layout hint "Email" and edit text hint "you@example", the second shows
     * only during typing. With no layout hint it always shows.
     */
    internal fun updateEditTextHint() {
        val shouldShowEditTextHint = textInputLayoutHint == null || editText.hasFocus()
        editText.hint = if (shouldShowEditTextHint) editTextHint else null
    }

    /**
     * Replaces any earlier handler. The returned function is called on every text change, with
     * 1500 ms and the given scope passed to debounceHandler.
     */
    fun setOnErrorMessageDebouncedListener(coroutineScope: CoroutineScope, listener: () -> Unit) {
        debounceErrorMessageHandler = debounceHandler(1500L, coroutineScope) { listener() }
    }

    /**
     * A null drawable sets the button to GONE, so the input layout moves to the start edge.
     */
    fun setImageDrawable(drawable: Drawable?) {
        imageButton.setImageDrawable(drawable)
        imageButton.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    /**
     * The end icon changes only when the enabled state actually flips. For example, with
     * PASSWORD_TOGGLE, disabling records PASSWORD_TOGGLE and sets NONE. Enabling again restores
     * PASSWORD_TOGGLE and records NONE. Repeating the same state leaves the recorded mode alone.
     */
    override fun setEnabled(enabled: Boolean) {
        val wasEnabled = isEnabled
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        editText.isFocusable = enabled
        button.isEnabled = enabled
        if (enabled != wasEnabled) {
            endIconMode = if (enabled) previousEndIconMode else TextInputLayout.END_ICON_NONE
        }
    }

    fun setEndIconCheckable(checkable: Boolean) {
        textInputLayout.isEndIconCheckable = checkable
    }

    fun setEndIconContentDescription(contentDescription: CharSequence?) {
        textInputLayout.endIconContentDescription = contentDescription
    }

    fun setEndIconDrawable(resourceId: Int, color: Int) {
        textInputLayout.setEndIconDrawable(resourceId, color)
    }

    fun setEndIconVisible(isVisible: Boolean) {
        textInputLayout.isEndIconVisible = isVisible
    }

    fun setCounterEnabled(counterEnabled: Boolean) {
        textInputLayout.isCounterEnabled = counterEnabled
    }

    fun setTextInputLayoutHintEnabled(enabled: Boolean) {
        textInputLayout.isHintEnabled = enabled
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        button.contentDescription = contentDescription
    }

    /**
     * With a listener, the overlay button takes the taps, the edit text can't take focus and is
     * skipped by accessibility, and the whole field acts as one button. Passing null undoes all of
     * this.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        val hasClickListener = l != null
        val shouldAddMargin = textInputLayout.endIconMode != TextInputLayout.END_ICON_NONE
        editText.isFocusable = !hasClickListener
        editText.importantForAccessibility = if (hasClickListener) IMPORTANT_FOR_ACCESSIBILITY_NO else IMPORTANT_FOR_ACCESSIBILITY_YES
        button.visibility = if (hasClickListener) VISIBLE else GONE
        // Checked only at this call, so an end icon mode set later does not change the margin. The
        // 32 dp gap keeps the overlay off the end icon.
        button.marginEnd = if (shouldAddMargin) dp(32) else 0
        button.setOnClickListener(l)
    }

    private fun updateImageButton() {
        val isClickable = onImageClickListener != null
        imageButton.isClickable = isClickable
        imageButton.isFocusable = isClickable
        imageButton.importantForAccessibility = if (!isClickable) {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Installed once and reads onFocusChangeListener each time focus changes; the hint refresh
     * goes through onUiThread after the listener runs.
     */
    private fun updateOnFocusChangedListener() {
        editText.onFocusChangedListener = { view: View, hasFocus: Boolean ->
            onFocusChangeListener?.invoke(view, hasFocus)
            onUiThread {
                updateEditTextHint()
            }
        }
    }

    /**
     * Each edit turns the error off, then fires the debounced handler if there is one, then the
     * caller's listener, in that order.
     */
    private fun updateOnTextChangedListener() {
        editText.onTextChangedListener = { text ->
            textInputLayout.setErrorEnabled(false)
            textInputLayout.error = null
            debounceErrorMessageHandler?.let { it() }
            onTextChangedListener?.let { it(text) }
        }
    }
}
