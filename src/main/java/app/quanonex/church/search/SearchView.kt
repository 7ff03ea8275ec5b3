/*
 * Contract between the search screen and its controller. The view pulls its rows and the
 * permission to create groups from DataSource. It reports taps on groups, posts, media, PDFs and
 * link previews, query edits, requests for more results and the back button through Delegate.
 */
package app.quanonex.church.search

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.search.models.SearchGroup

interface SearchView : DonkeyView {

    interface DataSource {
        /**
         * Each item is one row; section headers appear among them as SearchSectionViewModel items.
         */
        fun viewModels(): List<SearchViewModel>
        fun canCreateGroups(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onCreateGroupButtonClicked()
        fun onGroupSelected(group: SearchGroup)
        fun onImageOrVideoSelected(viewModel: SearchPostOrCommentViewModel, imageOrVideo: ImageOrVideo)
        fun onLinkPreviewSelected(linkPreviewResponse: LinkPreviewResponse)
        fun onLoadMore()
        fun onPdfSelected(pdf: Pdf)
        fun onPostOrCommentSelected(viewModel: SearchPostOrCommentViewModel)
        fun onSearchQueryChanged(query: String)
    }

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * How many group columns fit on the screen.
     */
    fun numberOfColumns(): Int
    fun navigateBack()
}
