/*
 * Converts UpdateUserProperties into the UpdateUserBody request type, copying every field across
 * unchanged; JvmName makes the Java class name UserApiKt instead of UserApiKtKt.
 */
@file:JvmName("UserApiKt")

package app.quanonex.church.api.user

import app.quanonex.church.model.UpdateUserProperties

fun UpdateUserProperties.toUpdateUserBody(): UpdateUserBody =
    UpdateUserBody(
        firstName = firstName,
        lastName = lastName,
        phoneNumber = phoneNumber,
        mobilePhoneNumber = mobilePhoneNumber,
        address = address,
        birthday = birthday,
        functions = functions,
        about = about,
        isEmailAddressHidden = isEmailAddressHidden,
    )
