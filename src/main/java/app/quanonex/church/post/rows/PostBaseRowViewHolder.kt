/*
 * Binds the parts every post row shares: the creator header, message text, toolbar and concept
 * view inside itemView. Subclasses add the view for each kind of attached content. Each callback
 * property passes what it is given on to the child view that owns the button. updateWith binds the
 * whole row, while the narrower update methods refresh one part without rebinding the rest. A tap
 * on the message text is routed through rowPostButton, which in turn clicks itemView.
 */
package app.quanonex.church.post.rows

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.BetterTextView
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Church
import app.quanonex.church.model.LikeType
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostConceptView
import app.quanonex.church.post.PostCreatorView
import app.quanonex.church.post.PostToolbarView
import app.quanonex.church.post.PostType
import app.quanonex.church.post.message

abstract class PostBaseRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    // =============
    // Public fields
    // =============

    var onCreateCommentButtonClicked: (() -> Unit)? = null
        set(value) {
            // The setter keeps the value and also passes it to the toolbar view. The same pattern
            // is used for every callback below, so callers never reach into the child views.
            field = value
            rowPostToolbarView.onCreateCommentButtonClicked = value
        }

    var onCommentsButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            rowPostToolbarView.onCommentsButtonClicked = value
        }

    var onShareButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            rowPostToolbarView.onShareButtonClicked = value
        }

    var onLikeButtonClicked: ((LikeType?) -> Unit)? = null
        set(value) {
            field = value
            rowPostToolbarView.onLikeButtonClicked = value
        }

    var onLikeButtonLongClicked: ((LikeButton) -> Unit)? = null
        set(value) {
            field = value
            rowPostToolbarView.onLikeButtonLongClicked = value
        }

    var onCreatorInfoClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostCreatorView.onCreatorInfoClicked = value
        }

    var onNavigateToGroupClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostCreatorView.onNavigateToGroupClicked = value
        }

    var onEditPostButtonClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostConceptView.onEditPostButtonClicked = value
        }

    var onDeletePostButtonClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostConceptView.onDeletePostButtonClicked = value
        }

    var onTryAgainButtonClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostConceptView.onTryAgainButtonClicked = value
        }


    // =============
    // Private views
    // =============

    private val rowPostButton: View get() = itemView.findViewById(R.id.rowPostButton)
    /**
     * Each child view is looked up in itemView on every access instead of being cached, so the
     * layout bound to itemView must contain all of these ids.
     */
    private val rowPostConceptView: PostConceptView get() = itemView.findViewById(R.id.rowPostConceptView)
    private val rowPostCreatorView: PostCreatorView get() = itemView.findViewById(R.id.rowPostCreatorView)
    private val rowPostMessageTextView: BetterTextView get() = itemView.findViewById(R.id.rowPostMessageTextView)
    private val rowPostToolbarView: PostToolbarView get() = itemView.findViewById(R.id.rowPostToolbarView)


    // ===============
    // Private methods
    // ===============

    private fun setMessage(church: Church, post: Post) {
        // The message is built from both the post and the church. A null or blank result hides the
        // text view entirely (see isVisible below).
        val message = post.message(context, church)
        rowPostMessageTextView.apply {
            // Long messages are cut to six lines and end with the read-more ellipsis in grey.
            maxLines = 6
            isLinkifyEnabled = true
            canClickLinks = true
            isVisible = message.isNotNullOrBlank()
            ellipsis = getString(R.string.read_more)
            ellipsisColor = color(R.color.grey_1)
            // The second argument is true only for posts of type FEED.
            setText(message, post.type == PostType.FEED)
            setOnClickListener {
                // A tap that only ends a text selection is ignored, so selecting text does not
                // open the post. Any other tap is handed to the row button.
                if (hasSelection()) return@setOnClickListener
                pressRowButton(this)
            }
        }
    }


    // ==============
    // Public methods
    // ==============

    fun pressRowButton(fromTextView: BetterTextView) {
        // The touch point is in text view coordinates. Adding rowPostCreatorView.bottom to y
        // places it below the creator header: a touch at y=20 under a header ending at 100 gives a
        // hotspot at y=120.
        val position = fromTextView.lastTouchDownPosition
        rowPostButton.background.setHotspot(position.x, position.y + rowPostCreatorView.bottom)
        // The row button is marked pressed first so its background shows the press at the hotspot.
        // callOnClick then runs the listener set in updateWith.
        rowPostButton.isPressed = true
        rowPostButton.callOnClick()
    }

    fun updateConceptView(post: Post) {
        rowPostConceptView.updateWith(post)
    }

    fun updateLike(post: Post) {
        rowPostToolbarView.updateLike(post, true)
    }

    fun updateMarkedAsRead(markedAsRead: Boolean) {
        rowPostCreatorView.updateMarkedAsRead(markedAsRead)
    }

    fun updateMessage(church: Church, post: Post) {
        setMessage(church, post)
    }

    fun updateNumberOfComments(post: Post) {
        rowPostToolbarView.updateNumberOfComments(post)
    }

    fun updatePostCreator(post: Post) {
        rowPostCreatorView.updateCreator(post, true, false)
    }

    fun updatePostedAt(post: Post) {
        rowPostCreatorView.updatePostedAt(post)
    }

    fun updateWith(church: Church, post: Post, markedAsRead: Boolean, isEditable: Boolean) {
        // The row button's listener is set again on every bind and simply clicks itemView, so
        // clicks end in whatever listener is attached to itemView.
        rowPostButton.setOnClickListener { itemView.callOnClick() }
        rowPostCreatorView.updateWith(post, markedAsRead, isEditable, true, false)
        rowPostToolbarView.updateWith(post)
        rowPostConceptView.updateWith(post)
        setMessage(church, post)
    }
}
