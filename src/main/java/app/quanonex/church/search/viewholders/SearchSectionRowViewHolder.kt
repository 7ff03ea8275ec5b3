/*
 * Binds a section header row in the search results. It maps the section type to its title string
 * and turns the divider on only for the posts-and-comments section.
 */
package app.quanonex.church.search.viewholders

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSearchSectionBinding
import app.quanonex.church.search.SearchSectionType
import app.quanonex.church.search.SearchSectionViewModel

class SearchSectionRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    override var hasDivider: Boolean = false

    private val binding = RowSearchSectionBinding.bind(itemView)

    fun updateWith(viewModel: SearchSectionViewModel) {
        // Set again on every bind, so a recycled holder never keeps the divider setting of the
        // section it showed before.
        hasDivider = viewModel.type == SearchSectionType.POSTS_AND_COMMENTS
        binding.textView.text = getString(
            when (viewModel.type) {
                SearchSectionType.MY_GROUPS -> R.string.my_groups
                SearchSectionType.DISCOVER_GROUPS -> R.string.discover
                SearchSectionType.POSTS_AND_COMMENTS -> R.string.messages_and_comments
            }
        )
    }
}
