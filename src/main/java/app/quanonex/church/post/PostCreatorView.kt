/*
 * Builds a post card's header row: creator thumbnail and name, an optional group link, posted-at
 * time, and an unread badge. updateWith runs each part in a fixed order. The flexbox min-width
 * step runs last because it measures the text that updatePostedAt has just set. Taps go out
 * through two nullable callbacks that are read at tap time.
 */
package app.quanonex.church.post

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.common.extension.datetime.toCreatedAtString
import app.quanonex.church.common.extension.datetime.toDateTime
import app.quanonex.church.databinding.PostCreatorViewBinding
import com.google.android.flexbox.FlexboxLayout

class PostCreatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PostCreatorViewBinding.inflate(layoutInflater, this, true)

    var onCreatorInfoClicked: ((Post) -> Unit)? = null
    var onNavigateToGroupClicked: ((Post) -> Unit)? = null

    // UI

    private fun setFlexboxMinWidthForPostedAtTextView() {
        val postedAtText = binding.postCreatorPostedAtTextView.text.toString()
        // Measures with a default Paint rather than the text view's own paint. The result is then
        // passed through dp before it is used as the flexbox min width.
        val minWidth = Paint().measureText(postedAtText).toInt()
        val flexboxLayoutParams = binding.postCreatorPostedAtTextView.layoutParams as? FlexboxLayout.LayoutParams
        flexboxLayoutParams?.minWidth = dp(minWidth)
        binding.postCreatorPostedAtTextView.layoutParams = flexboxLayoutParams
    }

    private fun updateSelectGroupButton(_post: Post, _showSelectGroupButton: Boolean, _isActive: Boolean) = with(binding) {
        // setOnClickListener makes the view clickable, so isClickable has to be assigned
        // afterwards for an inactive post to stay unclickable.
        postCreatorSelectGroupButtonNameTextView.setOnClickListener { onNavigateToGroupClicked?.invoke(_post) }
        // The navigate-to wording is used only for active posts whose type is neither USER nor
        // FEED; all other posts show the bare group name.
        postCreatorSelectGroupButtonNameTextView.text = if (!listOf(PostType.USER, PostType.FEED).contains(_post.type) && _isActive) {
            getString(R.string.navigate_to, _post.groupName)
        } else _post.groupName
        // updateWith passes its group-feed flag here, so the link shows only in group feeds.
        postCreatorSelectGroupButtonNameTextView.isVisible = _showSelectGroupButton
        postCreatorSelectGroupButtonNameTextView.isClickable = _isActive
        postCreatorSelectGroupButtonNameTextView.apply {
            // Active posts get the link colour selector; inactive ones get flat grey text.
            if (_isActive) {
                setTextColor(this@PostCreatorView.colorStateList(R.color.selector_link))
            } else setTextColor(this@PostCreatorView.color(R.color.grey_1))
        }
    }

    // Public

    fun updateCreator(_post: Post, _isActive: Boolean, _isGroupView: Boolean) {
        // The group view is more compact: a 64dp row with a 32dp thumbnail, against 72dp and 40dp
        // elsewhere.
        binding.postCreatorContainerView.layoutHeight = dp(if (_isGroupView) 64 else 72)
        binding.postCreatorThumbnailView.setOnClickListener { onCreatorInfoClicked?.invoke(_post) }
        binding.postCreatorThumbnailView.layoutHeight = dp(if (_isGroupView) 32 else 40)
        // Copies the height into the width so the thumbnail stays square; this must follow the
        // height assignment.
        binding.postCreatorThumbnailView.layoutWidth = binding.postCreatorThumbnailView.layoutHeight
        // Set after the listener because setOnClickListener would otherwise leave the view
        // clickable.
        binding.postCreatorThumbnailView.isClickable = _isActive
        binding.postCreatorThumbnailView.updateWith(_post)
        binding.postCreatorTextView.setOnClickListener { onCreatorInfoClicked?.invoke(_post) }
        binding.postCreatorTextView.isClickable = _isActive
        binding.postCreatorTextView.text = _post.creatorName(context)
    }

    fun updateWith(_post: Post, _isArchived: Boolean, _isGroupFeedType: Boolean, _isActive: Boolean, _isGroupView: Boolean) {
        updateCreator(_post, _isActive, _isGroupView)
        updateSelectGroupButton(_post, _isGroupFeedType, _isActive)
        updatePostedAt(_post)
        updateMarkedAsRead(_isArchived)
        setFlexboxMinWidthForPostedAtTextView()
    }

    fun updateMarkedAsRead(_isArchived: Boolean) {
        // The unread badge is hidden once the post is archived.
        binding.postCreatorUnreadBadgeView.isGone = _isArchived
    }

    fun updatePostedAt(_post: Post) {
        // Concepts have no time text. INVISIBLE keeps their space in the row so the layout does
        // not shift. If createdAt fails to parse, the text is also null.
        binding.postCreatorPostedAtTextView.text = if (_post.isConcept) null else _post.createdAt.toDateTime()
            ?.toCreatedAtString(context)
        binding.postCreatorPostedAtTextView.visibility = if (_post.isConcept) View.INVISIBLE else View.VISIBLE
    }
}
