/*
 * Row for posts with charities. It adds a giving view whose give button callback comes from
 * onGiveToCharitiesButtonClicked, and that view is made read-only once, when the holder is
 * created.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostCharitiesBinding

class PostCharitiesRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {

    // =============
    // Public fields
    // =============

    var onGiveToCharitiesButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostGivingCharitiesView.onGiveButtonClicked = value
        }


    // ==================
    // Private properties
    // ==================

    private val binding = RowPostCharitiesBinding.bind(itemView)


    // =====
    // Init
    // =====

    init {
        binding.rowPostGivingCharitiesView.isEditable = false
    }
}
