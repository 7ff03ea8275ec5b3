/*
 * Backs the charity detail page. It supplies the charity and the admin permission to the view,
 * opens the edit page with itself as that page's delegate, and passes edits and stop requests on
 * to its own delegate, the page that opened it. charity, presentModally and canStopCharity are
 * written to the saved state and read back on restore, so the page survives being recreated.
 */
package app.quanonex.church.main.giving.charity.detail

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityController
import app.quanonex.church.model.Charity
import app.quanonex.church.repository.SessionRepository

/**
 * Shows a charity's description; an admin can edit it or stop it from here when the opener allows.
 */
class CharityDetailController(
    private val view: CharityDetailView,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), CharityDetailView.DataSource, CharityDetailView.Delegate,
    CreateOrEditCharityController.Delegate {

    interface Delegate {
        fun onCharityUpdated(controller: CharityDetailController, oldCharity: Charity, updatedCharity: Charity)
        fun onStopCharity(controller: CharityDetailController, charity: Charity)
    }

    var delegate: Delegate? = null

    /** Must be set before the view is shown. */
    lateinit var charity: Charity

    /**
     * Read by the view to pick the close icon and modal pop transition instead of the back arrow
     * and normal pop.
     */
    var presentModally = true

    var canStopCharity = true

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun charity() = charity

    /**
     * Both must hold: an opener that sets canStopCharity to false also hides editing, and with no
     * signed-in user the result is false.
     */
    override fun canEditCharity() = canStopCharity && sessionRepository.signedInUser?.canCreateOrUpdateCauses == true

    override fun isModal() = presentModally

    override fun onBackButtonClicked() = view.navigateBack()

    /**
     * Setting this controller as the edit page's delegate is what routes the saved changes back
     * through onCharityUpdated.
     */
    override fun onEditButtonClicked() = view.navigateToEditCharityPage {
        (it as CreateOrEditCharityController).delegate = this
        it.charity = charity
    }

    override fun onStopButtonClicked() {
        // The opener asks for confirmation and stops it; this page closes.
        delegate?.onStopCharity(this, charity)
        view.navigateBack()
    }

    /**
     * This page only edits an existing charity, so a creation report needs no action.
     */
    override fun onCharityCreated(charity: Charity) = Unit

    /**
     * The local copy is replaced before the view refreshes, so updateUI reads the new description;
     * the opener then receives both the old and the new version.
     */
    override fun onCharityUpdated(oldCharity: Charity, updatedCharity: Charity) {
        charity = updatedCharity
        view.notifyDataChanged()
        delegate?.onCharityUpdated(this, oldCharity, updatedCharity)
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        // Expects the three keys onViewSave writes; a missing key throws at the !!.
        charity = savedState.get<Charity>("charity")!!
        presentModally = savedState.get("presentModally")!!
        canStopCharity = savedState.get("canStopCharity")!!
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.put("charity", charity)
        state.put("presentModally", presentModally)
        state.put("canStopCharity", canStopCharity)
    }
}
