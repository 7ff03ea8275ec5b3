/*
 * Turns a password validation error into its localized message from the app's string resources,
 * which needs a Context.
 */
@file:JvmName("PasswordValidatorKt")

package app.quanonex.church.model

import android.content.Context

import app.quanonex.church.R

fun PasswordValidationError.toString(context: Context): String? = when (this) {
    // NONE yields null so callers show no message; with no else branch, a new error value will not
    // compile until it gets a branch here.
    PasswordValidationError.NONE -> null
    PasswordValidationError.MUST_CONTAIN_AT_LEAST_EIGHT_CHARACTERS -> context.getString(R.string.message_invalid_password_length)
    PasswordValidationError.MUST_CONTAIN_CHARACTERS -> context.getString(R.string.message_password_must_contain_characters)
    PasswordValidationError.MUST_CONTAIN_DIGITS -> context.getString(R.string.message_password_must_contain_digits)
    PasswordValidationError.WHITE_SPACE_NOT_ALLOWED -> context.getString(R.string.message_white_space_not_allowed)
}
