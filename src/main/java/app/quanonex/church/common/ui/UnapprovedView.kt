/*
 * Inflates its bound layout directly into this frame. When XML attributes are given, the styled
 * subtitle is copied into the subtitle text view.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.ViewUnapprovedBinding

class UnapprovedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewUnapprovedBinding.inflate(layoutInflater, this, true)

    init {
        // Without an attribute set, the layout's own subtitle stays. With attributes but no
        // subtitle, getText returns null and the text is cleared.
        attrs?.let {
            context.withStyledAttributes(attrs, R.styleable.UnapprovedView) {
                binding.subtitleTextView.text = getText(R.styleable.UnapprovedView_subtitle)
            }
        }
    }
}
