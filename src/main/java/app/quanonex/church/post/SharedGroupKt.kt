/*
 * Adds derived flags to SharedGroup and maps a Group model onto it.
 */
@file:JvmName("SharedGroupKt")

package app.quanonex.church.post

import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupType

val SharedGroup.hasDescription: Boolean
    get() = description.isNotNullOrBlank()

val SharedGroup.isStart: Boolean
    get() = type == GroupType.START

/**
 * Approved members become numberOfMembers; membership state and loading keep their defaults, so
 * callers must copy in real values.
 */
fun Group.toSharedGroup(): SharedGroup =
    SharedGroup(
        id = _id,
        name = name,
        type = type,
        description = description,
        image = image,
        numberOfMembers = numberOfApprovedMembers,
    )
