/*
 * Draws the action bar under a post: a like button, comment and share buttons, and an optional
 * summary row of like icons and a like count. The owner sets the callback properties and then
 * calls updateWith, or updateLike and updateNumberOfComments one at a time, whenever the post
 * changes. The view only forwards taps to those callbacks and never changes the post itself. The
 * private like field keeps the signed-in user's last shown like, so that the next tap can toggle
 * it.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.android.isMostCompactSupportedWidth
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.PostToolbarViewBinding
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.getTinyDrawable

class PostToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PostToolbarViewBinding.inflate(layoutInflater, this, true)

    /**
     * Set only at the end of updateLike, so it stays null until the first update and a tap before
     * then reports LOVE.
     */
    private var like: LikeType? = null

    var onCreateCommentButtonClicked: (() -> Unit)? = null
    var onCommentsButtonClicked: (() -> Unit)? = null
    var onLikeButtonClicked: ((LikeType?) -> Unit)? = null
    var onLikeButtonLongClicked: ((LikeButton) -> Unit)? = null
    var onShareButtonClicked: (() -> Unit)? = null
    /**
     * The setter registers a new container listener on each assignment, so assigning null leaves a
     * listener that does nothing.
     */
    var onShowPostLikersButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.postToolbarLikesContainer.setOnClickListener { value?.invoke() }
        }

    init {
        // The share label is hidden on the narrowest supported width, leaving only the share
        // button.
        binding.postToolbarShareTextView.isVisible = !context.isMostCompactSupportedWidth()

        binding.postToolbarLikeButton.setOnLongClickListener {
            // This stops parent views, such as a scrolling list, from taking over the touch while
            // the long press is handled. Returning true consumes the event, so the ordinary click
            // listener does not also fire.
            it.parent.requestDisallowInterceptTouchEvent(true)
            onLikeButtonLongClicked?.invoke(binding.postToolbarLikeButton)
            true
        }
        binding.postToolbarLikeButton.setOnClickListener {
            // Tapping toggles between no like and a LOVE like
            onLikeButtonClicked?.invoke(if (like != null) null else LikeType.LOVE)
        }
        binding.postToolbarCreateCommentButton.setOnClickListener { onCreateCommentButtonClicked?.invoke() }
        binding.postToolbarCommentsButton.setOnClickListener { onCommentsButtonClicked?.invoke() }
        binding.postToolbarShareButton.setOnClickListener { onShareButtonClicked?.invoke() }
    }

    // region Public methods
    fun updateLike(post: Post, allowAnimation: Boolean = false) {
        val likes = post.likes

        val likeFromSignedInUser = likes?.likeFromSignedInUser
        // Null likes count as zero likes with no popular types, so the summary row is hidden and
        // every icon slot is cleared.
        val totalLikeCount = likes?.totalLikeCount ?: 0
        val mostPopularLikes = likes?.mostPopularLikes ?: emptyList()
        // The row is shown only when someone other than the signed-in user has liked the post. For
        // example, a post whose single like comes from the user (count 1) stays hidden, while one
        // like from someone else (count 1, no own like) shows the row.
        val visible = mostPopularLikes.isNotEmpty() &&
            (
                (likeFromSignedInUser != null && totalLikeCount > 1) ||
                    (likeFromSignedInUser == null && totalLikeCount > 0)
                )

        // Up to three of the most popular like types get an icon, and each missing slot is hidden
        // below.
        val firstLikeDrawable = mostPopularLikes.getOrNull(0)?.getTinyDrawable()
        val secondLikeDrawable = mostPopularLikes.getOrNull(1)?.getTinyDrawable()
        val thirdLikeDrawable = mostPopularLikes.getOrNull(2)?.getTinyDrawable()

        // The toolbar is 96 dp tall with the summary row and 48 dp without it, and the inner
        // container is kept at the same height.
        layoutHeight = dp(if (visible) 96 else 48)

        binding.postToolbarContainer.layoutHeight = layoutHeight

        binding.postToolbarLikesContainer.isVisible = visible
        if (allowAnimation) {
            binding.postToolbarLikesContainer.beginDelayedTransition(ParallelAutoTransition())
        }

        binding.postToolbarFirstLikeImageView.isVisible = firstLikeDrawable != null
        binding.postToolbarFirstLikeImageView.setImageDrawable(firstLikeDrawable?.let { drawable(it) })

        binding.postToolbarSecondLikeImageView.isVisible = secondLikeDrawable != null
        binding.postToolbarSecondLikeImageView.setImageDrawable(secondLikeDrawable?.let { drawable(it) })

        binding.postToolbarThirdLikeImageView.isVisible = thirdLikeDrawable != null
        binding.postToolbarThirdLikeImageView.setImageDrawable(thirdLikeDrawable?.let { drawable(it) })

        binding.postToolbarLikeCreatorsTextView.text = likes?.getLikeCountText(context)

        binding.postToolbarDivider.isVisible = visible

        // The button animates only when animation is allowed and the user has a like, so removing
        // a like is never animated.
        binding.postToolbarLikeButton.update(likeFromSignedInUser, allowAnimation && likeFromSignedInUser != null)

        like = likeFromSignedInUser
    }

    fun updateNumberOfComments(post: Post) {
        val numberOfComments = post.numberOfComments
        binding.postToolbarCommentsTextView.text = this.getPluralString(R.plurals.plural_comments, numberOfComments)
    }

    fun updateWith(post: Post, allowAnimation: Boolean = false) {
        this.updateLike(post, allowAnimation)
        this.updateNumberOfComments(post)
    }
    // endregion
}
