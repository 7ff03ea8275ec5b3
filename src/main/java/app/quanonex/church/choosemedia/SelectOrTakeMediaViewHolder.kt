/*
 * Binds the placeholder cells that offer to take a picture, select pictures or select videos. The
 * icon and label are chosen from the placeholder's name flags.
 */
package app.quanonex.church.choosemedia

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSelectOrTakeMediaBinding
import app.quanonex.church.model.LocalImage

class SelectOrTakeMediaViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowSelectOrTakeMediaBinding = RowSelectOrTakeMediaBinding.bind(itemView)

    fun updateWith(localImage: LocalImage, canSelectMultiple: Boolean) {
        // The take-picture flag is checked first, then the video flag. Any other name, including
        // the select-picture one, falls through to the pictures icon.
        binding.rowSelectOrTakeMediaImageButton.setImageDrawable(drawable(if (localImage.isTakePicture) {
            R.drawable.ic_camera_filled
        } else if (localImage.isSelectVideo) {
            R.drawable.ic_play
        } else {
            R.drawable.ic_pictures
        }))
        binding.rowSelectOrTakeMediaTextView.text = if (localImage.isTakePicture) {
            getString(R.string.take_a_picture)
        } else if (localImage.isSelectVideo) {
            getString(R.string.select_videos)
        } else if (canSelectMultiple) {
            getString(R.string.select_pictures)
        } else {
            getString(R.string.select_a_picture)
        }
    }
}
