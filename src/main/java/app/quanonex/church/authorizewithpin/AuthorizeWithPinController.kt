/*
 * Gates a page behind PIN authorization. On each resume, if the page requires authorization and
 * has no access, it opens the PIN page modally and makes itself the PIN controller's delegate.
 * Access is read live from the giving repository, except right after a restore, when the saved
 * value is used for that one resume check and then cleared. Failure or cancel closes the page only
 * when authorization is required, and destroying the view revokes access.
 */
package app.quanonex.church.authorizewithpin

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinConfirmationMode
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

/**
 * Base controller for pages that are secured using a PIN code.
 */
abstract class AuthorizeWithPinController(
    private val view: AuthorizeWithPinView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), PinController.Delegate {

    abstract val page: Page
    abstract val pinDescriptionType: PinDescriptionType
    abstract val mustAuthorize: Boolean

    private val hasPin: Boolean
        get() = givingRepository.hasPin

    /**
     * The access flag restored from saved state; null means hasAccess falls back to the
     * repository.
     */
    private var storedHasAccess: Boolean? = null
    val hasAccess: Boolean
        get() = storedHasAccess ?: givingRepository.hasAccess

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        storedHasAccess = savedState["hasAccess"]
    }

    fun navigateToPinPage(
        asModal: Boolean,
        closeModally: Boolean,
        closeAfterConfirmation: Boolean
    ) {
        // The handler gets the PIN page's controller before it is used, and the cast expects it to
        // be a PinController.
        view.navigateToPinPage(asModal) { controller ->
            (controller as PinController).apply {
                this.delegate = this@AuthorizeWithPinController
                // Mode is AUTHORIZE when a PIN exists, otherwise CREATE_PIN. For example,
                // closeAfterConfirmation = false gives CONTINUE.
                this.pinFlow = PinFlow(
                    this@AuthorizeWithPinController.page,
                    if (this@AuthorizeWithPinController.hasPin) PinMode.AUTHORIZE else PinMode.CREATE_PIN,
                    this@AuthorizeWithPinController.pinDescriptionType,
                    if (closeAfterConfirmation) PinConfirmationMode.CLOSE else PinConfirmationMode.CONTINUE,
                    closeModally
                )
            }
        }
    }

    override fun onAuthorizationFailed() {
        // Pages that do not require authorization stay open when authorization fails.
        if (mustAuthorize)
            view.navigateBack(true)
    }

    override fun onPinCreateOrChangeCanceled() {
        if (mustAuthorize)
            view.navigateBack(true)
    }

    /**
     * Because access is revoked here, a page rebuilt from saved state relies on the saved flag to
     * skip the prompt at its next resume.
     */
    override fun onViewDestroy() {
        super.onViewDestroy()

        // Revoke the current PIN authorization
        givingRepository.revokeAccess()
    }

    override fun onViewResume() {
        super.onViewResume()

        // This runs before the stored flag is cleared, so a restored true skips the prompt once.
        if (mustAuthorize && !hasAccess) {
            navigateToPinPage(
                asModal = true,
                closeModally = true,
                closeAfterConfirmation = false
            )
        }

        // Clear the stored hasAccess value,
        // so its state is read from the repository again
        storedHasAccess = null
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        // Saves the effective value, whether stored or from the repository, so a restored page can
        // use it for its next resume check.
        state.put("hasAccess", hasAccess)
    }

}
