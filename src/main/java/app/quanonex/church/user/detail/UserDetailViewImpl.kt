/*
 * Shows a horizontally paged set of user detail pages inside an activity that reads its content
 * from `dataSource` and reports taps and page changes to `delegate`. `updateUI` pulls the current
 * view models and the selected model, diffs them against the local `viewModels` list into the
 * pager, and refreshes the toolbar title, menu items and delete sheet. Page swipes and arrow taps
 * go back through `onPageSelected` to `delegate.onUserSelected`. Left and right arrow hints fade
 * in after the first layout, fade out after a debounced delay, and are then kept hidden. Block and
 * delete confirmations suspend the caller until the dialog or sheet returns a choice.
 */
package app.quanonex.church.user.detail

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.extension.android.setUseFullscreen
import app.quanonex.church.common.extension.android.setUseTintForLightStatusBar
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewUserDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.Change
import app.quanonex.church.model.User
import app.quanonex.church.model.name
import app.quanonex.church.reportugc.ReportUGCViewImpl
import app.quanonex.church.user.DeleteUserSheet

import kotlin.coroutines.suspendCoroutine

class UserDetailViewImpl :
    DonkeyBaseActivity(),
    UserDetailView,
    BetterViewPager.DataSource,
    BetterViewPager.Delegate {

    /**
     * Menu items stay null until `onCreateOptionsMenu` runs, so
     * `updateToolbarAndCurrentViewHolder` uses safe calls, and their visibility is applied on the
     * next update after the menu exists.
     */
    private var reportMenuItem: MenuItem? = null
    private var blockMenuItem: MenuItem? = null

    private var deleteMenuItem: MenuItem? = null

    // region Members

    private val deleteUserSheet by lazy {
        // Built lazily, so the sheet is only created the first time `updateDeleteUserSheet` has a
        // view model to show or a delete confirmation is requested.
        DeleteUserSheet(this)
    }

    /**
     * Parses the "parameters" extra as JSON with moshi; a malformed string is logged and yields
     * null. Because the extra is removed on every read, only the first access can return a value
     * and later reads return null.
     */
    override val parameters: UserDetailParameters?
        get() {
            val intent = this.intent ?: return null
            val parametersJSON = intent.extras?.getString("parameters")
            var parameters: UserDetailParameters? = null
            if (parametersJSON != null) {
                try {
                    parameters = moshi.adapter(UserDetailParameters::class.java).fromJson(parametersJSON)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            // Removed even when parsing failed or the extra was absent, which makes the getter
            // read-once.
            intent.removeExtra("parameters")
            return parameters
        }

    /**
     * `binding` is set in `onCreate`. `delegate` and `dataSource` must be assigned before
     * `onCreate`, because it already calls `isDisplayedModal` and `updateUI`, which read
     * `dataSource`.
     */
    lateinit var binding: ViewUserDetailBinding
    override lateinit var delegate: UserDetailView.Delegate
    override lateinit var dataSource: UserDetailView.DataSource

    // endregion

    // region Private Properties

    private val viewModels = mutableListOf<UserDetailViewModel>()

    /**
     * Once the arrows have faded away, they are not shown again.
     */
    private var hasFinishedHidingArrowAnimation = false

    /**
     * Whether the pager has already been scrolled to the selected view model once.
     */
    private var isPageInitialised = false

    /**
     * Runs `startHideArrowsAnimation` through `debounceHandler` with a 2000 ms interval. It is
     * invoked when the show animation ends and again on every arrow tap.
     */
    private val debounceHideArrowsAnimation = debounceHandler(2000L, this) {
        startHideArrowsAnimation()
    }

    // endregion

    // region Private Functions

    private fun isDisplayedModal(): Boolean {
        return dataSource.isDisplayedModal()
    }

    /**
     * Builds, but does not start, the fade-in and slide-in for one arrow. The arrow is first
     * pushed outward by half of 56 dp (negative for the left arrow, positive for the right), then
     * after 300 ms it slides back to 0 with overshoot while fading in over 250 ms. For example, if
     * `dp(56f)` is 168 px, the left arrow starts at -84 px.
     */
    private fun showArrowAnimations(arrowView: ImageView): List<ValueAnimator> {
        val isLeftButton = binding.userDetailLeftArrowImageView == arrowView
        val leftButtonOffset = -arrowView.dp(56f) / 2
        val rightButtonOffset = arrowView.dp(56f) / 2
        val translationAmount = if (isLeftButton) leftButtonOffset else rightButtonOffset

        arrowView.translationX = translationAmount

        val alphaAnimation = ObjectAnimator.ofFloat(arrowView, View.ALPHA, 0f, 1f).apply {
            startDelay = 300
            duration = 250
        }

        val translationAnimation = ObjectAnimator.ofFloat(arrowView, View.TRANSLATION_X, translationAmount, 0f).apply {
            startDelay = 300
            duration = 500
            interpolator = OvershootInterpolator()
            addOnAnimationEndListener {
                // Pins the arrow to its resting position once the slide finishes.
                arrowView.translationX = 0f
            }
        }

        return listOf(alphaAnimation, translationAnimation)
    }

    /**
     * Mirrors `showArrowAnimations`. The arrow first pulls back and then slides outward by the
     * same half-56-dp offset, using an anticipate curve with tension 3. The fade starts 250 ms in,
     * so both animations end at 500 ms.
     */
    private fun hideArrowAnimations(arrowView: ImageView): List<ValueAnimator> {
        val isLeftButton = binding.userDetailLeftArrowImageView == arrowView
        val leftButtonOffset = -arrowView.dp(56f) / 2
        val rightButtonOffset = arrowView.dp(56f) / 2
        val translationAmount = if (isLeftButton) leftButtonOffset else rightButtonOffset

        val alphaAnimation = ObjectAnimator.ofFloat(arrowView, View.ALPHA, 1f, 0f).apply {
            startDelay = 250
            duration = 250
        }

        val translationAnimation = ObjectAnimator.ofFloat(arrowView, View.TRANSLATION_X, 0f, translationAmount).apply {
            startDelay = 0
            duration = 500
            interpolator = AnticipateInterpolator(3f)
            addOnAnimationEndListener {
                // The arrow is already transparent at this point, so snapping it back to 0 does
                // not show.
                arrowView.translationX = 0f
            }
        }

        return listOf(alphaAnimation, translationAnimation)
    }

    private fun startHideArrowsAnimation() {
        var animators = listOf<Animator>()

        // Only arrows that are fully visible are animated; for example, the left arrow on page 0
        // has alpha 0 and is skipped. If both are skipped, the empty set still ends, and the flag
        // is still set.
        if (binding.userDetailLeftArrowImageView.alpha == 1f) {
            animators += hideArrowAnimations(binding.userDetailLeftArrowImageView)
        }

        if (binding.userDetailRightArrowImageView.alpha == 1f) {
            animators += hideArrowAnimations(binding.userDetailRightArrowImageView)
        }

        val animatorSet = AnimatorSet().apply {
            addOnAnimationEndListener {
                // From now on, `updateArrows` forces both arrows to alpha 0.
                hasFinishedHidingArrowAnimation = true
                val pageViewHolder = binding.userDetailViewPager.currentViewHolder as? UserDetailPageViewHolder
                pageViewHolder?.updateArrowButtonsPosition()
            }
            playTogether(animators)
        }

        animatorSet.start()
    }

    private fun startShowArrowsAnimation() {
        // The left arrow is shown only if a previous page exists, and the right arrow only if a
        // next page exists. With 3 models on page 2, only the left arrow animates. With an empty
        // list, `size - 1` is -1, so no right arrow is shown.
        val currentIndex = binding.userDetailViewPager.currentPage

        var animators = listOf<Animator>()

        if (currentIndex > 0) {
            animators += showArrowAnimations(binding.userDetailLeftArrowImageView)
        }

        if (currentIndex < viewModels.size - 1) {
            animators += showArrowAnimations(binding.userDetailRightArrowImageView)
        }

        val animatorSet = AnimatorSet()
        animatorSet.addOnAnimationEndListener {
            // Starts the hide countdown once the arrows have finished appearing.
            debounceHideArrowsAnimation.invoke()
        }
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    /**
     * Sets alpha directly, without animation, when the page changes. With 3 pages, position 0
     * gives left 0 and right 1, and position 2 gives left 1 and right 0. Both are 0 once the hide
     * animation has finished.
     */
    private fun updateArrows(position: Int) {
        binding.userDetailLeftArrowImageView.alpha = when {
            hasFinishedHidingArrowAnimation -> 0f
            position > 0 -> 1f
            else -> 0f
        }
        binding.userDetailRightArrowImageView.alpha = when {
            hasFinishedHidingArrowAnimation -> 0f
            position >= viewModels.size - 1 -> 0f
            else -> 1f
        }
    }

    private fun updateDeleteUserSheet() {
        // Does nothing when `dataSource` has no delete view model to show.
        val deleteUserViewModel = dataSource.deleteUserViewModel() ?: return
        deleteUserSheet.updateWith(deleteUserViewModel)
    }

    private fun updateToolbarAndCurrentViewHolder(viewModel: UserDetailViewModel) {
        val canDeleteUser = dataSource.canDeleteUser()
        val canReportUser = dataSource.canReportUser()

        // Report and block share the same permission. The white circle behind the right toolbar
        // button is shown when at least one action is available.
        reportMenuItem?.isVisible = canReportUser
        blockMenuItem?.isVisible = canReportUser
        deleteMenuItem?.isVisible = canDeleteUser

        binding.userDetailToolbarTitleTextView.text = viewModel.name
        binding.userDetailRightButtonWhiteCircleView.isVisible = canDeleteUser || canReportUser

        val currentViewHolder = binding.userDetailViewPager.currentViewHolder as? UserDetailPageViewHolder
        // Lets the visible page adjust the shared toolbar and activity indicator it was given in
        // `prepareViewHolderForDisplay`.
        currentViewHolder?.updateToolbarAndActivityIndicator()
    }

    private fun updateViewPagerAndToolbarIfPossible() {
        // Skips the update while the pager is moving. `onPageScrollStateChanged` calls this again
        // once scrolling is idle, so data that arrives during a swipe is applied afterwards.
        if (binding.userDetailViewPager.isScrollStateIdle == false) return

        val newViewModels = dataSource.viewModels()
        val selectedViewModel = dataSource.selectedViewModel()
        // With a single page there is nothing to swipe to, so the overscroll effect is turned off.
        binding.userDetailViewPager.overScrollMode = if (newViewModels.size == 1) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS

        // The old list is copied with `toList` because the block below clears and refills
        // `viewModels`; the diff must compare against the state before that swap.
        binding.userDetailViewPager.notifyDataSetChanged(callback = DiffUtilCallback(oldItems = viewModels.toList(), newItems = newViewModels)) {
            viewModels.clear()
            viewModels.addAll(newViewModels)
        }

        if (selectedViewModel != null) {
            updateToolbarAndCurrentViewHolder(selectedViewModel)

            // Jumps to the selected user only once, so later data updates do not move a page the
            // user has swiped to. The flag is set only after a selected model has existed.
            if (isPageInitialised == false) {
                // `indexOf` matches by equality on the view model, without animation.
                binding.userDetailViewPager.scrollToPageAtIndex(newViewModels.indexOf(selectedViewModel), false)
            }

            isPageInitialised = true
        }
    }

    // endregion

    // region Lifecycle

    override fun onCreate() {
        // Order matters here: the binding must be inflated before any `binding` access, and
        // `updateUI` runs last, after the pager's `dataSource` and `delegate` are set.
        super.onCreate()

        binding = ViewUserDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // region Setup the toolbar

        initialiseToolbar(
            navigationIcon = if (isDisplayedModal()) {
                // The same modal check later chooses the pop transition in `navigateBack`.
                R.drawable.ic_close
            } else {
                R.drawable.ic_arrow_back
            },
            title = "",
            tint = color(R.color.churchSpecificColor)
        )

        setUseFullscreen(true)
        setUseTintForLightStatusBar(false)

        // endregion

        binding.userDetailLeftArrowImageView.setOnClickListener(this::onLeftArrowClicked)
        // Arrow taps move the pager by one page and restart the hide delay.
        binding.userDetailRightArrowImageView.setOnClickListener(this::onRightArrowClicked)

        binding.userDetailViewPager.setPageMargin(dp(8))
        binding.userDetailViewPager.dataSource = this
        binding.userDetailViewPager.delegate = this

        doOnLayout {
            val viewPagerHeight = binding.userDetailViewPager.height
            // Places the arrows relative to the pager height once it is known. For a 1600 px pager
            // with `dp(60)` equal to 180 px, the margin is 1600 × 0.55 / 2 − 180 = 260 px.
            val arrowsTopMargin = (viewPagerHeight * 0.55 / 2 - dp(60)).toInt()
            binding.userDetailLeftArrowImageView.marginTop = arrowsTopMargin
            binding.userDetailRightArrowImageView.marginTop = arrowsTopMargin
            // The status bar spacer falls back to 0 height when no activity is available.
            binding.userDetailStatusBarView.layoutHeight = activity?.statusBarHeight ?: 0
            // Runs after layout because the arrow offsets and the pager's current page are read
            // here.
            startShowArrowsAnimation()
        }

        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_detail, menu)

        reportMenuItem = menu.findItem(R.id.userDetailReportUGCMenuItem)
        blockMenuItem = menu.findItem(R.id.userDetailBlockUserMenuItem)
        deleteMenuItem = menu.findItem(R.id.userDetailDeleteUserMenuItem)

        // Runs again now that the menu items exist, so their visibility reflects the current
        // `dataSource` state.
        updateUI(animated = false)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.userDetailBlockUserMenuItem -> delegate.onBlockUserButtonClicked()
            R.id.userDetailDeleteUserMenuItem -> delegate.onDeleteUserButtonClicked()
            R.id.userDetailReportUGCMenuItem -> delegate.onReportUserButtonClicked()
        }

        // Every id, including ones handled above, still reaches the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // endregion

    // region UserDetailView Functions

    override suspend fun confirmBlockUser(user: User): Boolean {
        // Suspends until the user picks an option in the dialog.
        return showConfirmBlockUserDialog(user)
    }

    override suspend fun confirmDeleteUser(): Boolean {
        // Suspends until the delete sheet resumes the continuation it is given.
        return showDeleteUserSheet()
    }

    /**
     * The blocking indicator stays visible while `dataSource` reports that a deletion is running.
     */
    override fun updateUI(animated: Boolean) {
        // region Deleting User Activity Indicator

        binding.blockingActivityIndicator.root.isVisible = dataSource.isDeletingUser()

        // endregion

        updateViewPagerAndToolbarIfPossible()
        updateDeleteUserSheet()
    }

    override fun navigateBack() {
        // Leaves with the transition that matches how the screen was opened: modal pop when modal,
        // normal pop otherwise.
        finish(
            transition = when {
                isDisplayedModal() -> ModalPopActivityTransition
                else -> PopActivityTransition
            }
        )
    }

    override fun navigateToReportUGCPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            activityClass = ReportUGCViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = ModalPushActivityTransition
        )
    }

    // endregion

    // region Private Functions

    private suspend fun showConfirmBlockUserDialog(user: User): Boolean {
        return suspendCoroutine { continuation ->
            onUiThread {
                // Built on the UI thread because the suspending caller may be on another thread.
                // Cancel resumes with false and confirm resumes with true.
                Dialogs.confirmation(
                    context = this,
                    title = getString(R.string.are_you_sure),
                    message = getString(R.string.confirm_block_user, user.name),
                    negativeText = getString(R.string.cancel),
                    positiveText = getString(R.string.block_user),
                    negativeAction = {
                        continuation.resumeWith(Result.success(false))
                    },
                    positiveAction = {
                        continuation.resumeWith(Result.success(true))
                    }
                ).show()
            }
        }
    }

    private suspend fun showDeleteUserSheet(): Boolean {
        return suspendCoroutine { continuation ->
            onUiThread {
                // The sheet receives the continuation itself and decides with which value to
                // resume it.
                deleteUserSheet.showAndWaitForConfirmation(continuation)
            }
        }
    }

    // endregion

    // region View Pager Functions

    override fun numberOfPages(viewPager: BetterViewPager): Int {
        // Counts the local list rather than `dataSource`, so the page count matches the list last
        // diffed into the pager.
        return viewModels.size
    }

    override fun viewHolderForItemView(
        viewPager: BetterViewPager,
        itemView: View,
        viewType: Int
    ): UserDetailPageViewHolder {
        return UserDetailPageViewHolder(itemView = itemView)
    }

    override fun viewTypeForPageAt(viewPager: BetterViewPager, pageIndex: Int): Int {
        // Every page uses the same layout, and its resource id serves as the view type.
        return R.layout.page_user_detail
    }

    override fun prepareViewHolderForDisplay(
        viewPager: BetterViewPager,
        viewHolder: BetterViewPager.ViewHolder,
        pageIndex: Int
    ) {
        // Full bind. An index outside the local list is ignored. The activity's shared toolbar,
        // status bar views and arrows are handed to each holder so the visible page can drive
        // them. The pager height is passed as the content height.
        val viewModel = viewModels.getOrNull(pageIndex) ?: return
        val userDetailViewHolder = viewHolder as UserDetailPageViewHolder

        userDetailViewHolder.statusAndToolbarContainer = binding.userDetailStatusAndToolbarContainer
        userDetailViewHolder.statusBarView = binding.userDetailStatusBarView
        userDetailViewHolder.toolbar = binding.toolbar
        userDetailViewHolder.onGroupClickListener = delegate::onGroupSelected
        userDetailViewHolder.arrowButtons = (
            listOf(
                binding.userDetailLeftArrowImageView,
                binding.userDetailRightArrowImageView
            )
        )
        userDetailViewHolder.updateWith(
            viewModel = viewModel,
            contentHeight = binding.userDetailViewPager.height
        )
    }

    override fun prepareViewHolderForDisplay(
        viewPager: BetterViewPager,
        viewHolder: BetterViewPager.ViewHolder,
        pageIndex: Int,
        payloads: List<Any?>
    ) {
        // Assumes Change payloads; several may pile up before a rebind, so the old data comes from
        // the first and the new data from the last.
        val payload = Change((payloads.first() as Change<*>).oldData, (payloads.last() as Change<*>).newData)
        // The casts assume the payload comes from `DiffUtilCallback.getChangePayload`, which wraps
        // `UserDetailViewModel`s.
        val oldViewModel = payload.oldData as UserDetailViewModel
        val newViewModel = payload.newData as UserDetailViewModel
        val userDetailViewHolder = viewHolder as UserDetailPageViewHolder

        // Only sections whose fields changed are redrawn. For example, a new image alone calls
        // only `updateImage`.
        if (oldViewModel.image != newViewModel.image) {
            userDetailViewHolder.updateImage(newViewModel.image)
        }

        if (oldViewModel.name != newViewModel.name
            || oldViewModel.functions != newViewModel.functions
            || oldViewModel.about != newViewModel.about
        ) {
            userDetailViewHolder.updateNameFunctionsAndAbout(
                name = newViewModel.name,
                functions = newViewModel.functions,
                about = newViewModel.about
            )
        }

        if (oldViewModel.isLoading != newViewModel.isLoading
            || oldViewModel.user != newViewModel.user
            || oldViewModel.groups != newViewModel.groups
        ) {
            // The user info update is animated only when there is more than one page.
            userDetailViewHolder.updateUserInfo(
                isLoading = newViewModel.isLoading,
                user = newViewModel.user,
                groups = newViewModel.groups,
                animate = viewModels.size > 1
            )
        }
    }

    override fun onPageScrollStateChanged(viewPager: BetterViewPager, pageIndex: Int) {
        // Acts only once scrolling is idle, deferring the update through the pager's UI-thread
        // helper to apply any data held back by `updateViewPagerAndToolbarIfPossible`.
        if (binding.userDetailViewPager.isScrollStateIdle) {
            binding.userDetailViewPager.onUiThread {
                updateViewPagerAndToolbarIfPossible()
            }
        }
    }

    override fun onPageSelected(viewPager: BetterViewPager, pageIndex: Int) {
        // Finds where the `dataSource`'s current selection sits, matched by `userId`.
        val index = viewModels.indexOfFirst { viewModel ->
            viewModel.userId == dataSource.selectedViewModel()?.userId
        }

        // If the page already matches that selection, as after the initial `scrollToPageAtIndex`,
        // nothing is reported back to the delegate.
        if (index == pageIndex) {
            return
        }

        val viewModel = viewModels.getOrNull(pageIndex) ?: return
        // Reports the new page first, then refreshes the toolbar from the page's own model and
        // resets the arrow alphas for the new position.
        delegate.onUserSelected(viewModel)
        updateToolbarAndCurrentViewHolder(viewModel)
        updateArrows(pageIndex)
    }

    // endregion

    // region View Listener Functions

    private fun onLeftArrowClicked(view: View) {
        // A tap restarts the hide delay, then moves one page back. The left arrow is shown only
        // when a previous page exists.
        debounceHideArrowsAnimation.invoke()

        binding.userDetailViewPager.onUiThread {
            binding.userDetailViewPager.currentPage = binding.userDetailViewPager.currentPage - 1
        }
    }

    private fun onRightArrowClicked(view: View) {
        // Same as the left arrow, but moves one page forward.
        debounceHideArrowsAnimation.invoke()

        binding.userDetailViewPager.onUiThread {
            binding.userDetailViewPager.currentPage = binding.userDetailViewPager.currentPage + 1
        }
    }

    // endregion

    // region Diff Util Callback

    class DiffUtilCallback(
        private var oldItems: List<UserDetailViewModel>,
        private var newItems: List<UserDetailViewModel>
    ) : BetterDiffCallback<UserDetailViewModel>(oldItems, newItems) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the `userId`. An index outside either list yields null, so two
            // out-of-range indices compare as the same item.
            return oldItems.getOrNull(oldItemPosition)?.userId == newItems.getOrNull(newItemPosition)?.userId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses the view model's `equals`, so any differing field marks the page as changed.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // The returned `Change` is what the payload overload of `prepareViewHolderForDisplay`
            // unpacks. No payload is produced when either index is out of range.
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null

            return Change(
                oldData = oldItem,
                newData = newItem
            )
        }
    }

    // endregion

}
