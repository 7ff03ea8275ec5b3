package app.quanonex.church.model

/**
 * A PIN reset in progress; pinFlow is the PIN flow to open once the user is verified.
 */
data class ForgotPinFlow(
    val type: ForgotPinFlowType,
    val pinFlow: PinFlow,
)
