/*
 * Reports the first length, letter, digit or whitespace rule a password breaks.
 */
package app.quanonex.church.model

import app.quanonex.church.common.extension.core.contains

class PasswordValidator {

    // Each check matches the given regular expression anywhere in the password
    fun validate(password: String): PasswordValidationError = when {
        // Checks run in this order and the first failure wins, so "ab 1" reports the length error,
        // not the whitespace one.
        password.length < 8 -> PasswordValidationError.MUST_CONTAIN_AT_LEAST_EIGHT_CHARACTERS
        !password.contains("[A-Za-z]") -> PasswordValidationError.MUST_CONTAIN_CHARACTERS
        !password.contains("\\d") -> PasswordValidationError.MUST_CONTAIN_DIGITS
        password.contains("\\s") -> PasswordValidationError.WHITE_SPACE_NOT_ALLOWED
        else -> PasswordValidationError.NONE
    }
}
