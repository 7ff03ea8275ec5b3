/*
 * Row for fundraiser posts. It forwards the give button callback to the giving view and fills that
 * view from a PostFundraiser. The read-only flag is set once at creation, since updateWith never
 * touches it.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostFundraiserBinding
import app.quanonex.church.model.PostFundraiser

class PostFundraiserRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {

    // =============
    // Public fields
    // =============

    var onGiveToFundraiserButtonClicked: ((PostFundraiser) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostGivingFundraiserView.onGiveButtonClicked = value
        }


    // ==================
    // Private properties
    // ==================

    private val binding = RowPostFundraiserBinding.bind(itemView)


    // =====
    // Init
    // =====

    init {
        binding.rowPostGivingFundraiserView.isEditable = false
    }


    // ==============
    // Public methods
    // ==============

    override fun prepareForReuse() {
        // The base cleanup runs first, then the giving view clears its own state before the holder
        // is bound to another post.
        super.prepareForReuse()
        binding.rowPostGivingFundraiserView.prepareForReuse()
    }

    fun updateWith(fundraiser: PostFundraiser) {
        binding.rowPostGivingFundraiserView.updateWith(fundraiser)
    }
}
