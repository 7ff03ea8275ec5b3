/*
 * Holds one group name row in the access requests list, declares no divider, and sets its text
 * only through updateWith.
 */
package app.quanonex.church.group.accessrequests

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGroupNameBinding

class GroupNameRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    /** Properties */

    override var hasDivider = false

    /** Private properties */

    private val binding = RowGroupNameBinding.bind(itemView)

    /** Public methods */

    fun updateWith(name: String) {
        binding.groupNameRowTextView.text = name
    }
}
