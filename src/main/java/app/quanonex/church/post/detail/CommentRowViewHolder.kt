/*
 * Binds a Comment to a row: background shade, creator thumbnail and name, created-at text, an
 * edited marker, and a message held to eight lines that a tap expands or collapses. Listeners are
 * wired once in init. Thumbnail taps and long presses on the message are passed to the callbacks
 * the owner assigns. updateWith stores the comment it binds, and the expand/collapse toggle
 * re-reads that stored message after changing the line limit.
 */
package app.quanonex.church.post.detail

import android.annotation.SuppressLint
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.datetime.toCreatedAtString
import app.quanonex.church.common.extension.datetime.toDateTime
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowCommentBinding
import app.quanonex.church.model.Comment
import app.quanonex.church.model.creatorName
import app.quanonex.church.model.isEdited

@SuppressLint("ClickableViewAccessibility")
class CommentRowViewHolder(
    itemView: View,
) : BetterViewHolder(itemView)
{
    // region Private Properties

    private var comment: Comment? = null
    private val binding = RowCommentBinding.bind(itemView)

    // endregion


    // region Public Properties

    var onCreatorInfoClicked: (() -> Unit)? = null
    /**
     * Both callbacks are read when the event fires, so they can be assigned or replaced after
     * construction; while null, the gesture does nothing.
     */
    var onMessageLongClicked: (() -> Unit)? = null

    // endregion


    // region Lifecycle

    init {
        with(binding) {
            commentCreatorThumbnailView.setOnClickListener { onCreatorInfoClicked?.invoke() }
            // Returning true consumes the long press, so the tap listener below does not also
            // toggle the line limit.
            commentMessageContainer.setOnLongClickListener {
                onMessageLongClicked?.invoke()
                true
            }
            commentMessageContainer.setOnClickListener { toggleCommentMessageMaxLines() }
            commentMessageTextView.setOnLongClickListener {
                onMessageLongClicked?.invoke()
                true
            }
            commentMessageTextView.setOnClickListener { toggleCommentMessageMaxLines() }

            commentMessageTextView.isLinkifyEnabled = true
            // A truncated message ends with the read-more string in grey instead of plain
            // truncation.
            commentMessageTextView.ellipsis = getString(R.string.read_more)
            commentMessageTextView.ellipsisColor = color(R.color.grey_1)
        }
    }

    // endregion


    // region Methods

    private fun setMessage(comment: Comment) {
        val commentMessageTextView = binding.commentMessageTextView
        // Every bind resets the row to the collapsed limit, so a recycled row does not keep the
        // expanded state of a previous comment.
        commentMessageTextView.maxLines = MAX_LINES
        commentMessageTextView.text = comment.message
    }

    private fun toggleCommentMessageMaxLines() {
        val commentMessageTextView = binding.commentMessageTextView
        // For example, an expanded row (Int.MAX_VALUE) drops back to 8 lines, and any other value,
        // including 8, becomes unlimited.
        val newMaxLines = when (commentMessageTextView.maxLines) {
            Int.MAX_VALUE -> MAX_LINES
            else -> Int.MAX_VALUE
        }
        commentMessageTextView.maxLines = newMaxLines
        // The text comes from the comment stored by updateWith, so toggling relies on a bind
        // having happened first.
        commentMessageTextView.text = comment?.message
    }

    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.commentCreatorThumbnailView.prepareForReuse()
    }

    fun updateWith(comment: Comment, isAlternate: Boolean) {
        // Equality is the only check, so binding an equal comment with a different isAlternate
        // value keeps the old background.
        if (this.comment == comment) return
        this.comment = comment
        with(binding) {
            commentMessageContainer.setBackgroundResource(when (isAlternate) {
                true -> R.drawable.shape_comment_grey_2_with_ripple
                else -> R.drawable.shape_comment_grey_3_with_ripple
            })
            commentCreatorThumbnailView.updateWith(comment.creator)
            commentCreatorNameTextView.text = comment.creatorName(context)
            // If toDateTime yields null, the created-at text is set to null.
            commentCreatedAtTextView.text = comment.createdAt.toDateTime()?.toCreatedAtString(context)

            // GONE rather than INVISIBLE, so an unedited comment reserves no space for the marker.
            commentRowIsEditedTextView.visibility = when (comment.isEdited()) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            setMessage(comment)
        }
    }

    // endregion


    // region Companion

    companion object {

        // region Private Constants

        private const val MAX_LINES = 8

        // endregion
    }

    // endregion
}
