package app.quanonex.church

import app.quanonex.church.common.mvc.ControllerPreparationHandler

/**
 * Carries a view class, typed as Any, together with a ControllerPreparationHandler.
 */
data class RegisterControllerPreparationHandlerRequest(
    val viewClass: Any,
    val controllerPreparationHandler: ControllerPreparationHandler
)
