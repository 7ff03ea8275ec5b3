package app.quanonex.church.common.mvc

/**
 * Prepares the controller of a view that is about to be created (e.g. hands it the screen's data).
 */
typealias ControllerPreparationHandler = (MvcController) -> Unit
