/*
 * A SwipeRefreshLayout in the church color whose update call can only stop a running refresh
 * indicator.
 */
package app.quanonex.church.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color

class BetterSwipeToRefreshLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : SwipeRefreshLayout(context, attributeSet) {

    init {
        setColorSchemeColors(this.color(R.color.churchSpecificColor))
    }

    fun update(refreshing: Boolean) {
        // While no refresh is running, the call does nothing, so update(true) never starts the
        // spinner.
        if (isRefreshing) {
            isRefreshing = refreshing
        }
    }
}
