package app.quanonex.church.common.ui

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextUtils
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToast
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.markwon.initialiseMarkwon
import app.quanonex.church.common.extension.widget.setTextColor
import app.quanonex.church.common.extension.widget.stripUnderlines
import app.quanonex.church.common.ui.android.BetterLinkMovementMethod
import app.quanonex.church.model.Position
import com.google.android.material.textview.MaterialTextView

class BetterTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attributeSet, defStyleAttr) {

    /** The color of the TextView's ellipsis. */
    var ellipsisColor: Int? = null

    /** The ellipsis string to be shown when the text is collapsed. */
    var ellipsis: CharSequence = "\u2026"

    /** Whether links in the text view can be clicked. */
    var canClickLinks = true

    /** Whether the text view has Linkify enabled. */
    var isLinkifyEnabled = false

    /** Whether the text view should support a limited amount of Markdown. */
    private var isMarkdownSupported = false

    /** The last position that was touched down. */
    var lastTouchDownPosition = Position(0f, 0f)
        private set

    /** Whether the text view is currently undergoing a programmed change of its text. */
    private var isProgrammaticChange = false

    /** The full text of the text view, including any that has been ellipsized. */
    private var fullText: CharSequence = SpannedString("")

    /** Whether the current text of the text view is stale. */
    private var isStale = false

    private val betterLinkMovementMethod = BetterLinkMovementMethod().apply {
        setOnLinkClickListener { _, _ -> !canClickLinks }
        setOnLinkLongClickListener { _, link ->
            context.copyToClipboardAndShowToast(getString(R.string.link), link)
            true
        }
    }

    private fun createLayout(text: CharSequence) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The layout width is the view width minus horizontal padding, matching the area the
            // text is drawn in.
            StaticLayout.Builder
                .obtain(text, 0, text.length, paint, width - paddingLeft - paddingRight)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(text, paint, width - paddingLeft - paddingRight,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false)
        }

    private val markwon by lazy { initialiseMarkwon(context, this) }

    private fun updateEllipsisTextColor() {
        val textColor = ellipsisColor ?: currentTextColor
        setTextColor(arrayOf(ellipsis.toString()), textColor)
    }

    private fun updateTextIfNeeded() {
        if (!isStale) return
        // -1 means no line limit, so no ellipsizing is needed.
        if (maxLines != -1) {
            val fullLayout = createLayout(fullText)
            if (fullLayout.lineCount > maxLines) {
                // Cuts at the end of the last allowed line; with maxLines 3 this is the end of
                // line index 2.
                val startOfLastLine = fullLayout.getLineEnd(maxLines - 1)
                var ellipsizedText = fullText.subSequence(0, startOfLastLine)

                // Remove words one by one until the correct amount of lines is reached.
                var ellipsizedLayout = createLayout(TextUtils.concat(ellipsizedText, ellipsis))
                while (ellipsizedLayout.lineCount > maxLines) {
                    val lastWordIndex = maxOf(ellipsizedText.lastIndexOf(' '),
                        ellipsizedText.lastIndexOf("\n"))
                    // A single long word with no break point is kept as is, even if it still spans
                    // too many lines.
                    if (lastWordIndex == -1) break // No more spaces or line breaks to cut at.
                    ellipsizedText = ellipsizedText.subSequence(0, lastWordIndex)
                    ellipsizedLayout = createLayout(TextUtils.concat(ellipsizedText, ellipsis))
                }
                // Marks this change as internal so onTextChanged keeps fullText and does not mark
                // the text stale again.
                isProgrammaticChange = true
                setText(TextUtils.concat(ellipsizedText, ellipsis))
                // The ellipsis only exists after setText, so its color is applied afterwards.
                updateEllipsisTextColor()
                isProgrammaticChange = false
            }
        }
        if (isLinkifyEnabled) {
            linkify()
        }
        // Cleared last so the work runs once per change, not on every draw.
        isStale = false
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Stored on every event, not just down events, so it holds the most recent touch.
        lastTouchDownPosition = Position(event.x, event.y)
        val text = text
        return if (movementMethod is BetterLinkMovementMethod && text is Spannable &&
            (movementMethod.onTouchEvent(this, text, event) || hasOnClickListeners())) {
            true
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    /** Returns whether the [text] of the [BetterTextView] contains the ellipsis [CharSequence]. */
    val isEllipsized get() = text.contains(ellipsis, ignoreCase = false)

    /**
     * Enables clickable hyperlinks in the [TextView] and adjusts their appearance.
     */
    fun linkify() {
        try {
            // Markdown text already carries its own link spans, so Linkify is skipped for it.
            if (!isMarkdownSupported) {
                Linkify.addLinks(this@BetterTextView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            }
            // Without clickable links no movement method is set, so the text does not react to
            // link touches.
            movementMethod = if (canClickLinks) betterLinkMovementMethod else null
            stripUnderlines()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // Ellipsizing needs the measured width, so it waits until drawing, when the width is
        // known.
        updateTextIfNeeded()
        super.onDraw(canvas)
    }

    public override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (!isProgrammaticChange) fullText = text
        // Only outside changes mark the text stale; the internal ellipsized text must not start
        // another pass.
        isStale = !isProgrammaticChange
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        // A new line limit means the current ellipsizing may be wrong, so it is redone on the next
        // draw.
        isStale = true
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)
        // Touches on plain text are consumed by the movement method, so the click listener is also
        // given to it.
        betterLinkMovementMethod.setOnTextClickListener {
            listener?.onClick(it)
        }
    }

    override fun setOnLongClickListener(listener: View.OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        betterLinkMovementMethod.setOnTextLongClickListener {
            listener?.onLongClick(it)
        }
    }

    /**
     * Sets the [BetterTextView] text. Uses [Markwon] to render the text when Markdown is supported.
     */
    fun setText(text: CharSequence?, isMarkdownSupported: Boolean) {
        // Set before the text, because the text change later runs linkify, which reads this flag.
        this.isMarkdownSupported = isMarkdownSupported
        // The movement method gets the raw text and ellipsis before display, as it receives them
        // separately from the shown text.
        betterLinkMovementMethod.setOriginalText(text)
        betterLinkMovementMethod.setEllipsis(ellipsis)
        setText(if (text != null && isMarkdownSupported) markwon.toMarkdown(text.toString()) else text)
    }
}
