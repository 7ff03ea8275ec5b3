/*
 * A ScrollView whose height is capped by maxHeight, which comes from the layout's
 * android:maxHeight attribute, and which replaces the parent's height spec during measuring.
 */
package app.quanonex.church.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import app.quanonex.church.R

class BetterScrollView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attributeSet, defStyleAttr) {

    var maxHeight: Int = 0

    init {
        if (attributeSet != null) {
            val styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BetterScrollView, 0, 0)
            maxHeight = styledAttributes.getDimensionPixelSize(R.styleable.BetterScrollView_android_maxHeight, 0)

            styledAttributes.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST lets shorter content wrap: 120px of content with maxHeight 300 measures 120px.
        // When maxHeight stays 0, the view measures zero height.
        val maxWrapContentMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, maxWrapContentMeasureSpec)
    }
}
