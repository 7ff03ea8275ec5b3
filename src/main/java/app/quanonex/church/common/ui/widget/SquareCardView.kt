package app.quanonex.church.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * CardView that sets it measured width as its height.
 *
 */
class SquareCardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attributeSet, defStyleAttr) {

    /**
     * Any height the parent asks for is ignored, so the card's height always follows its width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Using the widthMeasureSpec for both parameters, will reset the height to the same as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
