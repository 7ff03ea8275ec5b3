/*
 * Shows search results in a BetterRecyclerView, with the activity serving as the list's own data
 * source and delegate. Typed text resets paging, scrolls to the top and passes the query to the
 * delegate, which is expected to call updateUI with new data. updateUI reads view models from
 * dataSource, diffs them against a local copy, and swaps that copy in the block given to
 * notifyDataSetChanged, so row lookups match the last diff. Change payloads from DiffUtilCallback
 * let post rows redraw only the parts that differ. dataSource and delegate must be assigned before
 * onCreate, which reads both.
 */
package app.quanonex.church.search

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.maxNumberOfColumns
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EndlessScrollListener
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivitySearchBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.Change
import app.quanonex.church.search.viewholders.SearchGroupsViewHolder
import app.quanonex.church.search.viewholders.SearchLoadingRowViewHolder
import app.quanonex.church.search.viewholders.SearchMyAndDiscoverGroupsViewHolder
import app.quanonex.church.search.viewholders.SearchPostOrCommentViewHolder
import app.quanonex.church.search.viewholders.SearchSectionRowViewHolder

class SearchActivity : DonkeyBaseActivity(),
    SearchView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    /**
     * Read during onCreate through canCreateGroups and updateUI, so an unassigned lateinit throws
     * there.
     */
    override lateinit var dataSource: SearchView.DataSource
    override lateinit var delegate: SearchView.Delegate

    /**
     * Rows currently shown; row counts, view types and binding all read this list rather than
     * dataSource, so positions stay consistent with the last diff.
     */
    private val viewModels = arrayListOf<SearchViewModel>()

    private lateinit var binding: ActivitySearchBinding

    /**
     * Its paging state is reset on every query change, so loading more starts fresh for each new
     * search.
     */
    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() = delegate.onLoadMore()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(R.drawable.ic_close, "")

        binding.clearSearchButton.setOnClickListener {
            binding.searchEditText.setText("")
            binding.searchEditText.requestFocusAndShowKeyboard()
        }

        // Paging is reset and the list scrolled up before the delegate hears the query, so no
        // state from the old results carries over; the clear button shows only for non-empty text.
        binding.searchEditText.onTextChangedListener = { newQuery ->
            endlessScrollListener.resetState()
            binding.recyclerView.scrollToTop()
            delegate.onSearchQueryChanged(newQuery)

            binding.clearSearchButton.isVisible = newQuery.isNotEmpty()
        }
        binding.searchEditText.requestFocusAndShowKeyboard()

        // Recyclerview
        binding.recyclerView.addOnScrollListener(endlessScrollListener)
        binding.recyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        // With no item animator, diff updates land without the default change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this

        // No results
        binding.noResultsDescriptionTextView.isVisible = canCreateGroups
        binding.createGroupCard.isVisible = canCreateGroups
        binding.createGroupCard.setOnClickListener {
            delegate.onCreateGroupButtonClicked()
        }

        // The first render is drawn without animation.
        updateUI(animated = false)
    }

    /**
     * The block rereads dataSource.viewModels() when it runs instead of using a list captured at
     * invoke time; excluding the recycler view limits the transition to the empty-state views.
     */
    private val noResultsDebounceHandler = debounceHandler(300L, this) {
        val transition = ParallelAutoTransition()
            .excludeTarget(binding.recyclerView, true)
        beginDelayedTransition(transition)

        binding.noResultsContainer.isVisible = dataSource.viewModels().isEmpty()
    }

    override fun updateUI(animated: Boolean) {
        val newViewModels = dataSource.viewModels()

        noResultsDebounceHandler.invoke()
        // With two or more rows the empty state hides at once; with zero or one row, the debounced
        // block alone decides visibility.
        if (newViewModels.size > 1) {
            binding.noResultsContainer.isVisible = false
        }

        // toList takes a fixed snapshot, so the diff still sees the old rows even though
        // viewModels is cleared and refilled in the block.
        val diffCallback = DiffUtilCallback(viewModels.toList(), newViewModels)
        binding.recyclerView.notifyDataSetChanged(diffCallback) {
            viewModels.clear()
            viewModels.addAll(newViewModels)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int
    ) {
        // Positions outside the local list leave the holder untouched instead of throwing.
        val data = viewModels.getOrNull(position) ?: return

        // Each branch needs both the view model and the holder type to match, so a mismatch leaves
        // the holder unbound; my-groups and discover-groups share SearchGroupsViewHolder, as
        // viewTypeForRow assigns.
        if (data is SearchSectionViewModel && viewHolder is SearchSectionRowViewHolder) {
            viewHolder.updateWith(data)
        } else if (data is SearchMyGroupsViewModel && viewHolder is SearchGroupsViewHolder) {
            // Listeners are set on every bind because holders are reused for other rows.
            viewHolder.onGroupClickListener = delegate::onGroupSelected
            viewHolder.updateWith(data)
        } else if (data is SearchDiscoverGroupsViewModel && viewHolder is SearchGroupsViewHolder) {
            viewHolder.onGroupClickListener = delegate::onGroupSelected
            viewHolder.updateWith(data)
        } else if (
            data is SearchMyAndDiscoverGroupsViewModel &&
            viewHolder is SearchMyAndDiscoverGroupsViewHolder
        ) {
            viewHolder.onGroupClickListener = delegate::onGroupSelected
            viewHolder.updateWith(binding.recyclerView, data)
        } else if (data is SearchPostOrCommentViewModel && viewHolder is SearchPostOrCommentViewHolder) {
            // The lambda captures this row's data, so a media click reports its post together with
            // the clicked item.
            viewHolder.onImageOrVideoClicked = {
                delegate.onImageOrVideoSelected(data, it)
            }
            viewHolder.onPdfButtonClicked = delegate::onPdfSelected
            viewHolder.onLinkPreviewClicked = delegate::onLinkPreviewSelected
            viewHolder.updatedWith(data)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Expects at least one payload, each a Change; old data is taken from the first and new
        // data from the last, so several queued changes become a single update from the earliest
        // old state to the latest new one.
        val changePayload = payloads.first() as Change<*>
        val oldData = changePayload.oldData as SearchViewModel
        val newData = (payloads.last() as Change<*>).newData as SearchViewModel

        // Section and group rows rebind fully; a my-and-discover row has no branch here, so a
        // payload update leaves it unchanged.
        if (oldData is SearchSectionViewModel && newData is SearchSectionViewModel && viewHolder is SearchSectionRowViewHolder) {
            viewHolder.updateWith(newData)
        }
        if (oldData is SearchMyGroupsViewModel && newData is SearchMyGroupsViewModel && viewHolder is SearchGroupsViewHolder) {
            viewHolder.updateWith(newData)
        }
        if (oldData is SearchDiscoverGroupsViewModel && newData is SearchDiscoverGroupsViewModel && viewHolder is SearchGroupsViewHolder) {
            viewHolder.updateWith(newData)
        }
        if (
            oldData is SearchPostOrCommentViewModel &&
            newData is SearchPostOrCommentViewModel &&
            viewHolder is SearchPostOrCommentViewHolder
        ) {
            // Only the parts that differ are redrawn, e.g. an edited message with the same creator
            // calls updateMessage alone.
            if (oldData.spannableCreatorName != newData.spannableCreatorName) {
                viewHolder.updateCreatorName(newData)
            }
            if (oldData.spannableMessage != newData.spannableMessage) {
                viewHolder.updateMessage(newData)
            }
            if (oldData.postOrComment.pdfs != newData.postOrComment.pdfs || oldData.spannablePdfName != newData.spannablePdfName) {
                viewHolder.updatePdf(newData)
            }
            if (
                oldData.spannableLinkPreviewTitle != newData.spannableLinkPreviewTitle || oldData.spannableLinkPreviewDescription != newData.spannableLinkPreviewDescription
            ) {
                viewHolder.updateLinkPreview(newData)
            }
        }
    }

    /**
     * viewType is the layout id from viewTypeForRow; any other id, including row_loading, gets a
     * loading holder.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return when (viewType) {
            R.layout.row_search_section -> SearchSectionRowViewHolder(itemView)
            R.layout.row_search_groups -> SearchGroupsViewHolder(itemView)
            R.layout.row_search_my_and_discover_groups -> SearchMyAndDiscoverGroupsViewHolder(itemView)
            R.layout.row_search_post_or_comment -> SearchPostOrCommentViewHolder(itemView)
            else -> SearchLoadingRowViewHolder(itemView)
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView) = viewModels.size
    override fun numberOfColumns() = maxNumberOfColumns

    /**
     * The layout id doubles as the view type; both group view models map to the same layout.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        val data = viewModels.getOrNull(position)
        return when (data) {
            is SearchSectionViewModel -> R.layout.row_search_section
            is SearchMyGroupsViewModel,
            is SearchDiscoverGroupsViewModel -> R.layout.row_search_groups
            is SearchMyAndDiscoverGroupsViewModel -> R.layout.row_search_my_and_discover_groups
            is SearchPostOrCommentViewModel -> R.layout.row_search_post_or_comment
            else -> R.layout.row_loading
        }
    }

    /**
     * Only post or comment rows respond to row taps; other rows are ignored here.
     */
    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val data = viewModels.getOrNull(position) ?: return

        when (data) {
            is SearchPostOrCommentViewModel -> delegate.onPostOrCommentSelected(data)
        }
    }

    /**
     * The keyboard is hidden before the activity finishes with the modal pop transition.
     */
    override fun navigateBack() {
        hideKeyboard()
        finish(TransitionType.MODAL_POP)
    }

    /**
     * A getter, so every read queries dataSource again.
     */
    private val canCreateGroups: Boolean get() = dataSource.canCreateGroups()

    // region Menu
    // ******************************************************************
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home/Up goes to the delegate instead of finishing directly, and returning true consumes
        // the event.
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }
    // endregion

    class DiffUtilCallback(
        private val oldItems: List<SearchViewModel>,
        private val newItems: List<SearchViewModel>
    ) : BetterDiffCallback<SearchViewModel>(oldItems, newItems) {

        /**
         * Sections match by type, posts by id, and loading rows by class alone; any two my-groups
         * rows or any two discover-groups rows count as the same item, so they update in place;
         * mixed types or out-of-range positions (null) give false.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return if (oldItem is SearchSectionViewModel && newItem is SearchSectionViewModel) {
                oldItem.type == newItem.type
            } else if (
                (oldItem is SearchMyGroupsViewModel && newItem is SearchMyGroupsViewModel) ||
                (oldItem is SearchDiscoverGroupsViewModel && newItem is SearchDiscoverGroupsViewModel)
            ) {
                true
            } else if (oldItem is SearchPostOrCommentViewModel && newItem is SearchPostOrCommentViewModel) {
                oldItem.postOrComment.id == newItem.postOrComment.id
            } else {
                oldItem is SearchLoadingViewModel && newItem is SearchLoadingViewModel
            }
        }

        /**
         * Relies on the view models' equals; a false result leads to getChangePayload for items
         * that areItemsTheSame matched.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)

        /**
         * The returned Change reaches the payload overload of prepareViewHolderForDisplay; an
         * out-of-range position yields null, meaning no payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null
            return Change(oldItem, newItem)
        }
    }
}
