/*
 * A full-screen overlay that lists groups and opens with a circular reveal placed over a
 * select-group button. Setting groups, or calling show, diffs the new list against the last one
 * applied and pushes the change to the recycler view, which then reads rows back through the data
 * source methods here. Picking a row passes the group to onGroupSelected and hides the overlay,
 * and tapping the dismiss view also hides it. The delegate hears of show before any animation
 * starts, and of hide only after the closing reveal ends.
 */
package app.quanonex.church.common.ui.donkey.selectgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.android.animation.addOnAnimationStartListener
import app.quanonex.church.common.extension.android.animation.alphaAnimator
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.marginBottom
import app.quanonex.church.common.extension.android.marginEnd
import app.quanonex.church.common.extension.android.marginStart
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.SelectGroupListViewBinding
import app.quanonex.church.model.Group
import app.quanonex.church.model.Position

import kotlin.math.hypot

class SelectGroupListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    interface Delegate {
        fun onSelectGroupListViewHidden() { }
        fun onShowSelectGroupListView() { }
    }

    /**
     * Inflating with attachToParent set to true makes the layout's views children of this
     * FrameLayout during construction.
     */
    private val binding: SelectGroupListViewBinding =
            SelectGroupListViewBinding.inflate(
                layoutInflater,
                this,
                true
            )

    /**
     * Each assignment pushes a diff at once, so the rows update even while the overlay is
     * invisible.
     */
    var groups: List<Group> = emptyList()
        set(value) {
            field = value
            updateRecyclerView()
        }
    /**
     * Holds the list most recently pushed to the recycler view, which serves as the old side of
     * the next diff.
     */
    private var previousGroups: List<Group> = emptyList()

    var delegate: Delegate? = null
    var onGroupSelected: ((Group) -> Unit)? = null

    private val duration = 300L
    private var animationCenterX = 0
    private var animationCenterY = 0

    init {
        // Set initial state.
        visibility = View.INVISIBLE

        // Children of the container are clipped to its outline, which also bounds what the reveal
        // shows.
        binding.selectGroupListContainer.clipToOutline = true

        binding.selectGroupDismissView.setOnClickListener {
            hide()
        }

        binding.selectGroupRecyclerview.dataSource = this
        binding.selectGroupRecyclerview.delegate = this
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): SelectGroupRowViewHolder {
        return SelectGroupRowViewHolder(itemView)
    }

    override fun viewTypeForRow(
        recyclerView: BetterRecyclerView,
        position: Int
    ): Int {
        return R.layout.row_select_group
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // An out-of-range position leaves the holder untouched instead of throwing.
        val group = groups.getOrNull(position) ?: return
        (viewHolder as SelectGroupRowViewHolder).updateWith(group)
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return groups.size
    }

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        val group = groups.getOrNull(position) ?: return
        // The callback runs before hide starts, so the receiver gets the group while the overlay
        // is still on screen.
        onGroupSelected?.invoke(group)
        hide()
    }

    private fun updateRecyclerView() {
        binding.selectGroupRecyclerview
            .notifyDataSetChanged(
            DiffCallback(
                oldList = previousGroups,
                newList = groups
            )
        )
        // This must run after the diff is pushed, so that the next call compares against this
        // list; repeating the call with an unchanged list yields a diff with no changes.
        previousGroups = groups
    }

    fun show(
        selectGroupButtonView: SelectGroupButtonView,
        touchDownPosition: Position
    ) {
        // Notify delegate.
        delegate?.onShowSelectGroupListView()

        // Update recyclerView.
        updateRecyclerView()

        // Get view location.
        val location = selectGroupButtonView.locationOnScreen
        val locationBeginX = location[0]
        val locationEndX = locationBeginX + selectGroupButtonView.getContainerWidth()
        // For example, a button at screen x 40 with a container width of 200 spans 40 to 240. A
        // touch at 100 centres the reveal at x 100, while a touch at 300 falls back to x 0.
        val touchX = touchDownPosition.x.toInt()

        // Check if the touch is within the button boundaries.
        // If it is, animate reveal from the touch point.
        val touchInsideButton = locationBeginX <= touchX && touchX <= locationEndX

        // Calculate maximum radius.
        val maxRadius = hypot(
            binding.selectGroupListContainer.width.toDouble(),
            binding.selectGroupListContainer.height.toDouble()
        ).toFloat()

        // The diagonal of the container is the farthest any point of it can lie from the centre,
        // so that radius always fills it; a 300 by 400 container gives 500.
        animationCenterX = if (touchInsideButton) {
            touchDownPosition.x.toInt()
        } else {
            0
        }
        // Because the container's top margin matches the button's screen y, half the button's
        // height sets the reveal's centre on the button's vertical middle.
        animationCenterY = selectGroupButtonView.height / 2

        // Apply margins.
        binding.selectGroupListContainer.apply {
            this.marginTop = location[1]
            // The start and end margins copy the button's own margins, or 0 when its layout params
            // carry no margins.
            this.marginStart =
                (selectGroupButtonView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
            this.marginEnd =
                (selectGroupButtonView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
            this.marginBottom = this@SelectGroupListView.dp(72)
        }

        // The overlay itself must be visible before the animators run, while the container only
        // appears when the reveal starts.
        isVisible = true

        binding.selectGroupDismissView
            .alphaAnimator(1f)
            .setDuration(duration)
            .start()

        ViewAnimationUtils.createCircularReveal(
            binding.selectGroupListContainer,
            animationCenterX,
            animationCenterY,
            0f,
            maxRadius
        ).apply {
            addOnAnimationStartListener {
                binding.selectGroupListContainer.isVisible = true
            }
        }.setDuration(duration)
            .start()
    }

    /**
     * Collapses from the container's top-left corner, whatever point show opened from. A second
     * call while the overlay is already hidden still runs both animations and notifies the
     * delegate again.
     */
    fun hide() {
        // Calculate maximum radius.
        val maxRadius = hypot(
            binding.selectGroupListContainer.width.toDouble(),
            binding.selectGroupListContainer.height.toDouble()
        ).toFloat()

        binding.selectGroupDismissView
            .alphaAnimator(0f)
            .setDuration(duration)
            .start()

        ViewAnimationUtils.createCircularReveal(
            binding.selectGroupListContainer,
            0,
            0,
            maxRadius,
            0f
        ).apply {
            addOnAnimationEndListener {
                // The order is container, then the whole overlay, then the delegate, so the
                // delegate sees everything already hidden.
                binding.selectGroupListContainer.isVisible = false
                visibility = View.INVISIBLE
                delegate?.onSelectGroupListViewHidden()
            }
        }.setDuration(duration)
            .start()
    }

    /**
     * Rows match by _id, and they are redrawn only when one of the four fields compared below
     * differs. A position beyond either list reads as null, and two nulls compare as equal.
     */
    class DiffCallback(
        oldList: List<Group>,
        newList: List<Group>
    ) : BetterDiffCallback<Group>(oldList, newList) {

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldGroup = oldList.getOrNull(oldItemPosition)
            val newGroup = newList.getOrNull(newItemPosition)
            return oldGroup?.image == newGroup?.image
                    && oldGroup?.name == newGroup?.name
                    && oldGroup?.numberOfApprovedMembers == newGroup?.numberOfApprovedMembers
                    && oldGroup?.isSelected == newGroup?.isSelected
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldGroup = oldList.getOrNull(oldItemPosition)
            val newGroup = newList.getOrNull(newItemPosition)
            return oldGroup?._id == newGroup?._id
        }
    }
}
