/*
 * Maps each reaction type to a drawable resource in three sizes: the like-button icon, a small one
 * and a tiny one. The when expressions have no else branch, so they are exhaustive. Adding a
 * LikeType value then fails to compile until all three functions get an entry.
 */
@file:JvmName("LikeTypeKt")

package app.quanonex.church.model

import androidx.annotation.DrawableRes

import app.quanonex.church.R

@DrawableRes
fun LikeType.getLikeButtonDrawable(): Int = when (this) {
    LikeType.THUMBS_UP -> R.drawable.ic_like_thumbs_up
    LikeType.LOVE -> R.drawable.ic_like_love
    LikeType.PRAY -> R.drawable.ic_like_pray
    LikeType.PRAISE -> R.drawable.ic_like_praise
    LikeType.HOPE -> R.drawable.ic_like_hope
    LikeType.FLOWER -> R.drawable.ic_like_flower
    LikeType.FAITH -> R.drawable.ic_like_faith
    LikeType.CHAI -> R.drawable.ic_like_chai
}

/**
 * The same mapping as getLikeButtonDrawable, using the _small variants.
 */
@DrawableRes
fun LikeType.getSmallDrawable(): Int = when (this) {
    LikeType.THUMBS_UP -> R.drawable.ic_like_thumbs_up_small
    LikeType.LOVE -> R.drawable.ic_like_love_small
    LikeType.PRAY -> R.drawable.ic_like_pray_small
    LikeType.PRAISE -> R.drawable.ic_like_praise_small
    LikeType.HOPE -> R.drawable.ic_like_hope_small
    LikeType.FLOWER -> R.drawable.ic_like_flower_small
    LikeType.FAITH -> R.drawable.ic_like_faith_small
    LikeType.CHAI -> R.drawable.ic_like_chai_small
}

/**
 * The same mapping again, using the _tiny variants.
 */
@DrawableRes
fun LikeType.getTinyDrawable(): Int = when (this) {
    LikeType.THUMBS_UP -> R.drawable.ic_like_thumbs_up_tiny
    LikeType.LOVE -> R.drawable.ic_like_love_tiny
    LikeType.PRAY -> R.drawable.ic_like_pray_tiny
    LikeType.PRAISE -> R.drawable.ic_like_praise_tiny
    LikeType.HOPE -> R.drawable.ic_like_hope_tiny
    LikeType.FLOWER -> R.drawable.ic_like_flower_tiny
    LikeType.FAITH -> R.drawable.ic_like_faith_tiny
    LikeType.CHAI -> R.drawable.ic_like_chai_tiny
}
