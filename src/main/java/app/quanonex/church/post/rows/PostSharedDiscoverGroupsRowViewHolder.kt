/*
 * Row for posts of the discover groups content type. It forwards onDiscoverGroupsButtonClicked to
 * the shared view's action button and makes that view read-only once, at creation.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostSharedDiscoverGroupsBinding

class PostSharedDiscoverGroupsRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {

    // =============
    // Public fields
    // =============

    var onDiscoverGroupsButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedDiscoverGroupsView.onActionButtonClicked = value
        }


    // ==================
    // Private properties
    // ==================

    private val binding = RowPostSharedDiscoverGroupsBinding.bind(itemView)


    // =====
    // Init
    // =====

    init {
        binding.rowPostSharedDiscoverGroupsView.isEditable = false
    }
}
