/*
 * Turns a comment's optional fields into display facts.
 */
@file:JvmName("CommentKt")

package app.quanonex.church.model

import android.content.Context

import app.quanonex.church.R
import app.quanonex.church.user.name

fun Comment.isEdited(): Boolean = editedAt != null

/**
 * With no creator, the name is the deleted-user string.
 */
fun Comment.creatorName(context: Context): String = creator?.name ?: context.getString(R.string.deleted_user)
