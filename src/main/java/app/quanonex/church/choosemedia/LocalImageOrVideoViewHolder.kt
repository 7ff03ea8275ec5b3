/*
 * Binds one grid cell showing a device image or video with its selection state.
 */
package app.quanonex.church.choosemedia

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.datetime.formatPeriod
import app.quanonex.church.common.extension.glide.loadLocalImageOrVideo
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowLocalImageOrVideoBinding
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo
import org.joda.time.Duration

class LocalImageOrVideoViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowLocalImageOrVideoBinding = RowLocalImageOrVideoBinding.bind(itemView)

    /**
     * Every view property is set on each call, because recycled holders keep the values from their
     * previous item. For example, the text is set to null for images so that a video's duration
     * does not linger. The checkbox drawable is also set while the checkbox is hidden.
     */
    fun updateWith(localImageOrVideo: LocalImageOrVideo, isSelectable: Boolean, isSelected: Boolean) {
        binding.pictureImageView.loadLocalImageOrVideo(localImageOrVideo)
        val isVideo = localImageOrVideo is LocalVideo
        binding.durationTextView.isVisible = isVideo
        binding.playImageView.isVisible = isVideo
        // Joda's Duration(long) takes milliseconds, so the video's duration value is read as a
        // millisecond count before it is formatted.
        binding.durationTextView.text = if (localImageOrVideo is LocalVideo) Duration(localImageOrVideo.duration.toLong()).formatPeriod() else null
        val checkboxDrawable = ContextCompat.getDrawable(context, if (isSelected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox)
        binding.checkBoxImageView.isVisible = isSelectable
        binding.checkBoxImageView.setImageDrawable(checkboxDrawable)
        // This throws if the item view's context does not resolve to an activity. A selected item
        // gets the church colour tint on a white circle, and an unselected one gets a white tint
        // with no background.
        binding.checkBoxImageView.imageTintList = context.activity!!.colorStateList(
            if (isSelected) R.color.churchSpecificColor else R.color.white
        )
        binding.checkBoxImageView.background = if (isSelected) ContextCompat.getDrawable(context, R.drawable.shape_circle_white) else null

        binding.checkedOverlay.isVisible = isSelected
    }
}
