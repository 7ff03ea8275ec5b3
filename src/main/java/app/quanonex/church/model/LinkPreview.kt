package app.quanonex.church.model

/**
 * A link preview as a post or fundraiser stores it.
 */
data class LinkPreview(
    val originalUrl: String,
    val url: String,
    val title: String,
    val description: String? = null,
    val imageUrl: String? = null,
)
