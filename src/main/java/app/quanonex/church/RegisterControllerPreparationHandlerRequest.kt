package app.quanonex.church

/**
 * Pairs a view token with the callback to run when the matching controller is being prepared.
 */
data class RegisterControllerPreparationHandlerRequest(
    val viewToken: Any,
    val preparationHandler: (Any) -> Unit
)
