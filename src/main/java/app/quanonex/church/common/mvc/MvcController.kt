package app.quanonex.church.common.mvc

/**
 * A controller of the MVC pair, as handed to a [ControllerPreparationHandler].
 */
interface MvcController
