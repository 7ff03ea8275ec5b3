package app.quanonex.church.model

import app.quanonex.church.common.extension.core.count
import app.quanonex.church.common.extension.core.toFloat
import app.quanonex.church.donkey.DonationAmountExceeded

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

//Validator for when a user has to enter an amount. Will decide if adding the inputted character would make
//the inputted string invalid and checks the value against the maximum donation amount
class AmountInputValidator {

    /**
     * Symbol representing the decimal separator for the formatted string
     * (e.g., '.' for period, ',' for comma)
     */
    val decimalSeparator: Char = DecimalFormatSymbols.getInstance().decimalSeparator

    /**
     * Pattern for decimal number with specified decimal separator, allowing for one or two digits after the separator.
     * E.g., '#.##' or '#,##' depending on the decimal separator
     */
    val decimalFormat = DecimalFormat("#$decimalSeparator##")


    var currentAmountInput: String = ""
        private set

    /**
     * Checks if the [amountInput] is correct according to the used formatter, which is locale driven
     * It is also checked if [amountInput] exceeds the maximum donation amount
     */
    @Throws(DonationAmountExceeded::class)
    fun validate(amountInput: String): String {
        // Case is irrelevant for "0"; the flag is true for an empty input too.
        val startsWithNonZero = !amountInput.startsWith("0", false)

        // Character right after a leading zero, or null for input of length one or less.
        val firstDigitAfterSeparator = amountInput.getOrNull(1)
        val startsWithZeroTwiceAfterSeparator = !startsWithNonZero && firstDigitAfterSeparator != null &&
                firstDigitAfterSeparator == '0'

        // More than one separator can never form a valid amount.
        val hasTooManySeparators = amountInput.count(decimalSeparator) > 1

        // Text after the first separator; null when there is no separator.
        val decimals = amountInput.split(decimalSeparator).elementAtOrNull(1)
        val hasTooManyDecimals = decimals != null && decimals.length > 2

        // Amounts above 7500 are refused, read with the locale's decimal format.
        val exceedsMaximum: Boolean = amountInput.toFloat(decimalFormat) > 7_500f
        // Only a well-formed amount may raise the exceeded error, so typing a third decimal just
        // keeps the old input.
        if (!hasTooManyDecimals && exceedsMaximum) throw DonationAmountExceeded()

        val cannotAddToCurrentAmount: Boolean =
            startsWithZeroTwiceAfterSeparator || hasTooManySeparators || hasTooManyDecimals || exceedsMaximum

        // Rejected input returns the previous accepted text unchanged.
        return if (cannotAddToCurrentAmount) {
            currentAmountInput
        } else {
            if (startsWithNonZero || currentAmountInput.contains(decimalSeparator) || amountInput.contains(
                    decimalSeparator
                )
            ) {
                //the input is taken over as it is
                currentAmountInput = amountInput
            } else {
                //the input starts with a zero and has no decimal separator yet: put the separator after the zero
                currentAmountInput =
                    if (firstDigitAfterSeparator != null) {
                        // replace swaps every occurrence of that character, e.g. "05" becomes "0"
                        // + separator + "5".
                        amountInput.replace(firstDigitAfterSeparator, decimalSeparator) + firstDigitAfterSeparator
                    } else {
                        // A lone "0" becomes "0" followed by the separator.
                        amountInput.plus(decimalSeparator)
                    }
            }
            currentAmountInput
        }
    }

    /**
     * Bypasses validation; the next validate call builds on this text.
     */
    fun setCurrentAmount(amountInput: String) {
        currentAmountInput = amountInput
    }
}
