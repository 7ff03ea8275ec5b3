package app.quanonex.church.feed

import app.quanonex.church.model.Image
import app.quanonex.church.post.Post

/**
 * Basic feed data; description and image may be absent, and toFeed always leaves description null.
 */
data class Feed(
    val id: String,
    val name: String,
    val description: String?,
    val image: Image?,
)

/**
 * Convert a Post to a Feed with basic data only.
 * Null should be returned if a Feed cannot be created from the Post because
 * it is missing important data.
 */
fun Post.toFeed(): Feed? = if (
    creatorId != null && creatorName != null && creatorImage != null
) Feed(
    id = creatorId,
    name = creatorName,
    description = null,
    image = creatorImage,
) else null
