/*
 * Runs the giving screen: a pager whose first page lists charities and whose later pages each show
 * one fundraiser, with a tab row, toolbar buttons and a bottom donate sheet. Screen state is read
 * from dataSource on every access, and user actions go to delegate, mostly through the companion's
 * handle functions that onCreate wires to the buttons. updateUI refreshes toolbar, pager, tabs,
 * pages, donate sheet and sheet heights in a fixed order. The pager callbacks build and fill the
 * page holders, and each idle scroll state repeats the pager and tab refreshes. Page n > 0 always
 * shows fundraisers[n - 1]. dataSource must be set before onCreate, which reads it directly and
 * through updateUI.
 */
package app.quanonex.church.main.giving

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.OnTabSelectedListener
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.animation.addOnTransitionEndListener
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.getRectOnScreen
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.marginBottom
import app.quanonex.church.common.extension.android.marginEnd
import app.quanonex.church.common.extension.android.marginStart
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.EasyViewPager
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.common.ui.PopupMenus
import app.quanonex.church.common.ui.android.BetterAnimation
import app.quanonex.church.common.ui.sheet.GivingShareSheet
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewGivingBinding
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserViewImpl
import app.quanonex.church.fundraiser.name.FundraiserNameViewImpl
import app.quanonex.church.main.giving.charity.amount.CharityAmountViewImpl
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityViewImpl
import app.quanonex.church.main.giving.charity.detail.CharityDetailViewImpl
import app.quanonex.church.main.giving.charity.list.CharityListPageViewHolder
import app.quanonex.church.main.giving.charity.list.CharityListViewModel
import app.quanonex.church.main.giving.charity.list.CharityViewModel
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountViewImpl
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankViewImpl
import app.quanonex.church.main.giving.ideal.start.StartIdealTransactionViewImpl
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import app.quanonex.church.model.Charity
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.Group
import app.quanonex.church.model.QRCode
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.givingName
import app.quanonex.church.model.hasSupportForDirectDebit
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Serves as its own EasyViewPager data source and delegate, so the page count, the page types and
 * the binding of each page all follow the dataSource's fundraiser list.
 */
class GivingViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DonkeyBaseView(context, attrs, defStyleAttr),
    GivingView,
    EasyViewPager.DataSource,
    EasyViewPager.Delegate {

    /**
     * Inflated and attached to this view during construction, so every binding field exists before
     * onCreate runs.
     */
    private val binding = ViewGivingBinding.inflate(layoutInflater, this, true)

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: GivingView.DataSource

    /**
     * handleCreateOrEditFundraiserResult checks isInitialized on this property because an activity
     * result can arrive before it is assigned.
     */
    override lateinit var delegate: GivingView.Delegate

    /**
     * Maps a selected tab to a fundraiser. Tab 0 (charities) gives getOrNull(-1) = null, so the
     * delegate hears that no fundraiser is selected; tab 2 gives fundraisers[1].
     * updateViewPagerIfNeeded detaches this listener while it rebuilds the pages.
     */
    private var onTabSelectedListener = object : OnTabSelectedListener() {

        override fun onTabSelected(tab: TabLayout.Tab) {
            val fundraiser = fundraisers.getOrNull(tab.position - 1)
            delegate.onFundraiserSelected(fundraiser)
        }
    }

    // binding.appBarLayout
    private var previousAppBarLayoutVerticalOffSet = 0

    // binding.viewPager
    private var previousFundraisers: List<Fundraiser> = emptyList()

    // Overlay
    private val donateOptionsAnimation = BetterAnimation().apply {
        // Each frame pushes the two donation buttons apart by fraction times dp(8f), e.g. a
        // fraction of 0.5 gives half that gap to the single button's end margin and the same to
        // the recurring button's start margin.
        onApplyTransformation = { fraction ->
            val dx = (fraction * dp(8f)).toInt()

            binding.singleDonationButton.marginEnd = dx
            binding.recurringDonationButton.marginStart = dx
        }
        // The overshoot makes the fraction go past 1 before it settles, so the gap briefly grows
        // wider than its final size during the 500 ms run.
        interpolator = OvershootInterpolator(15f)
        duration = 500L
    }

    // Share QR Sheet
    private val givingShareSheet by lazy { GivingShareSheet(context) }

    /**
     * Registered while the view is constructed, since registerForActivityResult must be called
     * before the activity reaches STARTED. The fundraiser name page and the edit page both launch
     * through it, so both results end in handleCreateOrEditFundraiserResult.
     */
    private val createOrEditFundraiserLauncher: ActivityResultLauncher<Intent> =
        donkeyActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleCreateOrEditFundraiserResult(this, result) }

    // *** Properties

    private val activeFundraiserPageViewHolder: FundraiserPageViewHolder?
        get() = binding.viewPager.getCurrentViewHolder() as? FundraiserPageViewHolder

    /**
     * Like the other dataSource-backed properties below, this is read again on every access, so
     * each update sees the dataSource's values at that moment.
     */
    private val balanceShortageAmount: Double
        get() = dataSource.balanceShortageAmount()

    /**
     * The measured height, which is 0 before the first layout. It is passed to the page holders in
     * prepareViewHolderForDisplay and in updateBottomSheetHeights.
     */
    private val bottomSheetHeight: Int
        get() = binding.bottomSheet.height

    private val canCreateOrEditCharitiesAndFundraisers: Boolean
        get() = dataSource.canCreateOrEditCharitiesAndFundraisers()

    private val canDonate: Boolean
        get() = dataSource.canDonate()

    private val charityListPageViewHolder: CharityListPageViewHolder?
        get() {
            // Null whenever the current page is a fundraiser page, so callers using ?. on it do
            // nothing there.
            return binding.viewPager.getCurrentViewHolder() as? CharityListPageViewHolder
        }

    private val charityListViewModel: CharityListViewModel
        get() = dataSource.charityListViewModel()

    /**
     * 0 is the charity list; any n > 0 is fundraisers[n - 1].
     */
    private val currentPage: Int
        get() = binding.viewPager.currentPage

    private val currentViewHolder: PageViewHolder?
        get() = binding.viewPager.getCurrentViewHolder() as? PageViewHolder

    /**
     * The cases are checked in order: an empty label while an iDEAL transaction starts (the button
     * is also INVISIBLE then), plain give on any fundraiser page even when the balance is
     * exceeded, the iDEAL label with costs on the charity page when the balance is exceeded, and
     * plain give otherwise.
     */
    private val donateButtonText: CharSequence
        get() = when {
            isStartingIdealTransaction -> ""
            isActivePageFundraiser -> getString(R.string.give)
            isBalanceExceeded -> giveWithIdealText
            else -> getString(R.string.give)
        }

    private val fundraisers: List<Fundraiser>
        get() = dataSource.fundraisers()

    /**
     * Joins the give_ideal string, two spaces and the "+"-prefixed formatted costs, then passes
     * the cost substring to setSpan so that part takes the Button_Transaction_Costs appearance.
     */
    private val giveWithIdealText: SpannableString
        get() {
            val text1 = getString(R.string.give_ideal)
            val constantText = text1 + "  " + transactionCostsWithCurrency

            return SpannableString(constantText).apply {

                setSpan(
                    transactionCostsWithCurrency,
                    TextAppearanceSpan(context, R.style.Button_Transaction_Costs)
                )
            }
        }

    private val givingQRCode: QRCode?
        get() = dataSource.givingQRCode()

    private val groups: List<Group>
        get() = dataSource.groupsWithPermissionToCreatePosts()

    /**
     * When this is true, the share button shows even if no fundraiser is selected, and the sheet
     * then shares this general code.
     */
    private val hasGivingQRCode: Boolean
        get() = givingQRCode != null

    private val selectedFundraiser: Fundraiser?
        get() = dataSource.selectedFundraiser()

    private val transactionCostsWithCurrency: String
        get() = "+" + dataSource.transactionCosts().formatAsCurrency()

    /**
     * True on every page after the charity list.
     */
    private val isActivePageFundraiser: Boolean
        get() = currentPage > 0

    private val isBalanceExceeded: Boolean
        get() = dataSource.isBalanceExceeded()

    /**
     * Read from the overlay view itself, so the overlay's visibility alone decides whether the
     * options sheet counts as open.
     */
    private val isDonateOptionsSheetVisible: Boolean
        get() = binding.givingDonateOptionSheetOverlay.isVisible

    private val isLoading: Boolean
        get() = dataSource.isLoading()

    private val isStartingIdealTransaction: Boolean
        get() = dataSource.isStartingIdealTransaction()

    // *** Public Overrides

    override suspend fun confirmStopCharity(charity: Charity): Boolean {
        // Without an activity, no dialog is shown and false is returned, so the charity is not
        // stopped.
        activity?.let { activity ->

            return Dialogs.showConfirmStopCharityDialog(activity, charity)
        }

        return false
    }

    /**
     * Suspends until the user taps one of the dialog's two buttons.
     */
    override suspend fun confirmStopFundraiser(fundraiser: Fundraiser) = showConfirmStopFundraiserDialog(fundraiser)

    /**
     * Like the other startActivity-based navigate methods, this hands the controller preparation
     * handler to the next page and uses the modal push transition.
     */
    override fun navigateToCharityAmountPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            CharityAmountViewImpl::class,
            controllerPreparationHandler,
            ModalPushActivityTransition
        )
    }

    override fun navigateToCharityDetailPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            CharityDetailViewImpl::class,
            controllerPreparationHandler,
            ModalPushActivityTransition
        )
    }

    override fun navigateToCreateOrEditCharityPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            CreateOrEditCharityViewImpl::class,
            controllerPreparationHandler,
            ModalPushActivityTransition
        )
    }

    /**
     * The parameters travel as moshi JSON in the intent. The result comes back through
     * createOrEditFundraiserLauncher rather than a preparation handler.
     */
    override fun navigateToEditFundraiserPage(parameters: CreateOrEditFundraiserParameters) {
        createOrEditFundraiserLauncher.launch(
            Intent(context, CreateOrEditFundraiserViewImpl::class.java)
                .putParameters(moshi.adapter(CreateOrEditFundraiserParameters::class.java).toJson(parameters))
        )
        // Set immediately after launch so the modal push transition applies to this activity
        // change.
        donkeyActivity.overridePendingTransition(ModalPushActivityTransition)
    }

    override fun navigateToEnterDirectDebitAmountPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            EnterDirectDebitAmountViewImpl::class,
            controllerPreparationHandler,
            ModalPushActivityTransition
        )
    }

    /**
     * Shares the edit launcher, so the id of a created fundraiser also reaches
     * handleCreateOrEditFundraiserResult. No transition is overridden here.
     */
    override fun navigateToFundraiserNamePage() {
        createOrEditFundraiserLauncher.launch(Intent(context, FundraiserNameViewImpl::class.java))
    }

    override fun navigateToMoneyTransferPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            MoneyTransferViewImpl::class,
            controllerPreparationHandler,
            ModalPushActivityTransition
        )
    }

    override fun navigateToSelectBankPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            SelectBankViewImpl::class,
            controllerPreparationHandler,
            ModalPushActivityTransition
        )
    }

    override fun navigateToStartIdealTransactionPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            StartIdealTransactionViewImpl::class,
            controllerPreparationHandler,
            ModalPushActivityTransition
        )
    }

    /**
     * Wires the listeners and pager links, then renders once without animation through
     * updateUI(false).
     */
    override fun onCreate() {
        super.onCreate()

        // The listener can fire repeatedly with the same offset; the guard skips the
        // more-charities recount until the offset actually changes.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset == previousAppBarLayoutVerticalOffSet) return@OnOffsetChangedListener

            updateShowMoreCharitiesButton()
            previousAppBarLayoutVerticalOffSet = verticalOffset
        })
        binding.titleTextView.text = dataSource.appType().givingName(context)
        binding.viewPager.setPageMargin(dp(8))
        // Tab 0 is titled with the charities string, and tab n with the name of fundraisers[n -
        // 1].
        binding.viewPager.linkToTabLayout(binding.tabLayout) { tab, position ->
            tab.text = if (position == 0) getString(R.string.charities) else fundraisers[position - 1].name
        }
        binding.viewPager.dataSource = this
        binding.viewPager.delegate = this

        binding.createFundraiserButton.setOnClickListener { handleCreateFundraiserButtonClick(this, it) }
        binding.shareButton.setOnClickListener { handleShareButtonClick(this, it) }
        binding.historyButton.setOnClickListener { handleHistoryButtonClick(this, it) }
        // Reacts only when the sheet's height changes (new height against oldBottom - oldTop),
        // because the pages and the more-charities count depend on its height and not on its
        // position.
        binding.bottomSheet.addOnLayoutChangeListener { view, _, _, _, _, _, oldTop, _, oldBottom ->
            if (view.height == oldBottom - oldTop) return@addOnLayoutChangeListener

            updateBottomSheetHeights()
            updateShowMoreCharitiesButton()
        }
        binding.showMoreCharitiesButton.setOnClickListener { handleShowMoreCharitiesButtonClick(this, it) }
        binding.stopFundraiserButton.setOnClickListener { handleStopFundraiserButtonClick(this, it) }
        binding.editFundraiserButton.setOnClickListener { handleEditFundraiserButtonClick(this, it) }
        binding.donateButton.setOnClickListener { handleDonateButtonClick(this, it) }
        binding.singleDonationButton.setOnClickListener { handleSingleDonationButtonClick(this, it) }
        binding.recurringDonationButton.setOnClickListener { handleRecurringDonationButtonClick(this, it) }
        binding.balanceTopUpButton.setOnClickListener { handleBalanceTopUpButtonClick(this, it) }

        // Runs after the next layout, or at once if the view is already laid out: sizes the status
        // bar spacer, moves the app bar below it and gives the pager a bottom margin of the same
        // height.
        doOnLayout {
            binding.statusBarView.layoutHeight = statusBarHeight
            binding.appBarLayout.marginTop = binding.statusBarView.layoutHeight
            binding.viewPager.marginBottom = statusBarHeight
        }

        updateUI(false)
    }

    /**
     * Refreshes the page only when this fundraiser's page is the one showing; remotePdf itself is
     * not read.
     */
    override fun notifyPdfUpdated(fundraiser: Fundraiser, remotePdf: RemotePdf) {
        onUiThread {
            updateFundraiserPage(fundraiser)
        }
    }

    /**
     * Back closes the open options sheet first and returns true to consume the press; otherwise
     * the base class decides.
     */
    override fun onBackButtonClicked(): Boolean {
        if (isDonateOptionsSheetVisible) {
            dismissDonateOptionsSheet()
            return true
        }

        return super.onBackButtonClicked()
    }

    /**
     * Handles repeated presses of the main tab in priority order: close the options sheet, then
     * leave a fundraiser page by telling the delegate nothing is selected, then pull to refresh
     * when already at the top, otherwise expand the app bar and scroll up. With no current holder
     * the page counts as already at the top.
     */
    fun onMainTabReselected() {
        onUiThread {
            val viewHolder = currentViewHolder
            val isScrolledToTop = viewHolder?.isScrolledToTop() ?: true

            when {
                isDonateOptionsSheetVisible -> {
                    dismissDonateOptionsSheet()
                }
                binding.viewPager.currentPage > 0 -> {
                    delegate.onFundraiserSelected(null)
                }
                isScrolledToTop -> {
                    currentViewHolder?.manuallyPullToRefreshIfPossible()
                }
                else -> {
                    binding.appBarLayout.setExpanded(true, true)
                    currentViewHolder?.scrollToTop()
                }
            }
        }
    }

    /**
     * One charity page plus one page per fundraiser, so an empty list still gives 1 page.
     */
    override fun numberOfPages(viewPager: EasyViewPager) = fundraisers.size + 1

    /**
     * The update functions do nothing mid-scroll, so this repeats them once the pager settles to
     * idle.
     */
    override fun onPageScrollStateChanged(viewPager: EasyViewPager, state: Int) {
        if (viewPager.isScrollStateIdle()) {
            onUiThread {
                updateTabLayout()
                updateViewPagerIfNeeded()
                updateCharityListPageIfNeeded()
                updateShowMoreCharitiesButton()
            }
        }
    }

    /**
     * Fills a page holder for its position; the charity holder also gets long-press, profile and
     * scroll callbacks, and the fundraiser page at position p shows fundraisers[p - 1] with the
     * current loading state.
     */
    override fun prepareViewHolderForDisplay(
        viewPager: EasyViewPager,
        viewHolder: EasyViewPager.ViewHolder,
        position: Int
    ) {
        when (viewHolder) {
            is CharityListPageViewHolder -> {
                viewHolder.apply {
                    delegate = this@GivingViewImpl.delegate
                    onCharityLongPress = { showCharityAdminMenuIfPossible(it) }
                    bottomSheetHeight = this@GivingViewImpl.bottomSheetHeight
                    onProfileButtonClicked = this@GivingViewImpl.delegate::onUserProfileButtonClicked
                    // Scrolling the list changes how many names sit behind the sheet, so the
                    // button is recounted on every scroll.
                    onScrollChangeListener = { updateShowMoreCharitiesButton() }
                    updateWith(charityListViewModel)
                }
            }
            is FundraiserPageViewHolder -> {
                val fundraiser = fundraisers[position - 1]

                viewHolder.apply {
                    delegate = this@GivingViewImpl.delegate
                    bottomSheetHeight = this@GivingViewImpl.bottomSheetHeight
                    updateWith(fundraiser, this@GivingViewImpl.isLoading)
                }
            }
        }
    }

    override fun viewHolderForItemView(
        viewPager: EasyViewPager,
        itemView: View,
        viewType: Int
    ): EasyViewPager.ViewHolder {
        // View types are the layout ids from viewTypeForPageAt, so the charity list layout alone
        // maps to a CharityListPageViewHolder.
        return if (viewType == R.layout.page_charity_list) {
            CharityListPageViewHolder(itemView)
        } else {
            FundraiserPageViewHolder(itemView)
        }
    }

    override fun viewTypeForPageAt(viewPager: EasyViewPager, position: Int): Int {
        // Only page 0 uses the charity list layout; every other page is a fundraiser page.
        return if (position == 0) {

            R.layout.page_charity_list
        } else {
            R.layout.page_fundraiser
        }
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The app bar's children, the pager, the more-charities button and the sheet's top
            // view are excluded, so the transition does not animate them.
            val transition =
                ParallelAutoTransition()
                    .excludeChildren(binding.appBarLayout, true)
                    .excludeTarget(binding.viewPager, true)
                    .excludeTarget(binding.showMoreCharitiesButton, true)
                    .excludeTarget(binding.bottomSheetTopView, true)

            beginDelayedTransition(transition)
        }

        // Order matters: updateViewPagerIfNeeded sets the current page before the charity and
        // fundraiser pages are refreshed through the current holder, sheet heights are pushed
        // after the donate sheet contents change, and the button is recounted last.
        updateToolbar()
        updateViewPagerIfNeeded()
        updateTabLayout()
        updateCharityListPageIfNeeded()
        updateFundraiserPage(selectedFundraiser)
        updateDonateSheet()
        updateBottomSheetHeights()
        updateShowMoreCharitiesButton()
    }

    /**
     * Counts charity names hidden behind the sheet, given the sheet container's top on screen. Off
     * the charity page the count is null, so the button is hidden with empty text; a count of -1
     * leaves the button untouched. For example, 3 hidden names on page 0 while not loading shows
     * the button with more_charities formatted with 3.
     */
    internal fun updateShowMoreCharitiesButton() {
        val hiddenCharityNamesCount =
            charityListPageViewHolder?.let {
                it.numberOfHiddenCharityNames(binding.givingBottomSheetContainer.getRectOnScreen().top)
            }

        if (hiddenCharityNamesCount == -1) {
            return
        }

        val isCountPositive = hiddenCharityNamesCount?.let { it > 0 } ?: false

        binding.showMoreCharitiesButton.isVisible =
            !isLoading && !isActivePageFundraiser && isCountPositive

        binding.showMoreCharitiesButton.text =
            if (isCountPositive) {
                getString(R.string.more_charities, hiddenCharityNamesCount)
            } else {
                ""
            }
    }

    // *** Private functions

    private fun dismissDonateOptionsSheet(animated: Boolean = true) {
        // Undoes showDonateOptionsSheet: restores the edit container and donate button like
        // updateDonateAndEditButtons, hides and unhooks the overlay, hides both option buttons and
        // resets their margins to 0 so the next opening animates from closed.
        if (animated) {
            val transition =
                ParallelAutoTransition().excludeTarget(binding.bottomSheetTopView, true)

            beginDelayedTransition(transition)
        }
        val activeFundraiser = canCreateOrEditCharitiesAndFundraisers && isActivePageFundraiser

        binding.apply {
            givingEditFundraiserContainer.isVisible = activeFundraiser
            donateButton.visibility = if (isStartingIdealTransaction) INVISIBLE else VISIBLE
            donateButton.text = donateButtonText
            givingDonateOptionSheetOverlay.setOnClickListener(null)
            givingDonateOptionSheetOverlay.isVisible = false
            givingChooseDonateOptionTextView.isVisible = false
            singleDonationButton.visibility = INVISIBLE
            recurringDonationButton.visibility = INVISIBLE
            singleDonationButton.marginEnd = 0
            recurringDonationButton.marginStart = 0
        }
    }

    private fun downloadQRCode(title: String, url: String) {
        // Runs askPermissionDownloadAndShowToast on the main dispatcher inside a supervisor scope.
        launchWithSupervisorScope(Dispatchers.Main) {
            askPermissionDownloadAndShowToast(title, url)
        }
    }

    private suspend fun showConfirmStopFundraiserDialog(fundraiser: Fundraiser): Boolean {
        // Resumes once, with the tapped button: cancel is the positive button and resumes false,
        // fundraiser_stop_yes is the negative button and resumes true.
        return suspendCoroutine { continuation ->
            onUiThread {
                Dialogs.confirmation(
                    context = context,
                    title = getString(R.string.are_you_sure),
                    message = getString(R.string.message_stop_fundraiser, fundraiser.name),
                    positiveText = getString(R.string.cancel),
                    negativeText = getString(R.string.fundraiser_stop_yes),
                    positiveAction = { continuation.resume(false) },
                    negativeAction = { continuation.resume(true) }
                ).show()
            }
        }
    }

    private fun showCharityAdminMenuIfPossible(charityViewModel: CharityViewModel) {
        // Nothing is shown without an activity or for users who may not edit charities; the menu
        // opens where the last touch went down.
        val activity = activity ?: return
        if (!canCreateOrEditCharitiesAndFundraisers) return

        PopupMenus.showCharityAdminMenu(
            activity = activity,
            position = getLastTouchDownPosition(),
            charity = charityViewModel.charity,
            onEditCharityClicked = { delegate.onEditCharityButtonClicked(charityViewModel) },
            onStopCharityClicked = { delegate.onStopCharityButtonClicked(charityViewModel) }
        )
    }

    /**
     * The overlay and the prompt appear under the transition at once. Only when the transition
     * ends are the donate button hidden, the option buttons shown, overlay taps set to dismiss,
     * and the spread animation started, which moves the option buttons through
     * donateOptionsAnimation's margin updates.
     */
    private fun showDonateOptionsSheet() {
        val transition =
            ParallelAutoTransition()
                .excludeTarget(binding.bottomSheetTopView, true)
        beginDelayedTransition(transition.addOnTransitionEndListener {
            binding.apply {
                donateButton.visibility = INVISIBLE
                recurringDonationButton.visibility = VISIBLE
                singleDonationButton.visibility = VISIBLE
                givingDonateOptionSheetOverlay.setOnClickListener { dismissDonateOptionsSheet(animated = true) }
                givingChooseDonateOptionTextView.startAnimation(donateOptionsAnimation)
            }
        })

        // Refreshes the donate button before the edit container is hidden just below, so the edit
        // container ends hidden even on fundraiser pages.
        updateDonateAndEditButtons()

        binding.apply {
            givingEditFundraiserContainer.isVisible = false
            givingDonateOptionSheetOverlay.isVisible = true
            givingChooseDonateOptionTextView.isVisible = true
        }
    }

    private fun updateBottomSheetHeights() {
        // Only the holder on the current page receives the new height; the other holder reference
        // is null.
        charityListPageViewHolder?.bottomSheetHeight = bottomSheetHeight
        activeFundraiserPageViewHolder?.bottomSheetHeight = bottomSheetHeight
    }

    private fun updateCharityListPageIfNeeded() {
        charityListPageViewHolder?.updateWith(charityListViewModel)
    }

    private fun updateDonateAndEditButtons() {
        // The edit container shows only to users who may edit, and only on a fundraiser page.
        // INVISIBLE keeps the donate button's layout space while an iDEAL transaction starts.
        val activeFundraiser = canCreateOrEditCharitiesAndFundraisers && isActivePageFundraiser

        binding.apply {
            givingEditFundraiserContainer.isVisible = activeFundraiser
            donateButton.visibility = if (isStartingIdealTransaction) INVISIBLE else VISIBLE
            donateButton.text = donateButtonText
        }
    }

    private fun updateDonateSheet() {
        // Skipped while the options sheet is open, so an update cannot bring back the donate
        // button that the sheet hid.
        if (!isDonateOptionsSheetVisible) {
            updateDonateAndEditButtons()
        }
        // The shortage text and the top-up button show only on the charity page when the balance
        // is exceeded.
        val shouldShowBalanceShortage = isBalanceExceeded && !isActivePageFundraiser

        binding.apply {
            givingBalanceShortageTextView.text = getString(R.string.donation_balance_shortage, balanceShortageAmount.formatAsCurrency())
            givingBalanceShortageTextView.isVisible = shouldShowBalanceShortage
            donateButton.isEnabled = canDonate
            givingStartIdealTransactionActivityIndicator.isGone = !isStartingIdealTransaction
            balanceTopUpButton.isVisible = shouldShowBalanceShortage
        }
    }

    private fun updateFundraiserPage(fundraiser: Fundraiser?) {
        fundraiser ?: return

        // Page position is list index plus one: with fundraisers [A, B] and B given, index 1 gives
        // page 2. A null fundraiser or an unknown id returns early.
        val position = fundraisers.indexOfFirst { it._id == fundraiser._id }.takeIf { it != -1 }?.inc() ?: return

        // Only the page currently shown is refreshed; other pages pick up the data in
        // prepareViewHolderForDisplay.
        if (currentPage == position) {
            activeFundraiserPageViewHolder?.updateWith(fundraiser, isLoading)
        }
    }

    private fun updateTabLayout() {
        if (!binding.viewPager.isScrollStateIdle()) return

        // With no fundraisers the tab row is hidden, since only the charity page exists.
        binding.tabLayout.isVisible = fundraisers.isNotEmpty()
    }

    private fun updateToolbar() {
        binding.apply {
            // Share shows for the general QR code or for a selected fundraiser; create shows only
            // to users who may edit.
            shareButton.isVisible = hasGivingQRCode || selectedFundraiser != null
            createFundraiserButton.isVisible = canCreateOrEditCharitiesAndFundraisers
        }
    }

    private fun updateViewPagerIfNeeded() {
        // Skipped mid-scroll; onPageScrollStateChanged calls it again once idle.
        if (!binding.viewPager.isScrollStateIdle()) return

        if (fundraisers != previousFundraisers) {
            // The tab listener is detached while the pages are rebuilt, so tab changes caused by
            // the rebuild do not reach the delegate.
            binding.tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
            binding.viewPager.notifyDataSetChanged()
            binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        }

        // Page is the selected fundraiser's index plus one: a selected fundraiser at
        // fundraisers[2] gives page 3, and no match gives the charity page 0.
        val index = fundraisers.indexOfFirst { it._id == selectedFundraiser?._id }.takeIf { it != -1 }

        binding.viewPager.currentPage = index?.inc() ?: 0

        // Stored after every idle call, so the next call rebuilds only when the list changes
        // again.
        previousFundraisers = fundraisers
    }

    // *** Inner Types

    internal companion object {

        // *** Listeners

        fun handleBalanceTopUpButtonClick(impl: GivingViewImpl, id: View) {
            impl.delegate.onBalanceTopUpButtonClicked()
        }

        fun handleCreateFundraiserButtonClick(impl: GivingViewImpl, id: View) {
            impl.delegate.onCreateFundraiserButtonClicked()
        }

        fun handleCreateOrEditFundraiserResult(impl: GivingViewImpl, result: ActivityResult) {
            // A result without data or without a fundraiserId extra is ignored.
            val data = result.data ?: return
            val fundraiserId = data.getStringExtra("fundraiserId") ?: return

            // Until the delegate is assigned, the same result is tried again every 100 ms.
            if (impl::delegate.isInitialized) {
                impl.delegate.onFundraiserCreatedOrEdited(fundraiserId)
            } else {
                // Delegate not set yet; deliver the result after a short delay
                impl.postDelayed(100L) {
                    handleCreateOrEditFundraiserResult(impl, result)
                }
            }
        }

        fun handleDonateButtonClick(impl: GivingViewImpl, id: View) {
            val selectedFundraiser = impl.selectedFundraiser

            // Only a selected fundraiser with direct debit support opens the single-or-recurring
            // choice; the charity page and other fundraisers go straight to a single donation.
            if (selectedFundraiser != null && selectedFundraiser.hasSupportForDirectDebit) {
                impl.showDonateOptionsSheet()
            } else {
                impl.delegate.onDonateButtonClicked(DonationType.SINGLE)
            }
        }

        fun handleEditFundraiserButtonClick(impl: GivingViewImpl, id: View) {
            impl.delegate.onEditFundraiserButtonClicked()
        }

        fun handleHistoryButtonClick(impl: GivingViewImpl, id: View) {
            impl.delegate.onGivingHistoryButtonClicked()
        }

        fun handleRecurringDonationButtonClick(impl: GivingViewImpl, id: View) {
            impl.delegate.onDonateButtonClicked(DonationType.RECURRING)
        }

        fun handleShareButtonClick(impl: GivingViewImpl, id: View) {
            // Captured at tap time, so the share-in-group callback sends the fundraiser selected
            // when the sheet was opened.
            val fundraiser = impl.selectedFundraiser

            impl.givingShareSheet.onShareInGroupSelected = {
                group ->
                impl.delegate.onShareInGroupSelected(group, fundraiser)
            }
            impl.givingShareSheet.onDownloadQRCodeSelected = impl::downloadQRCode

            impl.givingShareSheet.title =
                if (fundraiser != null) {
                    impl.getString(R.string.share_fundraiser_with_name, fundraiser.name)
                } else {
                    impl.getString(R.string.share_charities)
                }

            // Shares the fundraiser's own QR code when a fundraiser is selected and has one,
            // otherwise the general giving code.
            impl.givingShareSheet.qrCode = fundraiser?.qrCode ?: impl.givingQRCode
            impl.givingShareSheet.groups = impl.groups
            impl.givingShareSheet.fundraiserName = fundraiser?.name
            impl.givingShareSheet.show()
        }

        fun handleShowMoreCharitiesButtonClick(impl: GivingViewImpl, id: View) {
            // Collapsing the app bar and scrolling the list to its bottom brings the names hidden
            // behind the sheet into view.
            impl.binding.appBarLayout.setExpanded(false, true)

            impl.charityListPageViewHolder?.scrollToBottom()
        }

        fun handleSingleDonationButtonClick(impl: GivingViewImpl, id: View) {
            impl.delegate.onDonateButtonClicked(DonationType.SINGLE)
        }

        fun handleStopFundraiserButtonClick(impl: GivingViewImpl, id: View) {
            impl.delegate.onStopFundraiserButtonClicked()
        }
    }
}
