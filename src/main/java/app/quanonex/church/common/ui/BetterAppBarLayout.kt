package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * An [AppBarLayout], except that it also keeps track of whether it is collapsed, scrolling, or expanded.
 */
class BetterAppBarLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attributeSet, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    enum class State { EXPANDED, COLLAPSED, SCROLLING }

    /** The current scroll state of the app bar. */
    var state = State.SCROLLING
        /**
         * Starts as SCROLLING until the first offset callback reports a real position.
         */
        private set

    /** Returns whether the app bar is collapsed. */
    val isCollapsed get() = state == State.COLLAPSED

    /** Returns whether the app bar is expanded. */
    val isExpanded get() = state == State.EXPANDED

    /** Returns whether the app bar is scrolling. */
    val isScrolling get() = state == State.SCROLLING

    init {
        // The view listens to its own offsets so the state follows every scroll without outside
        // wiring.
        addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        state = when {
            verticalOffset == 0 -> State.EXPANDED
            // The offset is zero or negative, so its magnitude is compared; with a range of 200,
            // an offset of -200 or beyond counts as collapsed.
            abs(verticalOffset) >= totalScrollRange -> State.COLLAPSED
            else -> State.SCROLLING
        }
    }
}
