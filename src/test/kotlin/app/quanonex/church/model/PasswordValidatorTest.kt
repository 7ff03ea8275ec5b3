/*
 * Checks that PasswordValidator returns a single error, the first rule that fails, taking length,
 * letters, digits and whitespace in that order.
 */
package app.quanonex.church.model

import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordValidatorTest {
    private val validator = PasswordValidator()

    @Test
    fun reportsTheFirstFailingRuleInOrder() {
        // Seven characters: length is reported even though the value also has a space and no
        // digit.
        assertEquals(PasswordValidationError.MUST_CONTAIN_AT_LEAST_EIGHT_CHARACTERS, validator.validate("abc def"))
        assertEquals(PasswordValidationError.MUST_CONTAIN_CHARACTERS, validator.validate("12345678"))
        assertEquals(PasswordValidationError.MUST_CONTAIN_DIGITS, validator.validate("abcdefgh"))
        assertEquals(PasswordValidationError.WHITE_SPACE_NOT_ALLOWED, validator.validate("abcd 1234"))
        assertEquals(PasswordValidationError.NONE, validator.validate("abcd1234"))
    }
}
