/*
 * Pairs an image button with a title text view, reading android:text and android:src from XML when
 * inflated. The title also becomes the content description, and a click listener set on this view
 * is attached to the inner button too.
 */
package app.quanonex.church.common.ui.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.ViewImageButtonWithTitleBinding

class ImageButtonWithTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewImageButtonWithTitleBinding.inflate(layoutInflater, this, true)

    init {
        isFocusable = true

        // Skipped when built in code without attributes, leaving both title and image empty.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.ImageButtonWithTitle, 0, 0)
            val title = a.getText(R.styleable.ImageButtonWithTitle_android_text)
            // -1 marks a missing src, in which case the image is left unset.
            val image = a.getResourceId(R.styleable.ImageButtonWithTitle_android_src, -1)
            setTitle(title)
            contentDescription = title

            if (image != -1) {
                setImageResource(image)
            }

            a.recycle()
        }
    }

    val title: CharSequence
        get() = binding.titleTextView.text

    fun setImageResource(resource: Int) {
        binding.imageButton.setImageResource(resource)
    }

    /**
     * The inner image button handles its own clicks, so without this, taps landing on the image
     * would not reach the listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        binding.imageButton.setOnClickListener(l)
    }

    /**
     * Unlike init, this does not update contentDescription.
     */
    fun setTitle(value: CharSequence?) {
        binding.titleTextView.text = value
    }
}
