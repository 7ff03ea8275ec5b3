/*
 * Shows a round avatar for a group, a post creator or a user: it loads a remote thumbnail when one
 * exists and otherwise shows a placeholder. Every updateWith first resets the initials text and
 * the image view, undoing what a previous bind set, then either starts a Glide thumbnail load or
 * applies the placeholder directly. The RequestManager from the last load is kept so the next
 * reset can clear that load. The placeholder setter is also passed to loadThumbnail as its
 * callback.
 */
package app.quanonex.church.common.ui.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.databinding.ThumbnailViewBinding
import app.quanonex.church.model.Group
import app.quanonex.church.model.thumbnailUrl
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostType
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.initials
import com.bumptech.glide.RequestManager
import java.util.Locale

class ThumbnailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ThumbnailViewBinding.inflate(layoutInflater, this, true)
    /**
     * Holds the RequestManager returned by the most recent loadThumbnail call; null until a URL
     * has been loaded.
     */
    private var requestManager: RequestManager? = null

    fun updateWith(group: Group?) {
        resetInitialsTextView()
        resetImageView()
        val thumbnailUrl = group?.image?.thumbnailUrl
        if (thumbnailUrl != null) {
            requestManager = binding.thumbnailImageView.loadThumbnail(thumbnailUrl, true) {
                setGroupPlaceHolder()
            }
        } else {
            setGroupPlaceHolder()
        }
    }

    fun updateWith(post: Post) {
        resetInitialsTextView()
        resetImageView()
        // A post always has a creatorImage, so only its thumbnailUrl can be null here.
        val thumbnailUrl = post.creatorImage.thumbnailUrl
        if (thumbnailUrl != null) {
            requestManager = binding.thumbnailImageView.loadThumbnail(thumbnailUrl, true) {
                setPostCreatorPlaceHolder(post)
            }
        } else {
            setPostCreatorPlaceHolder(post)
        }
    }

    fun updateWith(user: MinimalUser?) {
        resetInitialsTextView()
        resetImageView()
        val thumbnailUrl = user?.image?.thumbnailUrl
        if (thumbnailUrl != null) {
            requestManager = binding.thumbnailImageView.loadThumbnail(thumbnailUrl, true) {
                setUserPlaceHolder(user)
            }
        } else {
            setUserPlaceHolder(user)
        }
    }

    /**
     * Undoes every change the placeholders make (scale type, background, tint), so a reused view
     * does not keep group styling when it shows a photo.
     */
    private fun resetImageView() {
        binding.thumbnailImageView.clear(requestManager)
        binding.thumbnailImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.thumbnailImageView.background = null
        binding.thumbnailImageView.imageTintList = null
    }

    private fun resetInitialsTextView() {
        binding.initialsTextView.text = ""
        binding.initialsTextView.isVisible = false
    }

    private fun setGroupPlaceHolder() {
        binding.thumbnailImageView.setImageDrawable(drawable(R.drawable.ic_group_placeholder))
        binding.thumbnailImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding.thumbnailImageView.background = drawable(R.drawable.ic_picture_placeholder)
        binding.thumbnailImageView.imageTintList = colorStateList(R.color.white)
    }

    /**
     * Group and feed posts use the group icon; user posts get the generic user icon, not initials,
     * because no user is passed.
     */
    private fun setPostCreatorPlaceHolder(post: Post) = when(post.type) {
        PostType.FEED, PostType.GROUP -> setGroupPlaceHolder()
        PostType.USER -> setUserPlaceHolder(null)
    }

    private fun setUserPlaceHolder(user: MinimalUser?) {
        if (user == null) {
            binding.thumbnailImageView.setImageDrawable(drawable(R.drawable.ic_user_placeholder))
        } else {
            binding.initialsTextView.isVisible = true
            // Locale.ROOT keeps the uppercasing the same on every device locale; for example,
            // Turkish rules would turn "i" into a dotted capital.
            binding.initialsTextView.text = user.initials.uppercase(Locale.ROOT)
            binding.thumbnailImageView.background = drawable(R.drawable.shape_circle_church_specific)
        }
    }

    /**
     * Does the same reset that every updateWith starts with.
     */
    fun prepareForReuse() {
        resetInitialsTextView()
        resetImageView()
    }
}
