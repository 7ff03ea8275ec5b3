/*
 * Runs the giving screen. It keeps a charity list view model built from GivingRepository, answers
 * the view's data-source queries, and handles view events along with callbacks from the charity
 * detail, amount, create/edit and bank selection pages. Network work runs in supervisor-scoped
 * coroutines on the IO dispatcher. These toggle loading flags that are copied into
 * charityListViewModel before each notifyDataChanged. Giving and PDF repository updates arrive
 * only between onViewAppear and onViewDisappear, which add and remove the observers. A donation
 * goes to an iDEAL or direct debit page when a fundraiser is selected; otherwise the charity
 * amounts are compared with the balance.
 */
package app.quanonex.church.main.giving

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.giving.charity.amount.CharityAmountController
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityController
import app.quanonex.church.main.giving.charity.detail.CharityDetailController
import app.quanonex.church.main.giving.charity.list.CharityListViewModel
import app.quanonex.church.main.giving.charity.list.CharityViewModel
import app.quanonex.church.main.giving.charity.list.charityId
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountController
import app.quanonex.church.main.giving.history.GivingHistoryParameters
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankController
import app.quanonex.church.main.giving.ideal.selectbank.SelectBankView
import app.quanonex.church.main.giving.ideal.start.StartIdealTransactionController
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferController
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Charity
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.Group
import app.quanonex.church.model.Media
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.getPostMessage
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.model.toMinimalUser
import app.quanonex.church.model.toPostFundraiser
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.creatoredit.CreatePostStyle
import app.quanonex.church.repository.GivingInfo
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlin.math.abs

/**
 * Acts as the view's data source and delegate, and as the delegate for several child pages it
 * opens. Each child gets `this` as its delegate in the navigation callback, so its results come
 * back through the override methods below.
 */
