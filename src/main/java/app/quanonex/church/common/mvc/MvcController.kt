package app.quanonex.church.common.mvc

/**
 * A controller of the MVC pair, as handed to a [ControllerPreparationHandler]. Controllers share no
 * base type (most are DonkeyControllers, some are plain view lifecycle observers).
 */
typealias MvcController = Any
