package app.quanonex.church

/**
 * Pairs a view token with a service, both typed as Any.
 */
data class ServiceCreatedEvent(
    val viewToken: Any,
    val service: Any
)
