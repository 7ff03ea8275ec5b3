/*
 * Shows a horizontally scrolling list of images and videos and acts as its own data source and
 * delegate. The current items live in a private list that drives the row count, row binding and
 * tap lookup. updateWith hands notifyDataSetChanged a DiffUtilCallback built from a snapshot of
 * the old items and the new list, plus a lambda that replaces the stored items. Each row is bound
 * by ImageOrVideoRowViewHolder, and a tap on a row is passed to onImageOrVideoClicked.
 */
package app.quanonex.church.common.ui.media.horizontalMediaRecylerView

import android.content.Context
import android.util.AttributeSet
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Video

class HorizontalMediaRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BetterRecyclerView(context, attrs, defStyleAttr),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate
{

    // Decides which old and new entries are the same item: two images match when their keys are
    // equal, and two videos always match. An image paired with a video, or any null entry, never
    // matches.
    class DiffUtilCallback(
        private var oldItems: List<ImageOrVideo?>,
        private var newItems: List<ImageOrVideo?>
    ) : BetterDiffCallback<ImageOrVideo>(oldItems, newItems)
    {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // getOrNull yields null for a position outside its list, so two such positions compare
            // equal here.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldImageOrVideo = oldItems.getOrNull(oldItemPosition)
            val newImageOrVideo = newItems.getOrNull(newItemPosition)
            return if (oldImageOrVideo is Image && newImageOrVideo is Image) {
                oldImageOrVideo.key == newImageOrVideo.key
            } else if (oldImageOrVideo is Video && newImageOrVideo is Video) {
                // Because any two videos count as the same item, a different video at a matched
                // spot is reported as a content change through areContentsTheSame, not as a
                // removal plus an insertion.
                true
            } else {
                false
            }
        }
    }

    // Properties

    private val imagesOrVideos: MutableList<ImageOrVideo> = mutableListOf()
    // Receives the tapped item; while this is null, taps do nothing.
    var onImageOrVideoClicked: ((ImageOrVideo) -> Unit)? = null

    // Initialization

    init {
        // Registering itself here means the row count, view types, holders and selection all come
        // from the methods below.
        dataSource = this
        delegate = this
        // This writes the orientation field declared in BaseRecyclerView; initialise there
        // overwrites it from the XML attributes whenever it is given any.
        orientation = HORIZONTAL
    }

    // -------------------------------------
    // Prepare View Holder For Display
    // -------------------------------------

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // A position past the end of the list returns early and leaves the holder showing whatever
        // it held before.
        val imageOrVideo = imagesOrVideos.getOrNull(position) ?: return
        // viewHolderForItemView only ever creates ImageOrVideoRowViewHolder, so this check holds
        // for every row built by this view.
        if (viewHolder is ImageOrVideoRowViewHolder) {
            viewHolder.updateWith(imageOrVideo)
        }
    }

    // -------------------------------------
    // Data Source
    // -------------------------------------

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return imagesOrVideos.size
    }

    // -------------------------------------
    // Methods
    // -------------------------------------

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // Positions outside the list are ignored, so a tap that arrives after the list has shrunk
        // does not crash.
        val imageOrVideo = imagesOrVideos.getOrNull(position) ?: return
        onImageOrVideoClicked?.invoke(imageOrVideo)
    }

    // -------------------------------------
    // Update With
    // -------------------------------------

    fun updateWith(imagesOrVideos: List<ImageOrVideo>) {
        // toList copies the current items, so the diff's old list stays intact when updateData
        // clears and refills the backing list.
        this.notifyDataSetChanged(
            DiffUtilCallback(
                oldItems = this.imagesOrVideos.toList(),
                newItems = imagesOrVideos
            ),
            updateData = {
                this.imagesOrVideos.clear()
                this.imagesOrVideos += imagesOrVideos
            }
        )
    }

    // -------------------------------------
    // View Holders
    // -------------------------------------

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return ImageOrVideoRowViewHolder(itemView)
    }

    // Every row returns the same layout resource as its view type, so all rows share one holder
    // type and recycle into each other.
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return R.layout.row_image_or_video
    }
}
