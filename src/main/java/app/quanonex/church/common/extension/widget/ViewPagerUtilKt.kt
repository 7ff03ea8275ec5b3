package app.quanonex.church.common.extension.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * Register a [ViewPager2.OnPageChangeCallback] on the pager that listens to page scroll state changes.
 *
 * @see ViewPager2.OnPageChangeCallback
 * @see onPageScrolled
 * @see onPageSelected
 * @see onUserScroll
 */
fun ViewPager2.onPageScrollStateChanged(handler: (Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(newState: Int) = handler(newState)
    })
}

/**
 * Register a [ViewPager2.OnPageChangeCallback] on the pager that listens to page scrolled changes.
 *
 * @see ViewPager2.OnPageChangeCallback
 * @see onPageScrollStateChanged
 * @see onPageSelected
 * @see onUserScroll
 */
fun ViewPager2.onPageScrolled(handler: (Int, Float, Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            handler(position, positionOffset, positionOffsetPixels)
    })
}

/**
 * Register a [ViewPager2.OnPageChangeCallback] on the pager that listens to page selected changes.
 *
 * @see ViewPager2.OnPageChangeCallback
 * @see onPageScrollStateChanged
 * @see onPageScrolled
 * @see onUserScroll
 */
fun ViewPager2.onPageSelected(handler: (Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = handler(position)
    })
}

/**
 * Convenience method that fires whenever the pager enters the dragging state.
 *
 * @see onPageScrollStateChanged
 */
fun ViewPager2.onUserScroll(handler: () -> Unit) {
    onPageScrollStateChanged { state ->
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) handler()
    }
}

/**
 * A convenience method to scroll a ViewPager to a specified position.
 * A smooth scroll to an adjacent page is animated through a fake drag.
 *
 * @param page The page to navigate to.
 * @param smooth If true, the transition will be animated.
 */
fun ViewPager2.scrollToPage(page: Int, smooth: Boolean) {
    // Negative pages are ignored rather than passed to the pager.
    if (page < 0) {
        return
    }
    // Only adjacent pages get the fake-drag animation; longer jumps fall back to setCurrentItem.
    if (smooth && Math.abs(currentItem - page) == 1) {
        var previousValue = 0

        // The target offset is one page width in pixels, signed by direction: moving from page 2
        // to 3 on a 1080px pager animates 0 to 1080, and 3 to 2 animates 0 to -1080.
        ValueAnimator.ofInt(0, width * (page - currentItem)).apply {
            // Drag by the difference between the current and the previous animated offset
            addUpdateListener { valueAnimator ->
                val currentValue = valueAnimator.animatedValue as Int
                // Fake drag offsets are negated because dragging left (negative) advances to the
                // next page; only the delta since the previous frame is applied, since fakeDragBy
                // is relative.
                this@scrollToPage.fakeDragBy(-(currentValue - previousValue).toFloat())
                previousValue = currentValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // A fake drag must be started before any fakeDragBy call and ended afterwards,
                    // or the pager rejects the drag and does not settle on a page.
                    this@scrollToPage.beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@scrollToPage.endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            interpolator = AccelerateDecelerateInterpolator()
            duration = 300L
            start()
        }
    } else {
        // Jumping while a fake drag is running would conflict with the animated drag, so the
        // request is dropped in that case.
        if (!isFakeDragging) {
            setCurrentItem(page, smooth)
        }
    }
}
