/*
 * String extension helpers for regex matching and capture-group extraction, enum lookup, null or
 * blank checks, URL query stripping, email and IBAN validation, and number parsing with a
 * DecimalFormat. Every find and findAll overload ends in the Set<RegexOption> version, which
 * builds the Regex and picks the requested group. Enum lookup, URL stripping and number parsing
 * catch exceptions and return null, the input or zero instead of throwing.
 */
package app.quanonex.church.common.extension.core

import android.net.Uri
import android.text.SpannableString
import android.util.Patterns
import java.net.URI
import java.text.DecimalFormat
import java.util.regex.Pattern

val alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray()

/**
 * Uppercase letters match through their lowercase form.
 */
fun Char.isInAlphabet() = lowercaseChar() in alphabet

const val NUMBER_PATTERN = "[0-9]+"
const val HREF_PATTERN = ".*href=\"(.*?)\".*"
const val IMAGE_PATTERN = "(.+?)(\\.(jpg|png|gif|bmp)\$)|(.*)"
const val IMAGE_TAG_PATTERN = "<img(.*?)src=(\"|')(.+?)(gif|jpg|png|bmp)(\"|')(.*?)(/)?>(</img>)?"
const val META_TAG_PATTERN = "<meta(.*?)>"
const val META_TAG_CONTENT_PATTERN = "content=\"(.*?)\""
const val LINK_TAG_PATTERN = "<link(.*?)>"
const val SCRIPT_TAG_PATTERN = "<script(.*?)>(.*?)</script>"
const val TITLE_TAG_PATTERN = "<title(.*?)>(.*?)</title>"

/**
 * The name must equal a constant's name exactly, case included; an unknown name yields null.
 */
inline fun <reified T : Enum<T>> String.enum() = try {
    enumValueOf<T>(this)
} catch (e: IllegalArgumentException) {
    null
}

/**
 * Accepts exactly six digits; "12345" and "1234567" both return false.
 */
fun String.isSixDigits(): Boolean = this.matches("^(\\d{6})$")

/**
 * The argument is compiled as a regex on every call and may match anywhere in the string.
 */
fun String.contains(regex: String) = regex.toRegex().containsMatchIn(this)

@Suppress("SpellCheckingInspection")
fun String.count(value: Char) = this.count { it == value }

/**
 * Requires the whole string to match, unlike contains, which accepts a partial match.
 */
infix fun String.matches(regex: String): Boolean {
    return this.matches(Pattern.compile(regex))
}

fun String.matches(pattern: Pattern): Boolean {
    return pattern.matcher(this).matches()
}

/**
 * value must hold exactly one character, otherwise single() throws.
 */
fun String.count(value: CharSequence) = this.count { it == value.single() }

fun String.find(pattern: String, index: Int = 0): String? {
    return this.find(pattern, index, emptySet())
}

fun String.find(pattern: String, index: Int = 0, option: RegexOption): String? {
    return this.find(pattern, index, setOf(option))
}

/**
 * index 0 is the whole match and higher values are capture groups, so "a1b22".find("[a-z](\\d+)",
 * 1) gives "1". Returns null when nothing matches or the group index is out of range.
 */
fun String.find(pattern: String, index: Int = 0, options: Set<RegexOption>): String? {
    return Regex(pattern, options).find(this)?.groupValues?.getOrNull(index)
}

fun String.findAll(pattern: String, index: Int = 0): List<String?> {
    return this.findAll(pattern, index, emptySet())
}

fun String.findAll(pattern: String, index: Int = 0, option: RegexOption): List<String?> {
    return this.findAll(pattern, index, setOf(option))
}

/**
 * Returns one entry per match; an entry is null only when index exceeds the pattern's group count.
 */
fun String.findAll(pattern: String, index: Int = 0, options: Set<RegexOption>): List<String?> {
    return Regex(pattern, options)
            .findAll(this)
            .map { match -> match.groupValues.getOrNull(index) }
            .toList()
}

/**
 * Only the pattern's source text is reused, so flags set when the Pattern was compiled do not
 * carry over.
 */
fun String.findAll(pattern: Pattern, index: Int = 0): List<String?> {
    return this.findAll(pattern.toString(), index)
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun String?.isNotNullOrBlank(): Boolean {
    return !this.isNullOrBlank()
}

fun String?.getUrlWithoutParameters(): String? {
    return try {
        Uri.parse(this).let { uri ->
            val cleanUri = URI(uri.scheme, uri.authority, uri.path, null, uri.fragment)
            cleanUri.toString()
        }
    } catch (e: Exception) {
        // On any parse or URI syntax error, the input is returned unchanged.
        this
    }
}

fun String.toSpannableString(): SpannableString = SpannableString(this)

val String.isEmail: Boolean
    get() {
        val emailPattern = Patterns.EMAIL_ADDRESS ?: Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
        return this.matches(emailPattern)
    }

/**
 * Validates IBAN Number
 *
 * @receiver IBAN Number String
 * @return {@code true} if string is a valid Bank Account Number
 *         {@code false} otherwise
 */
val String.isValidIban: Boolean
    get() {
        // The pattern fixes the length at 18 characters with no whitespace, so the length range
        // checked below is met whenever this passes.
        val IBAN_REGEX = "^[A-Z]{2}[0-9]{2}[A-Z]{4}[0-9]{10}\$"
        if (!this.matches(IBAN_REGEX.toRegex())) return false
        fun Char.convertToInt() =
                Integer.parseInt(this.toString(), 36)

        val iban = this.trim { it <= ' ' }
        val ibanLen = iban.length

        return when(ibanLen) {
            in 15..34 -> {
                // Move first four characters to the end
                val newIbanString = iban.substring(4).plus(iban.substring(0, 4))
                // Substitute each character with its base-36 value (letters become 10 until 35)
                // and compute the remainder modulo 97 step by step
                val charCodes = newIbanString.toCharArray().map { ele -> ele.code }

                var remainder = 0
                for (code in charCodes) {
                    // Base-36 value of the character, so '7' gives 7 and 'B' gives 11.
                    val str = code.toChar().convertToInt()
                    // Two-digit values shift the remainder by two decimal places, which equals
                    // appending the digits to one long number mod 97 without overflow. For
                    // example, a remainder of 5 followed by 'B' gives (500 + 11) % 97 = 26.
                    val multiplier = if (str < 10) 10 else 100
                    remainder = (multiplier * remainder + str) % 97
                }

                // Valid only when the rearranged number mod 97 equals 1, as the IBAN check digits
                // require.
                remainder == 1
            }
            else -> false
        }
    }

fun String.toDouble(decimalFormat: DecimalFormat): Double {
    return try {
        // Parsing follows the format's symbols and reads only a leading number, so "12abc" gives
        // 12.0. Unparseable or null results give 0.0.
        return decimalFormat.parse(this)?.toDouble() ?: 0.0
    }
    catch (e : Exception) {
        0.0
    }
}

fun String.toFloat(decimalFormat: DecimalFormat): Float {
    return try {
        return decimalFormat.parse(this)?.toFloat() ?: 0F
    }
    catch (e : Exception) {
        0F
    }
}
