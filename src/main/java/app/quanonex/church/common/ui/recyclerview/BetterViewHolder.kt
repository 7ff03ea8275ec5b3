/*
 * Base view holder that wraps item-view click and long-click handling, picks a row background from
 * the row's place in its section, and offers empty hooks for subclasses. The long-click listener
 * is also kept in a field, which is how hasOnLongClickListener reports whether one is set. The
 * background choice checks the highlight flag first and the section position second.
 */
package app.quanonex.church.common.ui.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.drawable

open class BetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var longClickListener: ((View) -> Unit)? = null

    /**
     * The wrapper is installed even when null is passed, so the item view stays clickable but a
     * tap then does nothing.
     */
    open fun setOnClickListener(clickListener: ((View) -> Unit)?) {
        itemView.setOnClickListener { view -> clickListener?.invoke(view) }
    }

    /**
     * The listener is stored so hasOnLongClickListener can report it. The handler always returns
     * true, so the long press is consumed even when the listener is null.
     */
    open fun setOnLongClickListener(longClickListener: ((View) -> Unit)?) {
        this.longClickListener = longClickListener
        itemView.setOnLongClickListener { view ->
            longClickListener?.invoke(view)
            true
        }
    }

    /**
     * The branch order matters: the combined first-and-last case must come before the single
     * cases, or a lone row would get only top corners. Example: highlight false, isFirstInSection
     * false, isLastInSection true gives the bottom-rounded white shape. All three false gives the
     * plain square.
     */
    fun getBackgroundDrawable(
        isFirstInSection: Boolean,
        isLastInSection: Boolean,
        useChurchSpecificHighlight: Boolean = false
    ) =
        // In case there is no section and the view is the only one in the recyclerview,
        // make sure rounded corner of the background drawable is used
        drawable(
            when {
                (useChurchSpecificHighlight && isFirstInSection && isLastInSection) ->
                    R.drawable.shape_square_rounded_corner_16dp_church_specific_highlight_with_ripple
                (useChurchSpecificHighlight && isFirstInSection) ->
                    R.drawable.shape_square_top_rounded_corner_16dp_church_specific_highlight_with_ripple
                (useChurchSpecificHighlight && isLastInSection) ->
                    R.drawable.shape_square_bottom_rounded_corner_16dp_church_specific_highlight_with_ripple
                (useChurchSpecificHighlight) ->
                    R.drawable.shape_square_church_specific_highlight_with_ripple
                (isFirstInSection && isLastInSection) ->
                    R.drawable.shape_square_rounded_corner_16dp_white_with_ripple
                (isFirstInSection) ->
                    R.drawable.shape_square_top_rounded_corner_16dp_white_with_ripple
                (isLastInSection) ->
                    R.drawable.shape_square_bottom_rounded_corner_16dp_white_with_ripple
                else ->
                    R.drawable.shape_square_white_with_ripple
            }
        )

    /**
     * This is true only after setOnLongClickListener was given a non-null listener. Passing null
     * later sets it back to false.
     */
    val hasOnLongClickListener: Boolean
        get() = longClickListener != null

    open fun prepareForDisplay() {}

    open fun prepareForReuse() {}

    open var hasDivider = true
}
