/*
 * Drives the search screen: it registers itself as the view's data source and delegate, turns the
 * repository's groups and the paged post/comment search results into the flat list of
 * SearchViewModel rows the view reads through viewModels(), and answers the view's taps by
 * navigating. Each query change runs through searchIfNeeded, which records query and page and then
 * either resets to the unfiltered group list or starts search. search cancels and awaits the
 * previous request, then rebuilds the rows before and after calling the search repository.
 * onLoadMore requests the next page of the stored query, and its results are appended.
 * onViewCreate builds the first rows, loads all groups and registers for PDF updates, which
 * onViewDestroy unregisters.
 */
package app.quanonex.church.search

import android.content.res.Resources
import app.quanonex.church.api.search.PostOrCommentType
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.common.extension.core.toSpannableString
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.MainView
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.hasMatch
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.search.models.PostOrComment
import app.quanonex.church.search.models.SearchGroup
import app.quanonex.church.search.models.creatorName
import app.quanonex.church.search.models.imagesAndVideos
import app.quanonex.church.search.models.toSearchGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

internal class SearchController(
    val view: SearchView,
    private val resources: Resources,
    private val church: Church,
    private val groupRepository: GroupRepository,
    private val searchRepository: SearchRepository,
    private val deepLinkRepository: DeepLinkRepository,
    val pdfRepository: PdfRepository,
    private val searchResultsHighlighter: SearchResultsHighlighter,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    SearchView.DataSource,
    SearchView.Delegate,
    PdfRepository.Observer {

    /**
     * True from the start of a request until it succeeds or fails. While true, onLoadMore does
     * nothing and mapViewModels appends a loading row. A cancelled request leaves it unchanged,
     * since cancellation is rethrown before the reset.
     */
    var isSearching = false
    /**
     * Coroutine of the latest search; search cancels and joins it before launching the next one,
     * and a blank query cancels it.
     */
    private var searchJob: Job? = null

    /**
     * One fewer than the columns the view reports, so 4 reported gives 3. mapViewModels tests
     * group counts against 1..numberOfColumns, so a result below 1 makes that range empty and
     * groups always get section rows.
     */
    private val numberOfColumns = view.numberOfColumns() - 1
    /**
     * Rows the view reads through viewModels(); replaced as a whole after each mapping, followed
     * by view.notifyDataChanged.
     */
    var viewModels = listOf<SearchViewModel>()
    /**
     * Results of the current query gathered over all loaded pages; emptied for a blank query.
     */
    var postsAndComments = listOf<PostOrComment>()
    var totalNumberOfPages = 1
    /**
     * Starts false because totalNumberOfPages starts at 1; e.g. page 2 of 3 gives true, page 3 of
     * 3 gives false.
     */
    private val hasMorePages: Boolean get() = page < totalNumberOfPages
    /**
     * Last requested page, set before the request starts, so during loading it names the page
     * being fetched.
     */
    private var page = 1
    /**
     * Last query given to searchIfNeeded, reused by onLoadMore.
     */
    private var query = ""

    init {
        view.dataSource = this
        view.delegate = this
    }

    // Private functions

    private fun loadAllGroups() {
        // Loads groups off the main thread, then rebuilds rows with an empty query so every group
        // is listed; a failure is ignored and the rows built in onViewCreate stay.
        launchWithSupervisorScope(Dispatchers.Default) {
            try {
                groupRepository.loadAllGroupsIfAllowed()
                viewModels = mapViewModels("")
                view.notifyDataChanged()
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    /**
     * Builds rows in this order: group rows, then a posts-and-comments section with one row per
     * result, then a loading row. Groups are split by approved membership into my and discover
     * groups, and a non-blank query keeps only the groups matching it.
     */
    private suspend fun mapViewModels(query: String): List<SearchViewModel> {
        var myGroups = groupRepository.allGroups.filter { it.isApprovedMember }
        var discoverGroups = groupRepository.allGroups.filterNot { it.isApprovedMember }

        if (query.isNotBlank()) {
            myGroups = myGroups.filter { it.hasMatch(query) }
        }

        val mySearchGroups = myGroups.map { it.toSearchGroup() }

        if (query.isNotBlank()) {
            discoverGroups = discoverGroups.filter { it.hasMatch(query) }
        }

        val discoverSearchGroups = discoverGroups.map { it.toSearchGroup() }

        val searchViewModels = mutableListOf<SearchViewModel>()

        // With 3 columns, 1 my group and 2 discover groups total 3 and share one row. With 5 my
        // and 2 discover groups the total of 7 does not fit, so my groups get a section header and
        // their own row, while the 2 discover groups get one row with an empty my list. No groups
        // at all adds no group rows.
        if ((1..numberOfColumns).contains(mySearchGroups.size + discoverSearchGroups.size)) {
            // If all groups can be shown on one line, show them all on a single line.
            searchViewModels.add(SearchMyAndDiscoverGroupsViewModel(mySearchGroups, discoverSearchGroups))
        } else {
            // List my groups and discover groups on separate lines.
            if ((1..numberOfColumns).contains(mySearchGroups.size)) {
                searchViewModels += SearchMyAndDiscoverGroupsViewModel(mySearchGroups, emptyList())
            } else if (mySearchGroups.isNotEmpty()) {
                searchViewModels += SearchSectionViewModel(SearchSectionType.MY_GROUPS)
                searchViewModels += SearchMyGroupsViewModel(mySearchGroups)
            }

            if ((1..numberOfColumns).contains(discoverSearchGroups.size)) {
                searchViewModels += SearchMyAndDiscoverGroupsViewModel(emptyList(), discoverSearchGroups)
            } else if (discoverSearchGroups.isNotEmpty()) {
                searchViewModels += SearchSectionViewModel(SearchSectionType.DISCOVER_GROUPS)
                searchViewModels += SearchDiscoverGroupsViewModel(discoverSearchGroups)
            }
        }

        if (postsAndComments.isNotEmpty()) {
            searchViewModels += SearchSectionViewModel(SearchSectionType.POSTS_AND_COMMENTS)
            val postAndCommentViewModels = postsAndComments.map {
                // A missing creator name falls back to the text from creatorName(resources), shown
                // without highlights; a present one is highlighted for the query.
                val creatorName = if (it.creatorName == null) {
                    it.creatorName(resources).toSpannableString()
                } else {
                    searchResultsHighlighter.getSpannableWithHighlights(it.creatorName, query, 25)
                }

                // The message, the first PDF's name and the first link preview's title and
                // description are each highlighted for the query; a result without PDFs or link
                // previews passes null to the highlighter.
                val message = searchResultsHighlighter.getSpannableWithHighlights(it.message, query, 75)
                val firstPdf = it.pdfs.firstOrNull()
                val pdfName = searchResultsHighlighter.getSpannableWithHighlights(firstPdf?.name, query, 10)
                val firstLinkPreview = it.linkPreviews.firstOrNull()
                val linkPreviewTitle = searchResultsHighlighter.getSpannableWithHighlights(firstLinkPreview?.title, query, 10)
                val linkPreviewDescription = searchResultsHighlighter.getSpannableWithHighlights(firstLinkPreview?.description, query, 10)

                SearchPostOrCommentViewModel(it, creatorName, message, pdfName, linkPreviewTitle, linkPreviewDescription)
            }
            searchViewModels += postAndCommentViewModels
        }

        // Keeps a loading row at the end of the list while a request runs or more pages remain.
        if (hasMorePages || isSearching) {
            searchViewModels += SearchLoadingViewModel(totalNumberOfPages)
        }

        return searchViewModels
    }

    /**
     * Runs one request for the given query and page. Before the request, rows show groups filtered
     * by the new query, the previous results and a loading row; afterwards they are rebuilt with
     * the new results.
     */
    private suspend fun search(query: String, page: Int) {
        // Waiting for the previous job to finish means its writes to postsAndComments and the rows
        // are done before the new request begins.
        searchJob?.cancelAndJoin()
        searchJob = launchWithSupervisorScopeAndReturnJob(Dispatchers.Default) {
            try {
                isSearching = true
                viewModels = mapViewModels(query)
                view.notifyDataChanged()

                // Trailing spaces are trimmed only for the request; group matching and
                // highlighting use the query as typed.
                val searchResponse = searchRepository.search(
                    query.trimEnd(),
                    page,
                    view::pdfUri
                )

                // Page 1 replaces earlier results so a new query drops the old ones; later pages
                // append, e.g. 20 results on page 1 plus 20 on page 2 give 40.
                postsAndComments = if (page == 1) {
                    searchResponse.results.postsAndComments
                } else {
                    postsAndComments + searchResponse.results.postsAndComments
                }
                totalNumberOfPages = searchResponse.numberOfPages

                isSearching = false
                viewModels = mapViewModels(query)
                view.notifyDataChanged()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                isSearching = false
                // Steps back only if no newer request has changed the page meanwhile. If page 3
                // fails while page is still 3, page becomes 2 and the next onLoadMore asks for 3
                // again. Page 1 is never stepped back.
                if (page > 1 && this@SearchController.page == page) this@SearchController.page = page - 1
                view.notifyDataChanged()
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun searchIfNeeded(query: String, page: Int) {
        launchWithSupervisorScope(Dispatchers.Default) {
            // Query and page are stored before searching so onLoadMore builds on the latest
            // request; a later page that fails is stepped back so it is requested again.
            this@SearchController.query = query
            this@SearchController.page = page
            if (query.isNotBlank()) {
                search(query, page)
            } else {
                // A blank query clears the search: any running request is cancelled and awaited,
                // paging resets to a single page, results are emptied and the rows list all groups
                // again.
                isSearching = false
                searchJob?.cancelAndJoin()
                this@SearchController.page = 1
                totalNumberOfPages = 1
                postsAndComments = emptyList()
                viewModels = mapViewModels(query)
                view.notifyDataChanged()
            }
        }
    }

    // Overrides

    override fun onViewCreate() {
        // The first mapping shows whatever groups the repository already holds, while
        // loadAllGroups fetches the full list and maps again when it finishes.
        super.onViewCreate()
        launchWithSupervisorScope(Dispatchers.Default) {
            viewModels = mapViewModels("")
            view.notifyDataChanged()
        }
        loadAllGroups()
        // Registers for PDF updates; onViewDestroy removes the same observer.
        pdfRepository.addObserver(this)
    }

    /**
     * Returns a new list in the same order; rows that are not post-or-comment rows, and those
     * without the PDF's key, are returned unchanged.
     */
    private fun updateWith(models: List<SearchViewModel>, remotePdf: RemotePdf): List<SearchViewModel> {
        return models.map { model ->
            if (model is SearchPostOrCommentViewModel) {
                // Any post or comment holding a PDF with the same key has that PDF replaced by the
                // updated one; its other PDFs stay.
                if (model.postOrComment.pdfs.any { it.key == remotePdf.key }) {
                    model.copy(postOrComment = model.postOrComment.copy(pdfs = model.postOrComment.pdfs.map { pdf -> if (pdf.key == remotePdf.key) remotePdf else pdf }))
                } else {
                    model
                }
            } else {
                model
            }
        }
    }

    override fun canCreateGroups(): Boolean {
        return church.canCreateGroups
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onCreateGroupButtonClicked() {
        view.navigateToCreateGroupPage()
    }

    override fun onGroupSelected(group: SearchGroup) {
        // Members jump to the group in the My Church tab by going back; non-members get the group
        // detail page.
        if (group.isMember) {
            groupRepository.selectedMyChurchGroupId = group.id
            deepLinkRepository.activeTab = MainView.Tab.MY_CHURCH
            view.navigateBack()
        } else {
            view.navigateToGroupDetailPage(GroupDetailParameters(
                groupId = group.id,
                image = group.image
            ), TransitionType.MODAL_PUSH)
        }
    }

    /**
     * The gallery receives all images and videos of the same post or comment and opens at the
     * position of the tapped one.
     */
    override fun onImageOrVideoSelected(viewModel: SearchPostOrCommentViewModel, imageOrVideo: ImageOrVideo) {
        val imagesAndVideos = viewModel.postOrComment.imagesAndVideos
        val startIndex = imagesAndVideos.indexOf(imageOrVideo)
        view.navigateToFullscreenMediaGalleryPage(FullScreenMediaGalleryParameters(
            mediaList = imagesAndVideos.toFullscreenMediaItems(),
            selectedMediaItemIndex = startIndex
        ))
    }

    override fun onLinkPreviewSelected(linkPreviewResponse: LinkPreviewResponse) {
        view.openUrl(linkPreviewResponse.url)
    }

    override fun onLoadMore() {
        // Ignored while a request runs or once the last page is loaded; otherwise asks for the
        // page after the stored one, using the stored query.
        if (!isSearching && hasMorePages) {
            searchIfNeeded(query, page + 1)
        }
    }

    override fun onPdfSelected(pdf: Pdf) {
        launchWithSupervisorScope {
            // Only remote PDFs are downloaded or opened; other kinds of PDF are ignored.
            if (pdf is RemotePdf) {
                pdfRepository.downloadOrOpenPdf(view, pdf)
            }
        }
    }

    override fun onPdfUpdated(remotePdf: RemotePdf, error: Exception?) {
        // Patches the current rows directly rather than remapping, then reports any error after
        // the view has been told to refresh.
        viewModels = updateWith(viewModels, remotePdf)
        view.notifyDataChanged()
        if (error != null) onErrorOccurred(DonkeyError(error))
    }

    override fun onPostOrCommentSelected(viewModel: SearchPostOrCommentViewModel) {
        viewModel.postOrComment.let {
            // A comment opens its parent post with the comment's id and showComments true; a post
            // opens itself with no comment id and showComments false.
            val commentId = if (it.type == PostOrCommentType.COMMENT) it.id else null
            view.navigateToPostDetailPage(PostDetailParameters(
                groupId = it.groupId,
                postId = if (it.type == PostOrCommentType.COMMENT) it.postId else it.id,
                postType = it.postType,
                commentId = commentId,
                showComments = commentId != null
            ))
        }
    }

    override fun onSearchQueryChanged(query: String) {
        // Every query change starts again from page 1.
        searchIfNeeded(query, 1)
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        pdfRepository.removeObserver(this)
    }

    override fun viewModels(): List<SearchViewModel> {
        return viewModels
    }
}
