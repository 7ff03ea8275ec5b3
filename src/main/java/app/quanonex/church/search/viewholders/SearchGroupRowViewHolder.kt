/*
 * Binds one search group cell: a thumbnail, or a placeholder when no URL is available, plus the
 * group name. The touch scale effect is set once at construction. The companion's 78 dp width is
 * shared with the combined groups row, which uses it to compute spacing between cells.
 */
package app.quanonex.church.search.viewholders

import android.content.res.Resources
import android.view.View
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSearchGroupBinding
import app.quanonex.church.search.models.SearchGroup

class SearchGroupRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowSearchGroupBinding = RowSearchGroupBinding.bind(itemView)

    companion object {

        fun itemWidth(resources: Resources): Int {
            return resources.dp(78)
        }
    }

    init {
        itemView.setScaleEffectOnTouch()
    }

    fun updateWith(group: SearchGroup) {
        val thumbnailUrl = FileApiImpl.fileUrl(group.image?.thumbnailKey)
        // A null URL shows the placeholder. Otherwise the placeholder is set back to INVISIBLE,
        // since a recycled holder may still show it from an earlier group.
        if (thumbnailUrl == null) {
            binding.placeholderImageView.visibility = View.VISIBLE
        } else {
            binding.placeholderImageView.visibility = View.INVISIBLE
            binding.imageView.loadThumbnail(thumbnailUrl)
        }
        binding.textView.text = group.name
    }
}
