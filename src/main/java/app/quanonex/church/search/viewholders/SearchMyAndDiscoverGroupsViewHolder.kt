/*
 * Builds two strips of group cells, my groups and discover groups, and rebuilds both from scratch
 * on every updateWith. Spacing comes from BetterGridRecyclerView.calculateInterItemSpacing, using
 * the parent view, the row item width, the column count and 32 dp. Each cell gets half that
 * spacing as side margin, and each strip gets it as padding. Every cell forwards taps to
 * onGroupClickListener.
 */
package app.quanonex.church.search.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.maxNumberOfColumns
import app.quanonex.church.common.extension.android.setMarginHorizontal
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.layoutInflater
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSearchGroupBinding
import app.quanonex.church.databinding.RowSearchMyAndDiscoverGroupsBinding
import app.quanonex.church.search.SearchMyAndDiscoverGroupsViewModel
import app.quanonex.church.search.models.SearchGroup

class SearchMyAndDiscoverGroupsViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowSearchMyAndDiscoverGroupsBinding = RowSearchMyAndDiscoverGroupsBinding.bind(itemView)
    var onGroupClickListener: ((SearchGroup) -> Unit)? = null
    override var hasDivider: Boolean = false

    init {
        // clipToOutline makes children clip to each layout's outline, for example a rounded
        // background.
        binding.myGroupsLinearLayout.clipToOutline = true
        binding.discoverGroupsLinearLayout.clipToOutline = true
    }

    /**
     * The margin is applied after addView, because a root inflated without a parent has no layout
     * params until it is added.
     */
    private fun addToView(linearLayout: LinearLayout, group: SearchGroup, margin: Int) {
        val groupBinding = getRowSearchGroupBinding(group)
        linearLayout.addView(groupBinding.root)
        groupBinding.root.setMarginHorizontal(margin)
    }

    private fun getRowSearchGroupBinding(group: SearchGroup): RowSearchGroupBinding {
        // Each call inflates a new cell without a parent, so cells are created fresh on every
        // update rather than recycled.
        val groupBinding = RowSearchGroupBinding.inflate(layoutInflater)
        val thumbnailUrl = FileApiImpl.fileUrl(group.image?.thumbnailKey)
        if (thumbnailUrl == null) {
            groupBinding.placeholderImageView.visibility = View.VISIBLE
        } else {
            groupBinding.imageView.loadThumbnail(thumbnailUrl)
        }
        groupBinding.textView.text = group.name
        groupBinding.root.setScaleEffectOnTouch()
        // The lambda captures this group, so each cell reports its own group. The listener is read
        // at tap time, so it can be set after updateWith.
        groupBinding.root.setOnClickListener {
            this@SearchMyAndDiscoverGroupsViewHolder.onGroupClickListener?.invoke(group)
        }
        return groupBinding
    }

    fun updateWith(parent: ViewGroup, viewModel: SearchMyAndDiscoverGroupsViewModel) {
        // The destructuring takes my groups from component1 and discover groups from component2 of
        // the view model.
        val (myGroups, discoverGroups) = viewModel
        val spaces = BetterGridRecyclerView.calculateInterItemSpacing(
            parent,
            SearchGroupRowViewHolder.itemWidth(resources),
            context.maxNumberOfColumns,
            dp(32)
        )

        // Cells take half the spacing on each side, and the strip adds half again as side padding.
        // With 12 px spacing, neighbouring cells sit 6+6 px apart, and the outer cells sit 6+6 px
        // from the edge.
        val horizontalMargin =  spaces / 2
        // Bottom padding is at least 8 dp: a spacing of 4 dp becomes 8 dp, while 12 dp stays 12
        // dp.
        val verticalMargin = if (spaces >= dp(8)) spaces else dp(8)

        // A section with no groups is hidden, but its layout is still cleared and padded again.
        binding.myGroupsContainerView.visibility = if (myGroups.isNotEmpty()) View.VISIBLE else View.GONE
        // Removing all views first keeps repeated updateWith calls from stacking duplicate cells.
        binding.myGroupsLinearLayout.removeAllViews()
        binding.myGroupsLinearLayout.setPadding(horizontalMargin, spaces, horizontalMargin, verticalMargin)
        myGroups.forEach { group ->
            addToView(linearLayout = binding.myGroupsLinearLayout, group, horizontalMargin)
        }

        binding.discoverGroupsContainerView.visibility = if (discoverGroups.isNotEmpty()) View.VISIBLE else View.GONE
        binding.discoverGroupsLinearLayout.removeAllViews()
        binding.discoverGroupsLinearLayout.setPadding(horizontalMargin, spaces, horizontalMargin, verticalMargin)
        discoverGroups.forEach { group ->
            addToView(linearLayout = binding.discoverGroupsLinearLayout, group, horizontalMargin)
        }
    }
}
