/*
 * Binds one user detail page: it forwards the arrow, toolbar and status bar views into the fancy
 * header view and feeds profile items and groups to two recycler views through one shared
 * UserDetailRecyclerViews object. updateWith fills a page from a view model in a fixed order:
 * heights, image, name text, then user info. updateUserInfo stores the loading flag that the
 * delayed handler reads later. The indicator is hidden directly, but it is only shown by that
 * handler, which updateToolbarAndActivityIndicator schedules.
 */
package app.quanonex.church.user.detail

import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.transition.FadeTransition
import app.quanonex.church.databinding.PageUserDetailBinding
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.User
import app.quanonex.church.model.getProfileItems

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * View holder for one user detail page; it owns a main coroutine scope that drives the
 * debounced activity indicator.
 */
class UserDetailPageViewHolder(
    itemView: View
) : BetterViewPager.ViewHolder(itemView), CoroutineScope by MainScope() {

    private val binding = PageUserDetailBinding.bind(itemView)

    /**
     * The same instance is set as data source and delegate of both recycler views in init.
     */
    private val userDetailRecyclerViews = UserDetailRecyclerViews(
        context = context,
        profileItemsRecyclerView = binding.profileItemsRecyclerView,
        groupsRecyclerView = binding.groupsRecyclerView
    )

    /**
     * The setter copies the listener into userDetailRecyclerViews. Reading the property back
     * returns only the stored field.
     */
    var onGroupClickListener: ((Group) -> Unit)? = null
        set(value) {
            field = value
            userDetailRecyclerViews.onGroupClickListener = field
        }

    /**
     * Each assignment replaces the list held by the fancy view.
     */
    var arrowButtons: List<View> = emptyList()
        set(value) {
            field = value
            binding.fancyUserDetailView.arrowButtons = value
        }

    var statusAndToolbarContainer: View? = null
        set(value) {
            field = value
            binding.fancyUserDetailView.statusAndToolbarContainer = field
        }

    var statusBarView: View? = null
        set(value) {
            field = value
            binding.fancyUserDetailView.statusBarView = field
        }

    var toolbar: View? = null
        set(value) {
            field = value
            binding.fancyUserDetailView.toolbar = field
        }

    /**
     * Init ends by hiding the indicator, so a new page starts without it.
     */
    init {
        binding.profileItemsRecyclerView.apply {
            itemAnimator = null
            dataSource = userDetailRecyclerViews
            delegate = userDetailRecyclerViews
        }

        binding.groupsRecyclerView.apply {
            itemAnimator = null
            dataSource = userDetailRecyclerViews
            delegate = userDetailRecyclerViews
        }

        updateActivityIndicatorVisibility(isVisible = false)
    }

    /**
     * Reuse hides the indicator first, then empties both lists, then resets the header.
     */
    override fun prepareForReuse() {
        super.prepareForReuse()
        updateActivityIndicatorVisibility(isVisible = false)
        binding.profileItemsRecyclerView.reset()
        binding.groupsRecyclerView.reset()
        binding.fancyUserDetailView.prepareForReuse()
    }

    fun updateArrowButtonsPosition() {
        binding.fancyUserDetailView.updateArrowButtonsPosition()
    }

    fun updateImage(image: Image?) {
        binding.fancyUserDetailView.updateImage(image = image)
    }

    fun updateNameFunctionsAndAbout(
        name: String?,
        functions: List<String>,
        about: String?
    ) {
        binding.fancyUserDetailView.apply {
            // The subtitle shows only when there is at least one function. For example, ["Elder",
            // "Choir"] becomes "Elder ∙ Choir".
            isSubtitleVisible = functions.isNotEmpty()
            // A null or blank about hides the description.
            isDescriptionVisible = about.isNotNullOrBlank()
            updateUI(
                title = name,
                subtitle = functions.joinToString(separator = " ∙ "),
                description = about
            )
        }
    }

    /**
     * This runs the header's toolbar check, then schedules the indicator update rather than
     * showing it at once.
     */
    fun updateToolbarAndActivityIndicator() {
        binding.fancyUserDetailView.updateToolbarVisibilityIfNeeded()
        debounceShowActivityIndicator.invoke()
    }

    fun updateUserInfo(
        isLoading: Boolean,
        user: User?,
        groups: List<Group>,
        animate: Boolean
    ) {
        // The flag is stored first so the delayed handler sees the newest loading state when it
        // fires.
        this.isLoading = isLoading

        // A null user yields an empty list. When loading is done, that shows the no-contact text.
        val profileItems = user
            ?.let { it.getProfileItems(context = context) }
            .orEmpty()

        if (animate) {
            // The indicator is excluded from the fade, so its visibility change is not animated.
            binding.nestedScrollViewConstraintLayout.beginDelayedTransition(
                transition = FadeTransition().excludeTarget(
                    binding.userDetailActivityIndicator,
                    true
                )
            )
        }

        // This branch only hides the indicator. Showing is left to the delayed handler.
        if (!isLoading) {
            updateActivityIndicatorVisibility(false)
        }

        // With isLoading false and no profile items the text is shown. While loading, it always
        // stays hidden.
        binding.userDetailNoContactInfoTextView.isVisible = isLoading.not() && profileItems.isEmpty()
        // The divider, title and list share one condition, so they appear and disappear together.
        binding.userDetailDividerView2.isVisible = groups.isNotEmpty()
        binding.groupsTitleTextView.isVisible = groups.isNotEmpty()
        binding.groupsRecyclerView.isVisible = groups.isNotEmpty()

        userDetailRecyclerViews.updateWith(profileItems, groups)
    }

    fun updateWith(
        viewModel: UserDetailViewModel,
        contentHeight: Int
    ) {
        binding.fancyUserDetailView.updateHeights(contentHeight)
        updateImage(viewModel.image)
        updateNameFunctionsAndAbout(
            name = viewModel.name,
            functions = viewModel.functions,
            about = viewModel.about
        )
        // animate is false, so rebinding a page from its view model never fades.
        updateUserInfo(
            isLoading = viewModel.isLoading,
            user = viewModel.user,
            groups = viewModel.groups,
            animate = false
        )
    }

    // State

    private var isLoading = false

    // Private functions

    private fun updateActivityIndicatorVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the indicator's layout space, so hiding it does not
        // shift other views.
        binding.userDetailActivityIndicator.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    // Debouncing

    private val debounceShowActivityIndicator = debounceHandler(300, this) {
        // isLoading is read when the handler runs, not when it was scheduled. If loading ended in
        // between, the indicator stays hidden.
        updateActivityIndicatorVisibility(isVisible = isLoading)
    }

}
