package app.quanonex.church.model

/**
 * How a PIN flow runs and where it returns to; saved as JSON when the flow is interrupted by
 * two-step verification.
 */
data class PinFlow(
    val page: Page = Page.MAIN,
    val pinMode: PinMode = PinMode.CREATE_PIN,
    val pinDescriptionType: PinDescriptionType = PinDescriptionType.PROTECT_BALANCE,
    val pinConfirmationMode: PinConfirmationMode = PinConfirmationMode.CLOSE,
    val useModalPopTransition: Boolean = false,
)
