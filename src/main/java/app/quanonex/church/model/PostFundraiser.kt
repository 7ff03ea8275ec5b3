package app.quanonex.church.model

/**
 * The part of a fundraiser that a post carries.
 */
data class PostFundraiser(
    val _id: String,
    val name: String,
    val description: String? = null,
    val images: List<Image> = emptyList(),
    val isExpired: Boolean = false,
)
