package app.quanonex.church.post

import app.quanonex.church.model.LikeType

/**
 * Likes of a post in short: the signed-in user's like, the total, and at most three most popular
 * types.
 */
data class PostLikeInfo(
    val likeFromSignedInUser: LikeType? = null,
    val totalLikeCount: Int = 0,
    val mostPopularLikes: List<LikeType> = emptyList(),
)
