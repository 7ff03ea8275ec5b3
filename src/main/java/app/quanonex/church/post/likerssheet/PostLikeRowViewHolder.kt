/*
 * Binds one PostLike to a list row. updateWith fills the user thumbnail, the type icon, the
 * display name and the comma-joined functions. prepareForReuse lets the thumbnail reset before the
 * holder is rebound.
 */
package app.quanonex.church.post.likerssheet

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPostLikeBinding
import app.quanonex.church.model.getSmallDrawable
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.toMinimalUser

class PostLikeRowViewHolder(
    itemView: View
) : BetterViewHolder(itemView) {

    private val binding = RowPostLikeBinding.bind(itemView)

    /**
     * An empty list hides the view instead of leaving blank space. For example, ["A", "B"] shows
     * as "A, B".
     */
    private fun setFunctions(functions: List<String>) {
        binding.rowPostLikeFunctionsView.visibility = when {
            functions.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        binding.rowPostLikeFunctionsView.text = functions.joinToString(", ")
    }

    private fun setName(likeFirstName: String?, likeLastName: String?) {
        // Both parts must be non-null; a first name alone still yields the deleted-user text.
        binding.rowPostLikeNameTextView.text = when {

            // Has name
            likeFirstName != null && likeLastName != null -> "$likeFirstName $likeLastName"

            // No name
            else -> getString(R.string.deleted_user)
        }
    }

    override fun prepareForReuse() {
        super.prepareForReuse()
        // Lets the thumbnail view clear its own state before this holder shows another like.
        binding.rowPostLikeUserThumbnailView.prepareForReuse()
    }

    fun updateWith(
        postLike: PostLike
    ) {
        binding.rowPostLikeUserThumbnailView.updateWith(
            user = postLike.toMinimalUser()
        )
        // The small icon is chosen from the like's type.
        binding.rowPostLikeImageView.setImageDrawable(
            drawable(postLike.type.getSmallDrawable())
        )
        setName(
            postLike.firstName,
            postLike.lastName
        )
        setFunctions(postLike.functions)
    }
}
