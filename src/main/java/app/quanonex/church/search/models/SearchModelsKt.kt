/*
 * Extension helpers that turn search models into what the screen shows. They give one media list
 * with images before videos and a creator name that falls back when the author is gone. They also
 * build a SearchGroup from a Group, with membership taken from isApprovedMember.
 */
@file:JvmName("SearchModelsKt")

package app.quanonex.church.search.models

import android.content.res.Resources

import app.quanonex.church.R
import app.quanonex.church.model.Group
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.post.PostType

val PostOrComment.imagesAndVideos: List<ImageOrVideo> get() = images + videos

/**
 * A missing creator means the author is gone; user posts say deleted user, others deleted source.
 */
fun PostOrComment.creatorName(resources: Resources): String = creatorName ?: resources.getString(
    if (postType == PostType.USER) R.string.deleted_user else R.string.deleted_source
)

fun Group.toSearchGroup() = SearchGroup(id = _id, name = name, image = image, isMember = isApprovedMember)
