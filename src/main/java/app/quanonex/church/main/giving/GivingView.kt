/*
 * Defines the contract between the giving screen and whatever drives it. The screen reads
 * everything it shows through DataSource and reports each user action through Delegate. The driver
 * tells it where to navigate. The navigateTo functions that take a configure callback pass it the
 * next page's controller as an untyped Any, so the caller must cast it to the expected controller
 * type, as CharityAmountController does for the detail page. The two confirmStop functions
 * suspend, so they must be called from a coroutine.
 */
package app.quanonex.church.main.giving

import app.quanonex.church.common.ui.ObservableLifecycleView
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.giving.charity.list.CharityListViewModel
import app.quanonex.church.main.giving.charity.list.CharityViewModel
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Charity
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.Group
import app.quanonex.church.model.Media
import app.quanonex.church.model.QRCode
import app.quanonex.church.model.RemotePdf

interface GivingView : DonkeyView, ObservableLifecycleView {

    // Properties

    var dataSource: DataSource

    /**
     * Both dataSource and delegate are plain vars with no default. The implementation must have
     * them assigned before the screen first reads state or reports an action.
     */
    var delegate: Delegate

    // Functions

    fun navigateToStartIdealTransactionPage(configure: (Any) -> Unit)

    fun navigateToCharityDetailPage(configure: (Any) -> Unit)

    fun navigateToCharityAmountPage(configure: (Any) -> Unit)

    fun navigateToCreateOrEditCharityPage(configure: (Any) -> Unit)

    fun navigateToSelectBankPage(configure: (Any) -> Unit)

    fun navigateToMoneyTransferPage(configure: (Any) -> Unit)

    fun navigateToEnterDirectDebitAmountPage(configure: (Any) -> Unit)

    fun navigateToFundraiserNamePage()

    /**
     * Unlike the configure-based navigations, the edit page gets its input as a typed parameters
     * object.
     */
    fun navigateToEditFundraiserPage(parameters: CreateOrEditFundraiserParameters)

    fun notifyPdfUpdated(fundraiser: Fundraiser, pdf: RemotePdf)

    suspend fun confirmStopFundraiser(fundraiser: Fundraiser): Boolean

    suspend fun confirmStopCharity(charity: Charity): Boolean

    // Data source

    interface DataSource {

        // Functions

        fun appType(): AppType

        /**
         * Charity callbacks in Delegate hand back CharityViewModel items taken from this list
         * model, not Charity models.
         */
        fun charityListViewModel(): CharityListViewModel

        /**
         * Nullable, so the screen must handle having no selected fundraiser.
         */
        fun selectedFundraiser(): Fundraiser?

        fun fundraisers(): List<Fundraiser>

        fun groupsWithPermissionToCreatePosts(): List<Group>

        fun isLoading(): Boolean

        fun isBalanceExceeded(): Boolean

        fun balanceShortageAmount(): Double

        fun canCreateOrEditCharitiesAndFundraisers(): Boolean

        fun canDonate(): Boolean

        fun isStartingIdealTransaction(): Boolean

        fun transactionCosts(): Double

        fun givingQRCode(): QRCode?
    }

    // Delegate

    interface Delegate {

        // Functions

        fun onRefresh()

        fun onWebLinkPreviewButtonClicked(linkPreview: LinkPreviewResponse)

        fun onEditCharityButtonClicked(charity: CharityViewModel)

        fun onStopCharityButtonClicked(charity: CharityViewModel)

        fun onCharityNameClicked(charity: CharityViewModel)

        fun onUserProfileButtonClicked()

        fun onGivingHistoryButtonClicked()

        fun onCharityAmountUpdated(charity: CharityViewModel, amount: Double)

        fun onDonateButtonClicked(donationType: DonationType)

        /**
         * Accepts null, mirroring selectedFundraiser(), which may also return null.
         */
        fun onFundraiserSelected(fundraiser: Fundraiser?)

        fun onCreateFundraiserButtonClicked()

        fun onMediaButtonClicked(fundraiser: Fundraiser, media: Media)

        fun onShowMoreMediaButtonClicked(fundraiser: Fundraiser, media: Media)

        fun onEditFundraiserButtonClicked()

        /**
         * Receives the id of the fundraiser after the fundraiser screen finishes.
         */
        fun onFundraiserCreatedOrEdited(fundraiserId: String)

        /**
         * The fundraiser may be null here, so the handler must cope with a share request that has
         * no fundraiser.
         */
        fun onShareInGroupSelected(group: Group, fundraiser: Fundraiser?)

        fun onStopFundraiserButtonClicked()

        fun onCharityAmountClicked(charity: CharityViewModel)

        fun onCreateCharityButtonClicked()

        fun onBalanceTopUpButtonClicked()
    }
}
