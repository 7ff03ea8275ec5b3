/*
 * Binds one square tile with an image and a name for one of three sources: an installed app's
 * ResolveInfo, a ThirdPartyAppInfo or a Group. Both app overloads load the icon directly and hide
 * the placeholder. The group overload shows the placeholder when the group has no thumbnail URL,
 * or when loadThumbnail runs its callback. prepareForReuse clears the image view when the row is
 * recycled.
 */
package app.quanonex.church.user.profile

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.View

import app.quanonex.church.common.ThirdPartyAppInfo
import app.quanonex.church.common.extension.android.getActivityName
import app.quanonex.church.common.extension.android.getApplicationIcon
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowImageWithTextSquareBinding
import app.quanonex.church.model.Group
import app.quanonex.church.model.thumbnailUrl

import com.bumptech.glide.RequestManager

class ImageWithTextSquareRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowImageWithTextSquareBinding.bind(itemView)

    private var requestManager: RequestManager? = null

    // Init

    init {
        itemView.setScaleEffectOnTouch()
    }

    // Update

    fun updateWith(packageManager: PackageManager, appInfo: ResolveInfo) {
        binding.imageView.loadImage(appInfo.getApplicationIcon(packageManager))
        binding.nameTextView.text = appInfo.getActivityName(packageManager)
        binding.imageViewPlaceHolder.visibility = View.GONE
    }

    fun updateWith(thirdPartyAppInfo: ThirdPartyAppInfo) {
        binding.imageView.loadImage(thirdPartyAppInfo.icon)
        binding.nameTextView.text = thirdPartyAppInfo.name
        binding.imageViewPlaceHolder.visibility = View.GONE
    }

    fun updateWith(group: Group) {
        loadImageIfPossible(group)
        binding.nameTextView.text = group.name
    }

    /**
     * With no thumbnail URL the placeholder stays visible and nothing loads; with a URL it starts
     * hidden, and the callback passed to loadThumbnail can show it again.
     */
    private fun loadImageIfPossible(group: Group) {
        val thumbnailUrl = group.image.thumbnailUrl
        val shouldLoadImage = (thumbnailUrl != null)
        binding.imageViewPlaceHolder.visibility = if (shouldLoadImage.not()) View.VISIBLE else View.GONE

        if (thumbnailUrl != null) {
            binding.imageView.loadThumbnail(thumbnailUrl, true) { binding.imageViewPlaceHolder.visibility = View.VISIBLE }
        }
    }

    /**
     * Clearing here keeps a recycled tile from showing the previous item's image while the next
     * one loads.
     */
    override fun prepareForReuse() {
        binding.imageView.clear(requestManager)
    }
}
