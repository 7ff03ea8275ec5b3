/*
 * Drives the charity form behind a PIN authorisation. It registers itself as the view's data
 * source and delegate. It keeps name, description and a loading flag, and it seeds name and
 * description from the charity it is given. Saving creates a charity when none was given, and
 * otherwise updates the given one. The result is reported to its own Delegate before the page
 * closes. The form state survives recreation through onViewSave and onViewRestore.
 */
package app.quanonex.church.main.giving.charity.createoredit

import app.quanonex.church.authorizewithpin.AuthorizeWithPinController
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.model.Charity
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

/**
 * Creates a charity, or edits the description of the charity it is given; secured with the PIN.
 */
class CreateOrEditCharityController(
    private val view: CreateOrEditCharityView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : AuthorizeWithPinController(view, givingRepository, sessionRepository),
    CreateOrEditCharityView.DataSource, CreateOrEditCharityView.Delegate {

    /**
     * Receives the saved result. On an update, it gets both the old charity and the one returned.
     */
    interface Delegate {
        fun onCharityCreated(charity: Charity)
        fun onCharityUpdated(oldCharity: Charity, updatedCharity: Charity)
    }

    override val page = Page.CREATE_OR_EDIT_CHARITY
    override val pinDescriptionType = PinDescriptionType.CREATE_SETTINGS
    override val mustAuthorize = true

    /**
     * Null means the result is not reported to anyone.
     */
    var delegate: Delegate? = null

    /** Null when a new charity is created. */
    var charity: Charity? = null
        set(value) {
            // Setting a charity resets the form to its values, and null clears both fields.
            field = value
            name = value?.name.orEmpty()
            description = value?.description.orEmpty()
        }

    private var name = ""
    private var description = ""
    private var isLoading = false

    /**
     * The controller wires itself into the view as soon as it is built.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun isEditing() = charity != null

    override fun name() = name

    override fun description() = description

    /**
     * A blank name, such as one made only of spaces, blocks saving. So does a save that is already
     * running, which stops a second tap from saving twice.
     */
    override fun canSave() = name.isNotBlank() && !isLoading

    override fun isLoading() = isLoading

    override fun onBackButtonClicked() = view.navigateBack(true)

    override fun onNameChanged(name: String) {
        this.name = name
        view.notifyDataChanged()
    }

    override fun onDescriptionChanged(description: String) {
        this.description = description
        view.notifyDataChanged()
    }

    override fun onSaveButtonClicked() {
        // Both fields are trimmed before they are sent, so a name of "  Food bank " becomes "Food
        // bank".
        if (!canSave()) return
        launchWithSupervisorScope(Dispatchers.Main) {
            // The loading flag is set before the request and cleared after both success and
            // failure, so the view redraws each time.
            isLoading = true
            view.notifyDataChanged()
            try {
                when (val oldCharity = charity) {
                    null -> delegate?.onCharityCreated(givingRepository.createCharity(name.trim(), description.trim()))
                    else -> delegate?.onCharityUpdated(oldCharity, givingRepository.updateCharity(oldCharity, description.trim()))
                }
                view.navigateBack(true)
            } catch (error: Exception) {
                // A failed save keeps the page open and passes the error to the shared handling.
                onErrorOccurred(DonkeyError(error))
            }
            isLoading = false
            view.notifyDataChanged()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        // The charity is restored first, because its setter resets name and description. The saved
        // edits are then written over that reset.
        charity = savedState["charity"]
        name = savedState["name"] ?: ""
        description = savedState["description"] ?: ""
    }

    /**
     * The loading flag is not saved, so a recreated page starts idle.
     */
    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.put("charity", charity)
        state.put("name", name)
        state.put("description", description)
    }
}
