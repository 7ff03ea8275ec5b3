package app.quanonex.church.model

/**
 * A charity to give to; a stopped charity is no longer active.
 */
data class Charity(
    val id: String,
    val name: String,
    val description: String = "",
    val isActive: Boolean = true,
)
