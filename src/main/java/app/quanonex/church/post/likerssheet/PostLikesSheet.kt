/*
 * Shows a bottom-sheet dialog listing a post's likes and serves as both data source and delegate
 * for its BetterRecyclerView. notifyDataChanged diffs a snapshot of the current likes against the
 * new list. It passes the recycler view a callback that replaces the stored likes. Row taps turn
 * the like into a MinimalUser for onUserClicked. The likes list is the one state read by counting,
 * binding and selection.
 */
package app.quanonex.church.post.likerssheet

import android.content.Context
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.PostLikesSheetBinding
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.toMinimalUser
import app.quanonex.church.user.MinimalUser
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class PostLikesSheet(
    context: Context
) : BottomSheetDialog(context), CoroutineScope by MainScope(), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    private val binding = PostLikesSheetBinding.inflate(layoutInflater)
    private val likes = mutableListOf<PostLike>()
    var onUserClicked: ((MinimalUser) -> Unit)? = null

    init {
        setContentView(binding.root)

        // The collapsed sheet peeks exactly the card's minimum height.
        behavior.peekHeight = binding.postLikesSheetCardView.minimumHeight
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        binding.postLikesSheetCardView.clipToOutline = true
        binding.postLikesSheetRecyclerView.dataSource = this
        binding.postLikesSheetRecyclerView.delegate = this
    }

    /**
     * toList copies likes, so the diff's old side stays fixed even after updateLikes clears the
     * backing list.
     */
    private fun createDiffUtilCallback(
        newItems: List<PostLike>
    ) = DiffUtilCallback(
        oldItems = likes.toList(),
        newItems = newItems
    )

    /**
     * Mutates in place because likes is a val read by every data-source method.
     */
    private fun updateLikes(newItems: List<PostLike>) {
        likes.clear()
        likes.addAll(newItems)
    }

    fun notifyDataChanged(
        newLikes: List<PostLike>
    ) {
        binding.postLikesSheetRecyclerView.notifyDataSetChanged(
            createDiffUtilCallback(newLikes),
            updateData = { updateLikes(newLikes) }
        )
    }

    override fun numberOfRows(
        recyclerView: BetterRecyclerView
    ) = likes.size

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // getOrNull ignores taps past the list end, and a null onUserClicked drops the tap.
        likes.getOrNull(position)?.toMinimalUser()?.let { minimalUser ->
            onUserClicked?.invoke(minimalUser)
        }
    }

    override fun viewTypeForRow(
        recyclerView: BetterRecyclerView,
        position: Int
    ) = R.layout.row_post_like

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ) = PostLikeRowViewHolder(
        itemView = itemView
    )

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Out-of-range positions return early, and only PostLikeRowViewHolder instances get bound.
        val like = likes.getOrNull(position) ?: return
        if (viewHolder is PostLikeRowViewHolder) {
            viewHolder.updateWith(like)
        }
    }

    class DiffUtilCallback(
        private val oldItems: List<PostLike>,
        private val newItems: List<PostLike>
    ) : BetterDiffCallback<PostLike>(oldItems, newItems) {

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // Rows match by userId. Two out-of-range positions both yield null and count as the
            // same.
            return oldItem?.userId == newItem?.userId
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // Whether a row rebinds depends on how PostLike defines equals.
            return oldItem == newItem
        }
    }
}
