/*
 * Drives the giving-action selection screen: it is both the view's data source, serving the action
 * list and a loading flag, and its delegate, handling taps. It registers itself with the view on
 * construction. Every assignment to isLoading or givingActions calls view.notifyDataChanged, so
 * the view refreshes after each state change. onViewCreate builds the list from the repository,
 * loading giving info on the IO dispatcher first if it has never been loaded. Finishing hands the
 * selected action back to the view.
 */
package app.quanonex.church.main.giving.selectaction

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.toPostFundraiser
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class SelectGivingActionController(
    val view: SelectGivingActionView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    SelectGivingActionView.DataSource,
    SelectGivingActionView.Delegate {


    /* ================================================================== */
    // region Private properties
    /* ================================================================== */

    private var isLoading                                       = !givingRepository.hasLoadedGivingInfoAtLeastOnce
        set(value) { field = value; view.notifyDataChanged() }

    /**
     * Holds the rows in display order; the list is replaced as a whole and never mutated in place.
     */
    private var givingActions                                   = emptyList<GivingAction>()
        set(value) { field = value; view.notifyDataChanged() }

    /**
     * Is false when no user is signed in.
     */
    private val canCreateFundraiser
        get()                                                   = sessionRepository.signedInUser?.canCreateOrUpdateCauses ?: false

    /**
     * Finishing becomes possible once any action is selected.
     */
    private val canFinish
        get()                                                   = givingActions.any { it.isSelected }

    private val fundraisers
        get()                                                   = givingRepository.fundraisers

    // endregion


    init {
        // Hooks the view up during construction, so it has both roles before any callback can
        // arrive.
        view.dataSource = this
        view.delegate = this
    }


    /* ================================================================== */
    // region Methods
    /* ================================================================== */

    private fun loadGivingInfo(selectedFundraiserId: String? = null) {
        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                // The repository is given this coroutine scope; each PDF it reports is forwarded
                // to the view.
                givingRepository.loadGivingInfo(this) { pdf ->
                    view.pdfUri(pdf)
                }

                // Passing the id marks the new fundraiser as selected after a reload. If the
                // repository still reports no completed load, this call starts another load
                // without the id.
                setupGivingActions(selectedFundraiserId)
            } catch (exception: Exception) {
                // Any failure is shown as a balance or charities loading error, and the action
                // list stays as it was.
                onErrorOccurred(
                    DonkeyError(
                        exception   = exception,
                        errorMessageType = ErrorMessageType.LOADING_BALANCE_OR_CHARITIES_FAILED
                    )
                )
            }

            // Cleared after both success and failure, which refreshes the view.
            isLoading                   = false
        }
    }

    private fun navigateBack() {
        // If nothing is selected, the elvis returns early and no navigation happens.
        view.navigateBack(
            selectedGivingAction        = givingActions.find { it.isSelected } ?: return
        )
    }

    private fun setupGivingActions(selectedFundraiserId: String? = null) {
        // Building waits until a first load has finished; the load calls back into this method.
        if (!givingRepository.hasLoadedGivingInfoAtLeastOnce) {
            loadGivingInfo()
            return
        }

        val charitiesAction = GivingAction(
            type                        = GivingActionType.CHARITIES,
            charities                   = givingRepository.charities
        )

        val createFundraiserAction      = GivingAction(
            type                        = GivingActionType.CREATE_FUNDRAISER
        )

        // Only a fundraiser whose id matches the given one starts out selected.
        val fundraiserActions = fundraisers.map {
            GivingAction(
                type                    = GivingActionType.FUNDRAISER,
                isSelected              = it._id == selectedFundraiserId,
                fundraiser              = it.toPostFundraiser()
            )
        }

        // With fundraisers F1 and F2, the list becomes [F1, F2, CHARITIES].
        givingActions = fundraiserActions + listOf(charitiesAction)

        if (canCreateFundraiser) {
            // With permission, the list becomes [CREATE_FUNDRAISER, F1, F2, CHARITIES]. Because of
            // the second assignment, the view is notified twice.
            givingActions = listOf(createFundraiserAction) + givingActions
        }
    }

    private fun updateSelectedGivingAction(givingAction: GivingAction) {
        // Creating a fundraiser never becomes a selection; it opens the name page instead.
        if (givingAction.type == GivingActionType.CREATE_FUNDRAISER) {
            view.navigateToFundraiserNamePage()
            return
        }

        // The previous selection is captured before the list changes.
        val currentAction           = givingActions.find { it.isSelected }

        val actionsWithTappedSelected
                                    = givingActions.replaceElement(element = givingAction, replacement = givingAction.copy(isSelected = true))

        // The previous selection is then cleared and the result is assigned once. For example, [F1
        // selected, F2, CHARITIES] with a tap on CHARITIES gives [F1, F2, CHARITIES selected].
        givingActions               = currentAction?.let {
                                        actionsWithTappedSelected.replaceElement(element = it, replacement = it.copy(isSelected = false))
                                      } ?: actionsWithTappedSelected

    }

    // endregion


    /* ================================================================== */
    // region Data source
    /* ================================================================== */

    override fun givingActions()                                = givingActions

    override fun isLoading()                                    = isLoading

    // endregion


    /* ================================================================== */
    // region Inherited functions
    /* ================================================================== */

    override fun canFinish()                                    = canFinish

    /**
     * Leaves without returning a selection, unlike onFinishButtonClicked.
     */
    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onFinishButtonClicked() {
        navigateBack()
    }

    override fun onFundraiserCreated(fundraiserId: String) {
        // Shows loading at once, then reloads and preselects the new fundraiser by its id.
        isLoading                   = true
        loadGivingInfo(fundraiserId)
    }

    override fun onGivingActionSelected(givingAction: GivingAction) {
        updateSelectedGivingAction(givingAction)
    }

    override fun onViewCreate() {
        super.onViewCreate()

        setupGivingActions()
    }

    // endregion
}
