/*
 * Adds emptiness checks to Function entries, where whitespace-only text counts as empty.
 */
@file:JvmName("EditProfileViewKt")

package app.quanonex.church.user.editprofile

fun EditProfileView.Function.isEmpty(): Boolean = value.isBlank()

fun EditProfileView.Function.isNotEmpty(): Boolean = (isEmpty().not())
