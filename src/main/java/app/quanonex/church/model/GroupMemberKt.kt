/*
 * Converts group members to minimal users so user helpers apply.
 */
@file:JvmName("GroupMemberKt")

package app.quanonex.church.model

import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.wordOfLastNameToSortOn

/**
 * isAdmin and isApproved are not carried over.
 */
fun GroupMember.toMinimalUser() = MinimalUser(
    id = _id,
    firstName = firstName,
    lastName = lastName,
    image = image,
    functions = functions,
)

/**
 * Uses the MinimalUser rule on the converted member.
 */
val GroupMember.wordOfLastNameToSortOn: String? get() = toMinimalUser().wordOfLastNameToSortOn
