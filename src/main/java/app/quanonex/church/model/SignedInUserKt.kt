/*
 * Derives values from a SignedInUser: whether the profile is filled in, a display name, and copies
 * of the profile in the User and MinimalUser shapes, which leave out the permission flags and the
 * two-step verification settings.
 */
@file:JvmName("SignedInUserKt")

package app.quanonex.church.model

import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.user.MinimalUser

/**
 * A profile counts as created once both names are filled in.
 */
val SignedInUser.isProfileCreated: Boolean
    get() = firstName.isNotNullOrBlank() && lastName.isNotNullOrBlank()

/**
 * Joins the first and last name with one space between them.
 */
val SignedInUser.name: String get() = "$firstName $lastName"

fun SignedInUser.toUser() = User(
    _id = _id,
    emailAddress = emailAddress,
    firstName = firstName,
    lastName = lastName,
    phoneNumber = phoneNumber,
    mobilePhoneNumber = mobilePhoneNumber,
    address = address,
    birthday = birthday,
    functions = functions,
    about = about,
    image = image,
    isEmailAddressHidden = isEmailAddressHidden,
)

/**
 * A missing first or last name becomes an empty string here instead of null.
 */
fun SignedInUser.toMinimalUser() = MinimalUser(
    id = _id,
    emailAddress = emailAddress,
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    image = image,
    functions = functions,
    about = about,
)
