package app.quanonex.church

/**
 * Pairs a view token with a view, both typed as Any.
 */
data class ViewCreatedEvent(
    val viewToken: Any,
    val view: Any
)
