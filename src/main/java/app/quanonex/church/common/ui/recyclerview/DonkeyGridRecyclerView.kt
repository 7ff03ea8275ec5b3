/*
 * Grid list view that gives the activity's action bar, and any views added as alternative
 * toolbars, a shadow while the content is scrolled away from the top. A scroll listener added in
 * init recomputes the elevation on every scroll event. It reads the on/off flag and the toolbar
 * set at that moment, so both can be changed after construction.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.activity

class DonkeyGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasyGridRecyclerView(
    context, attrs, defStyleAttr
) {

    /**
     * This is a set, so adding the same view twice keeps one entry. It is replaced by a new set on
     * each add, not changed in place.
     */
    private var alternativeToolbars: Set<View> = setOf()

    init {
        addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // When the flag is off, elevations keep their last value and are not reset to
                    // zero.
                    if (showElevationWhenScrollViewIsBelowToolbar) {
                        // Set elevation to create drop shadow which separates actionbar from list
                        val elevation = if (canScrollVertically(-1)) {
                            this@DonkeyGridRecyclerView.dimen(R.dimen.toolbar_elevation).toFloat()
                        } else {
                            0f
                        }
                        // This is null when the host activity is not an AppCompatActivity or has
                        // no action bar. In that case only the alternative toolbars change.
                        supportActionBar?.setElevation(elevation)
                        alternativeToolbars.forEach { it.setElevation(elevation) }
                    }
                }
            })
    }

    /**
     * This is read only inside the scroll callback, so it can be switched at any time.
     */
    var showElevationWhenScrollViewIsBelowToolbar = true

    private val supportActionBar: ActionBar?
        get() {
            return (this.activity as? AppCompatActivity)?.supportActionBar
        }

    /**
     * The vararg array is merged into the existing set. Views only take effect from the next
     * scroll event.
     */
    fun addAlternativeToolbars(vararg view: View) {
        alternativeToolbars = alternativeToolbars + view
    }
}
