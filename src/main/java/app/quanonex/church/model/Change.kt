package app.quanonex.church.model

/**
 * Payload of a list item update: the item before and after.
 */
data class Change<T>(val oldData: T, val newData: T)