class GivingController(
    private val view: GivingView,
    private val groupRepository: GroupRepository,
    private val givingRepository: GivingRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val pdfRepository: PdfRepository,
    private val church: Church,
    private val resources: Resources,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), GivingView.DataSource, GivingView.Delegate, CharityDetailController.Delegate,
    CharityAmountController.Delegate, CreateOrEditCharityController.Delegate, SelectBankController.Delegate,
    UserRepository.Observer, GivingRepository.Observer, PdfRepository.Observer {

    // State
    private var isLoading = false
    /**
     * True while a giving info load has shown the spinner. It guards loadGivingInfo against
     * starting a second load.
     */
    private var isLoadingGivingInfo = false
    /**
     * Read by the view through isStartingIdealTransaction() while a balance top-up URL is being
     * requested.
     */
    private var isStartingIdealTransaction = false
    /**
     * Id of the fundraiser the screen shows instead of the charity list. Null means charity mode.
     * getSelectedFundraiser resolves it against the repository's current fundraisers, so a stale
     * id behaves like null.
     */
    private var selectedFundraiserId: String? = null
    /**
     * Starts in the loading state only if the repository has never loaded giving info. This lets a
     * returning user see cached charities and balance at once.
     */
    private var charityListViewModel: CharityListViewModel =
        mapCharityListViewModel(!givingRepository.hasLoadedGivingInfoAtLeastOnce)

    /**
     * Wires the view before any callback can query this controller.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    /**
     * The guard blocks a second load only when the first one set the flag, that is, on a first
     * load or with an empty charity list. A refresh with charities already shown runs without a
     * spinner.
     */
    private fun loadGivingInfo() {
        if (isLoadingGivingInfo) return
        setLoadingGivingInfo(!givingRepository.hasLoadedGivingInfoAtLeastOnce || givingRepository.charities.isEmpty())
        // The repository pushes results through onGivingInfoUpdated, because this controller is
        // registered as its observer. The PDF lambda hands a giving PDF straight to the view.
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                givingRepository.loadGivingInfo(this) { pdf -> view.pdfUri(pdf) }
                setLoadingGivingInfo(false)
            } catch (exception: Exception) {
                // Clears the flag before reporting, so the spinner never stays up after a failure.
                setLoadingGivingInfo(false)
                onErrorOccurred(DonkeyError(exception, ErrorMessageType.LOADING_BALANCE_OR_CHARITIES_FAILED))
            }
        }
    }

    /**
     * The gallery index counts images first, then videos. With two images and one video, the video
     * has index 2. indexOf gives -1 when the media is in neither list.
     */
    private fun navigateToFullScreenMediaPage(fundraiser: Fundraiser, media: Media) {
        val allMedia = fundraiser.images + fundraiser.videos
        val initialIndex = allMedia.indexOf(media)
        val fullScreenMediaGalleryParameters = FullScreenMediaGalleryParameters(
            allMedia.toFullscreenMediaItems(),
            initialIndex
        )
        view.navigateToFullscreenMediaGalleryPage(fullScreenMediaGalleryParameters)
    }

    /**
     * mustConfirm is false only when the charity detail page asks to stop. The confirmation dialog
     * is then skipped.
     */
    private fun stopCharityButtonClicked(charityViewModel: CharityViewModel, mustConfirm: Boolean = true) {
        launchWithSupervisorScope(Dispatchers.IO) {
            if (mustConfirm) {
                val userConfirmed = view.confirmStopCharity(charityViewModel.charity)
                if (!userConfirmed) return@launchWithSupervisorScope
            }
            setLoading(true)
            try {
                // The row is removed locally only after the repository call succeeds. On failure
                // the list is left as it was. setLoading(false) runs in both cases.
                givingRepository.stopCharity(charityViewModel.charity)
                charityListViewModel = charityListViewModel.copy(
                    charityViewModels = getCharityViewModels().minus(charityViewModel)
                )
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setLoading(false)
        }
    }

    private fun stopFundraiserButtonClicked() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // The selection is read again inside the coroutine, so a fundraiser deselected before
            // this runs makes it return silently.
            val selectedFundraiser = getSelectedFundraiser() ?: return@launchWithSupervisorScope
            val userConfirmed = view.confirmStopFundraiser(selectedFundraiser)
            if (!userConfirmed) return@launchWithSupervisorScope
            setLoading(true)
            try {
                givingRepository.stopFundraiser(selectedFundraiser)
                // Clearing the id switches the screen back to charity mode once loading ends. On
                // failure the selection is kept.
                selectedFundraiserId = null
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setLoading(false)
        }
    }

    /**
     * Asks the repository for a payment URL for the shortage and opens it. Example: balance 10.0
     * and donations 25.0 give a request for 15.0. The shortage check is repeated here because
     * onBankSelected can also start this.
     */
    private fun updateBalanceWithShortageIfPossible() {
        launchWithSupervisorScope(Dispatchers.IO) {
            if (!getHasDonationsAmountExceededBalance()) return@launchWithSupervisorScope
            setStartingIdealTransaction(true)
            try {
                val url = givingRepository.updateBalance(getBalanceShortageAmount())
                view.openUrl(url)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setStartingIdealTransaction(false)
        }
    }

    /**
     * Both update callbacks, from the detail page and from the create/edit page, lead to the same
     * replacement logic.
     */
    override fun onCharityUpdated(
        controller: CharityDetailController,
        oldCharity: Charity,
        updatedCharity: Charity
    ) {
        charityUpdated(oldCharity, updatedCharity)
    }

    override fun onCharityUpdated(oldCharity: Charity, updatedCharity: Charity) {
        charityUpdated(oldCharity, updatedCharity)
    }

    // Helpers
    private fun charityAmountUpdated(charityViewModel: CharityViewModel, amount: Double) {
        // Repository amounts are stored by list position, and mapCharityViewModels reads them back
        // the same way. The index found here therefore drives both the local replacement and
        // setAmount. Example: with rows A, B, C, updating B to 5.0 calls setAmount(1, 5.0).
        val index = getCharityViewModels().indexOfFirst { it.charityId == charityViewModel.charityId }
        val updatedModel = charityViewModel.copy(amount = amount)
        val charityViewModels = getCharityViewModels().replaceElement(index, updatedModel)
        charityListViewModel = charityListViewModel.copy(charityViewModels = charityViewModels)
        givingRepository.setAmount(index, amount)
        view.notifyDataChanged()
    }

    private fun charityUpdated(oldCharity: Charity, updatedCharity: Charity) {
        // Matches on the old charity's id and does nothing if the row is gone, for example after
        // it was stopped. The amount on the row is kept; only the charity is swapped.
        val charityViewModel = getCharityViewModels().find { it.charityId == oldCharity.id } ?: return
        val updatedCharityViewModel = charityViewModel.copy(charity = updatedCharity)
        val charityViewModels = getCharityViewModels().replaceElement(charityViewModel, updatedCharityViewModel)
        charityListViewModel = charityListViewModel.copy(charityViewModels = charityViewModels)
        view.notifyDataChanged()
    }

    private fun clearStoredCharityDonationsAndNavigateToEnterDirectDebitAmountPage(fundraiser: Fundraiser?) {
        // Clears stored charity donations before a fundraiser or top-up payment starts, so the
        // payment pages don't see charity donations.
        givingRepository.charityDonations = emptyList()
        view.navigateToEnterDirectDebitAmountPage {
            (it as EnterDirectDebitAmountController).fundraiser = fundraiser
        }
    }

    private fun clearStoredCharityDonationsAndNavigateToStartIdealTransactionPage(fundraiser: Fundraiser? = null) {
        givingRepository.charityDonations = emptyList()
        view.navigateToStartIdealTransactionPage {
            (it as StartIdealTransactionController).fundraiser = fundraiser
        }
    }

    /**
     * Consumes a pending deep link once, clearing it after use. A Give link selects its
     * fundraiser. Any other link leaves the selection alone but is still cleared.
     */
    private fun deepLinkIfNeeded() {
        val currentDeepLink = deepLinkRepository.deepLink ?: return
        selectedFundraiserId = if (currentDeepLink is Give) currentDeepLink.fundraiserId else selectedFundraiserId
        view.notifyDataChanged()
        deepLinkRepository.deepLink = null
    }

    /**
     * Without a selected fundraiser, the donation goes to the charities whatever donationType is.
     * With one, SINGLE opens the iDEAL start page and RECURRING opens the direct debit amount
     * page.
     */
    private fun donateButtonClicked(donationType: DonationType) {
        val selectedFundraiser = getSelectedFundraiser()
        if (selectedFundraiser == null) {
            return donateToCharities()
        }
        when (donationType) {
            DonationType.SINGLE -> clearStoredCharityDonationsAndNavigateToStartIdealTransactionPage(selectedFundraiser)
            DonationType.RECURRING -> clearStoredCharityDonationsAndNavigateToEnterDirectDebitAmountPage(selectedFundraiser)
        }
    }

    private fun donateToCharities() {
        // Donations are stored before branching, so every next page can read them from the
        // repository. Example: balance 20 and donations 30 with a bank selected request a top-up.
        // Without a bank, the bank picker opens and later calls onBankSelected. Balance 30 and
        // donations 30 go to money transfer.
        givingRepository.charityDonations = getCharityDonations()
        when {
            getHasDonationsAmountExceededBalance() && getHasSelectedBank() -> updateBalanceWithShortageIfPossible()
            getHasDonationsAmountExceededBalance() -> navigateToSelectBankPage()
            else -> navigateToMoneyTransferPage()
        }
    }

    /**
     * A balance the repository hasn't loaded counts as 0.0, so any positive donation total counts
     * as exceeding it.
     */
    private fun getBalance() = givingRepository.balance ?: 0.0

    /**
     * abs keeps the result positive either way. Balance 50 and donations 30 give 20, the same as
     * balance 30 and donations 50. The view reads this through balanceShortageAmount().
     */
    private fun getBalanceShortageAmount() = abs(getBalance() - getCharityDonationsAmount())

    private fun getCanCreateOrUpdateCauses() = getSignedInUser()?.canCreateOrUpdateCauses == true

    /**
     * A selected fundraiser always allows donating. In charity mode, at least one amount must be
     * above zero.
     */
    private fun getCanDonate(): Boolean {
        val selectedFundraiser = getSelectedFundraiser()
        return if (selectedFundraiser == null) getCharityViewModels().sumOf { it.amount } > 0.0 else true
    }

    /**
     * Rows with a zero or negative amount are left out, so a charity left at 0.0 is never sent as
     * a donation.
     */
    private fun getCharityDonations() =
        getCharityViewModels().filter { it.amount > 0.0 }.map { CharityDonation(it.charity, it.amount) }

    private fun getCharityDonationsAmount() = getCharityDonations().sumOf { it.amount }

    private fun getCharityViewModels() = charityListViewModel.charityViewModels

    private fun getFundraisers() = givingRepository.fundraisers

    private fun getHasDonationsAmountExceededBalance() = getBalance() < getCharityDonationsAmount()

    private fun getHasSelectedBank() = givingRepository.selectedBank != null

    /**
     * Returns null when no current fundraiser has the stored id, which includes the case where the
     * id is null.
     */
    private fun getSelectedFundraiser() = getFundraisers().firstOrNull { it._id == selectedFundraiserId }

    private fun getSignedInUser() = sessionRepository.signedInUser

    /**
     * Builds a full snapshot from the repository and session: user, balance, charities with their
     * stored amounts, and the permission flag.
     */
    private fun mapCharityListViewModel(isLoading: Boolean) = CharityListViewModel(
        isLoading = isLoading,
        user = getSignedInUser()?.toMinimalUser(),
        balance = givingRepository.balance,
        charityViewModels = mapCharityViewModels(),
        canCreateOrUpdateCauses = getCanCreateOrUpdateCauses()
    )

    /**
     * Pairs each charity with the amount stored at the same index in the repository.
     */
    private fun mapCharityViewModels() = givingRepository.charities.mapIndexed { index, charity ->
        CharityViewModel(charity, givingRepository.getAmount(index))
    }

    /**
     * PDFs go to the PDF repository, which reports progress through onPdfUpdated. Images and
     * videos open the fullscreen gallery.
     */
    private fun mediaButtonClicked(fundraiser: Fundraiser, media: Media) {
        when (media) {
            is RemotePdf -> launchWithSupervisorScope {
                pdfRepository.downloadOrOpenPdf(view, media)
            }
            else -> navigateToFullScreenMediaPage(fundraiser, media)
        }
    }

    /**
     * Each navigation callback casts the controller the view creates and configures it before it
     * is shown. This one passes the current amount so the amount page starts from it.
     */
    private fun navigateToCharityAmountPage(charityViewModel: CharityViewModel) {
        view.navigateToCharityAmountPage {
            (it as CharityAmountController).delegate = this
            it.charity = charityViewModel.charity
            it.amount = charityViewModel.amount
        }
    }

    /**
     * Opens the detail page modally. Stop and update requests come back through onStopCharity and
     * onCharityUpdated.
     */
    private fun navigateToCharityDetailPage(charityViewModel: CharityViewModel) {
        view.navigateToCharityDetailPage {
            (it as CharityDetailController).delegate = this
            it.presentModally = true
            it.charity = charityViewModel.charity
        }
    }

    /**
     * A null view model opens the page in create mode. Its result comes back through
     * onCharityCreated or onCharityUpdated.
     */
    private fun navigateToCreateOrEditCharityPage(charityViewModel: CharityViewModel? = null) {
        view.navigateToCreateOrEditCharityPage {
            (it as CreateOrEditCharityController).delegate = this
            it.charity = charityViewModel?.charity
        }
    }

    /**
     * A fundraiser supplies its own post message. Otherwise the message lists all charity names,
     * for example "A, B" for two charities.
     */
    private fun navigateToCreatePostPage(group: Group, fundraiser: Fundraiser?) {
        val names = givingRepository.charities.joinToString(", ") { it.getName(resources) }
        val message = fundraiser?.getPostMessage() ?: resources.getString(R.string.charities_this_week, names)
        view.navigateToCreateOrEditPostPage(
            CreateOrEditPostParameters(
                createPostStyle = if (fundraiser != null) CreatePostStyle.WITH_FUNDRAISER else CreatePostStyle.WITH_CHARITIES,
                group = group,
                fundraiser = fundraiser?.toPostFundraiser(),
                contentType = PostContentType.GIVING,
                message = message
            )
        )
    }

    /**
     * Does nothing when no fundraiser is selected.
     */
    private fun navigateToEditFundraiserPageIfPossible() {
        val fundraiser = getSelectedFundraiser() ?: return
        view.navigateToEditFundraiserPage(CreateOrEditFundraiserParameters(fundraiser = fundraiser))
    }

    private fun navigateToMoneyTransferPage() {
        view.navigateToMoneyTransferPage {
            (it as MoneyTransferController).mustAuthorize = true
        }
    }

    /**
     * GO_BACK makes the bank page return here after a choice. onBankSelected then retries the
     * top-up.
     */
    private fun navigateToSelectBankPage() {
        view.navigateToSelectBankPage {
            (it as SelectBankController).delegate = this
            it.bankSelectedFlow = SelectBankView.BankSelectedFlow.GO_BACK
            it.presentModally = true
        }
    }

    /**
     * This and setLoadingGivingInfo write the same isLoading field of the view model, so the last
     * call decides what the list shows. The separate isLoading property is what the view reads
     * through isLoading().
     */
    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        charityListViewModel = charityListViewModel.copy(isLoading = isLoading)
        view.notifyDataChanged()
    }

    private fun setLoadingGivingInfo(isLoading: Boolean) {
        isLoadingGivingInfo = isLoading
        charityListViewModel = charityListViewModel.copy(isLoading = isLoading)
        view.notifyDataChanged()
    }

    /**
     * Leaves the view model alone. The view reads this state only through
     * isStartingIdealTransaction().
     */
    private fun setStartingIdealTransaction(value: Boolean) {
        isStartingIdealTransaction = value
        view.notifyDataChanged()
    }

    /**
     * Writes the amounts back to the repository by position. After a reload, each stored amount
     * lines up again with the charity at that index.
     */
    private fun updateAmounts(charityViewModels: List<CharityViewModel>) {
        charityViewModels.forEachIndexed { index, charityViewModel ->
            givingRepository.setAmount(index, charityViewModel.amount)
        }
    }

    /**
     * Refreshes only the user-dependent fields and the loading state. Charities, amounts and
     * balance stay as they are.
     */
    private fun updateCharityViewModel() {
        charityListViewModel = charityListViewModel.copy(
            isLoading = isLoadingGivingInfo,
            user = getSignedInUser()?.toMinimalUser(),
            canCreateOrUpdateCauses = getCanCreateOrUpdateCauses()
        )
        view.notifyDataChanged()
    }

    /**
     * Data-source answers are computed on each call from current state. Nothing is cached beyond
     * charityListViewModel.
     */
    override fun appType(): AppType = church.appType

    override fun balanceShortageAmount(): Double = getBalanceShortageAmount()
    override fun canCreateOrEditCharitiesAndFundraisers(): Boolean = getCanCreateOrUpdateCauses()
    override fun canDonate(): Boolean = getCanDonate()
    override fun charityListViewModel(): CharityListViewModel = charityListViewModel
    override fun fundraisers(): List<Fundraiser> = getFundraisers()
    override fun givingQRCode() = givingRepository.givingQRCode
    override fun groupsWithPermissionToCreatePosts(): List<Group> = groupRepository.myGroupsWithPermissionToCreatePosts
    override fun isBalanceExceeded(): Boolean = getHasDonationsAmountExceededBalance()
    override fun isLoading(): Boolean = isLoading
    override fun isStartingIdealTransaction(): Boolean = isStartingIdealTransaction
    override fun selectedFundraiser(): Fundraiser? = getSelectedFundraiser()
    override fun transactionCosts() = givingRepository.transactionCosts

    /**
     * Looks the row up by charity id and ignores amounts for charities no longer in the list.
     */
    override fun onAmountChanged(charity: Charity, amount: Double) {
        val charityViewModel = getCharityViewModels().find { it.charityId == charity.id } ?: return
        charityAmountUpdated(charityViewModel, amount)
    }

    /**
     * A top-up has no fundraiser, so the iDEAL page starts with a null fundraiser.
     */
    override fun onBalanceTopUpButtonClicked() = clearStoredCharityDonationsAndNavigateToStartIdealTransactionPage()

    override fun onBankSelected(bank: Bank) = updateBalanceWithShortageIfPossible()

    override fun onCharityAmountClicked(charityViewModel: CharityViewModel) {
        navigateToCharityAmountPage(charityViewModel)
    }

    override fun onCharityAmountUpdated(charityViewModel: CharityViewModel, amount: Double) {
        charityAmountUpdated(charityViewModel, amount)
    }

    override fun onCharityNameClicked(charityViewModel: CharityViewModel) {
        navigateToCharityDetailPage(charityViewModel)
    }

    /**
     * Reloads everything rather than inserting the new charity locally, so the positional amounts
     * stay in line with the repository.
     */
    override fun onCharityCreated(charity: Charity) = loadGivingInfo()

    override fun onCreateCharityButtonClicked() = navigateToCreateOrEditCharityPage()

    override fun onCreateFundraiserButtonClicked() = view.navigateToFundraiserNamePage()

    override fun onDonateButtonClicked(donationType: DonationType) = donateButtonClicked(donationType)

    override fun onEditCharityButtonClicked(charityViewModel: CharityViewModel) {
        navigateToCreateOrEditCharityPage(charityViewModel)
    }

    override fun onEditFundraiserButtonClicked() = navigateToEditFundraiserPageIfPossible()

    /**
     * The new or edited fundraiser becomes the one shown. The id resolves once the repository's
     * fundraisers include it.
     */
    override fun onFundraiserCreatedOrEdited(fundraiserId: String) {
        selectedFundraiserId = fundraiserId
        view.notifyDataChanged()
    }

    override fun onFundraiserSelected(fundraiser: Fundraiser?) {
        selectedFundraiserId = fundraiser?._id
        view.notifyDataChanged()
    }

    override fun onGivingHistoryButtonClicked() {
        val type = TransitionType.MODAL_PUSH
        view.navigateToGivingHistoryPage(GivingHistoryParameters(type), type)
    }

    /**
     * Rebuilds the rows from the repository's charities and stored amounts, then stores them back
     * in the same order.
     */
    override fun onGivingInfoUpdated(givingInfo: GivingInfo) {
        val charityViewModels = mapCharityViewModels()
        charityListViewModel = charityListViewModel.copy(
            balance = givingInfo.balance,
            charityViewModels = charityViewModels
        )
        updateAmounts(charityViewModels)
    }

    override fun onMediaButtonClicked(fundraiser: Fundraiser, media: Media) = mediaButtonClicked(fundraiser, media)

    /**
     * Finds the first fundraiser holding a PDF with this key. It copies progress and uri onto each
     * matching PDF, because the repository sends a separate instance.
     */
    override fun onPdfUpdated(remotePdf: RemotePdf, error: Exception?) {
        val fundraiser = getFundraisers().find { fundraiser ->
            fundraiser.pdfs.any { it.key == remotePdf.key }
        } ?: return
        fundraiser.pdfs.filter { it.key == remotePdf.key }.forEach {
            it.downloadProgress = remotePdf.downloadProgress
            it.uri = remotePdf.uri
        }
        view.notifyPdfUpdated(fundraiser, remotePdf)
    }

    override fun onRefresh() = loadGivingInfo()

    override fun onShareInGroupSelected(group: Group, fundraiser: Fundraiser?) {
        navigateToCreatePostPage(group, fundraiser)
    }

    override fun onShowMoreMediaButtonClicked(fundraiser: Fundraiser, media: Media) =
        mediaButtonClicked(fundraiser, media)

    override fun onSignedInUserUpdated(user: SignedInUser) {
        // The explicit super qualifier is needed because more than one supertype supplies
        // onSignedInUserUpdated.
        super<DonkeyController>.onSignedInUserUpdated(user)
        updateCharityViewModel()
    }

    /**
     * The user already chose to stop on the detail page, so no second confirmation is asked.
     */
    override fun onStopCharity(controller: CharityDetailController, charity: Charity) {
        val charityViewModel = getCharityViewModels().find { it.charityId == charity.id } ?: return
        stopCharityButtonClicked(charityViewModel, mustConfirm = false)
    }

    override fun onStopCharityButtonClicked(charityViewModel: CharityViewModel) {
        stopCharityButtonClicked(charityViewModel)
    }

    override fun onStopFundraiserButtonClicked() = stopFundraiserButtonClicked()

    override fun onUserProfileButtonClicked() = view.navigateToUserProfilePage()

    /**
     * Observers are added before the load starts, so results reach onGivingInfoUpdated. The deep
     * link is applied first, so a linked fundraiser is selected while the load runs.
     */
    override fun onViewAppear() {
        super.onViewAppear()
        givingRepository.addObserver(this)
        pdfRepository.addObserver(this)
        updateCharityViewModel()
        deepLinkIfNeeded()
        loadGivingInfo()
    }

    override fun onViewDisappear() {
        super.onViewDisappear()
        givingRepository.removeObserver(this)
        pdfRepository.removeObserver(this)
    }

    /**
     * Rebuilds the whole view model from the repository. Amounts survive because every change was
     * also written there with setAmount. Deep links that arrived while paused are applied here.
     */
    override fun onViewResume() {
        super.onViewResume()
        charityListViewModel = mapCharityListViewModel(isLoading = false)
        view.notifyDataChanged()
        deepLinkIfNeeded()
    }

    override fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse) {
        view.openUrl(linkPreviewResponse.url)
    }
}
