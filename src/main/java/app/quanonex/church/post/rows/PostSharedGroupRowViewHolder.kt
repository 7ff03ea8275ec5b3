/*
 * Row for posts that share a group. It binds the group into a shared group view and forwards that
 * view's two callbacks.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostSharedGroupBinding
import app.quanonex.church.post.SharedGroup

class PostSharedGroupRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {

    // =============
    // Public fields
    // =============

    var onActionButtonClicked: ((SharedGroup) -> Unit)? = null
        set(value) {
            field = value
            // The action button and a tap on the group view each have their own callback, and both
            // receive the shared group.
            binding.rowPostSharedGroupView.onActionButtonClicked = value
        }

    var onSharedGroupClicked: ((SharedGroup) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedGroupView.onButtonClicked = value
        }


    // ==================
    // Private properties
    // ==================

    private val binding = RowPostSharedGroupBinding.bind(itemView)


    // ==============
    // Public methods
    // ==============

    override fun prepareForReuse() {
        // The base cleanup runs before the shared group view resets itself for the next post.
        super.prepareForReuse()
        binding.rowPostSharedGroupView.prepareForReuse()
    }

    fun updateWith(group: SharedGroup?) {
        // A null group is passed straight to the view, with false as the second argument on every
        // bind.
        binding.rowPostSharedGroupView.updateWith(group, false)
    }
}
