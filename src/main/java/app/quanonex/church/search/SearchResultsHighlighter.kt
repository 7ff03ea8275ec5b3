package app.quanonex.church.search

import android.content.res.Resources
import android.text.SpannableString

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.ui.android.HighlightSpan

import java.text.Normalizer
import java.util.regex.Pattern

import kotlin.math.max
import kotlin.math.min

class SearchResultsHighlighter(
    private val resources: Resources
) {
    private val readingCharsAtStartOfStringRegex = Regex("^[.,?!]+")
    private val readingCharsAtEndOfStringRegex = Regex("[.,?!]+$")
    private val anyWhiteSpaceRegex = Regex("\\s+")
    private val newLineRegex = Regex("\\n+")
    private val nonSpacingCharactersRegex = Regex("\\p{Mn}+")

    // Unicode variants of single and double quotation marks
    private val singleQuotationMarks = Regex("[‘‛’']+")
    private val doubleQuotationMarks = Regex("[“”\"]+")

    /**
     * Returns one range per match of each whitespace-separated query word; an empty list for null
     * or blank text or a blank query.
     */
    fun getHighlightRanges(
        text: String?,
        query: String
    ): List<IntRange> {
        // Newlines become spaces before matching, so a match can run across a line break.
        val textWithReplacedNewlines = replaceNewlinesWithEmptySpace(text)

        return if (
            textWithReplacedNewlines == null ||
            textWithReplacedNewlines.isNullOrBlank() ||
            query.isBlank()
        ) {
            listOf()
        } else {
            // Matching runs on text without accents and with uniform quotes, so "cafe" finds
            // "café". Removing marks can shorten the text, so ranges then index this form rather
            // than the input.
            val normalizedAndTrimmedText =
                normalizeRemoveNonSpacingMarksAndReplaceQuotionMarks(textWithReplacedNewlines)
            val splitQueryPartsNormalizedAndTrimmed = query.trim().split(anyWhiteSpaceRegex)

            var rangesList: List<IntRange> = emptyList()

            splitQueryPartsNormalizedAndTrimmed.forEach { searchTerm ->
                // Matches the quoted search term at the start of a word (not preceded by a
                // non-whitespace character), optionally after one character that is neither a
                // letter nor whitespace, together with the rest of that word.
                val regex = Regex(
                    "(?<!\\S)([^a-z^\\s]?${Pattern.quote(normalizeRemoveNonSpacingMarksAndReplaceQuotionMarks(searchTerm))}\\S*)",
                    RegexOption.IGNORE_CASE
                )

                // Now get the indexes of all matches.
                val matches = regex.findAll(normalizedAndTrimmedText)

                // Ranges of later query words come first in the list, since each word's ranges are
                // placed before those found so far.
                rangesList = matches.toList().map {
                    val range = it.range

                    // Take one character before the match start index to be able to test if it is
                    // a period or comma or other character that has to be taken into account.
                    // Be careful not to go below zero though.
                    val previousCharacterIndex = max(0, range.first - 1)

                    // The substring starts one character before the match, so a leading period or
                    // comma found here keeps the range start at the match.
                    val previousCharacter = normalizedAndTrimmedText.substring(
                        previousCharacterIndex,
                        range.last
                    )
                    val previousCharacterMatch = readingCharsAtStartOfStringRegex.find(
                        previousCharacter
                    )

                    val nextCharacterMatch = readingCharsAtEndOfStringRegex.find(it.value)

                    // For "x word!" the match "word!" at 2..6 becomes 2..5, leaving out the "!";
                    // with no trailing punctuation the end moves one character later.
                    val rangeWithIncludedEndingReadingChars = IntRange(
                        // Without a leading reading character the range starts one character
                        // earlier, but never below zero.
                        start = if (previousCharacterMatch == null) {
                            max(range.first - 1, 0)
                        } else {
                            range.first
                        },
                        // Without trailing reading characters the range ends one character later,
                        // but never past the last index; otherwise the trailing reading characters
                        // are left out.
                        endInclusive = if (nextCharacterMatch == null) {
                            min(normalizedAndTrimmedText.length - 1, range.last + 1)
                        } else {
                            range.last - nextCharacterMatch.value.length
                        }
                    )

                    rangeWithIncludedEndingReadingChars
                }.plus(rangesList)
            }

            rangesList
        }
    }

    // Highlights the query matches in the text, truncating its start when needed so that a
    // highlight stays visible.
    fun getSpannableWithHighlights(
        text: String?,
        query: String,
        numberOfCharactersBeforeTruncation: Int
    ): SpannableString? {
        val textWithoutNewlines = replaceNewlinesWithEmptySpace(text)

        return if (textWithoutNewlines == null || textWithoutNewlines.isBlank()) {
            null
        } else {
            val rangesToHighlight = getHighlightRanges(textWithoutNewlines, query)
            // Only the start is cut, so a range shifts left by the length difference; if that
            // difference is zero the ranges apply unchanged.
            val textWithVisibleHighlight = truncateToMakeHighlightsVisible(
                textWithoutNewlines,
                rangesToHighlight,
                numberOfCharactersBeforeTruncation
            )

            // Offset of the ranges caused by truncating the start of the text
            val indexDifference = if (textWithoutNewlines.length == textWithVisibleHighlight.length) {
                0
            } else {
                textWithoutNewlines.length - textWithVisibleHighlight.length
            }

            val highlightedSpannableString = SpannableString(textWithVisibleHighlight)
            val allowedSpanRange = IntRange(0, textWithVisibleHighlight.length)

            rangesToHighlight.forEach { range ->
                val rangeInTruncatedIncludingTruncationIndexDifference = IntRange(
                    range.first - indexDifference,
                    range.last - indexDifference
                )
                // Ranges falling before the cut, or running past the text end, get no highlight.
                if (
                    allowedSpanRange.first <= rangeInTruncatedIncludingTruncationIndexDifference.first &&
                    allowedSpanRange.last >= rangeInTruncatedIncludingTruncationIndexDifference.last
                ) {
                    highlightedSpannableString.setSpan(
                        rangeInTruncatedIncludingTruncationIndexDifference.first,
                        rangeInTruncatedIncludingTruncationIndexDifference.first + textWithVisibleHighlight.substring(
                            rangeInTruncatedIncludingTruncationIndexDifference
                        ).length,
                        HighlightSpan(resources.getColor(R.color.churchSpecificColor))
                    )
                }
            }

            highlightedSpannableString
        }
    }

    /**
     * Returns the input unchanged when there is no highlight; otherwise cuts text before the
     * chosen highlight to at most numberOfCharactersBeforeTruncation characters and adds an
     * ellipsis.
     */
    fun truncateToMakeHighlightsVisible(
        text: String,
        highlightRanges: List<IntRange>,
        numberOfCharactersBeforeTruncation: Int
    ): String {
        val textWithoutNewlines = replaceNewlinesWithEmptySpace(text)

        return if (
            textWithoutNewlines == null ||
            textWithoutNewlines.isNullOrBlank() ||
            highlightRanges.isEmpty()
        ) {
            text
        } else {
            val mostMiddleHighlightRange = highlightRanges.first()
            val mostMiddleHighlight = textWithoutNewlines.substring(mostMiddleHighlightRange)
            // The text is split at the first occurrence of the highlighted text, which can be
            // earlier than the chosen range.
            val beforeMiddleHighlight = textWithoutNewlines.substringBefore(mostMiddleHighlight)

            val afterMiddleHighlight = textWithoutNewlines.substringAfter(
                mostMiddleHighlight,
                textWithoutNewlines
            )

            // With a limit of 5 and 12 characters before the highlight, only the last 5 are kept
            // after the ellipsis.
            val truncatedMiddleHighlight = if (beforeMiddleHighlight.length > numberOfCharactersBeforeTruncation) {
                beforeMiddleHighlight.substring(
                    beforeMiddleHighlight.length - numberOfCharactersBeforeTruncation,
                    beforeMiddleHighlight.length
                )
            } else {
                beforeMiddleHighlight
            }

            if (beforeMiddleHighlight.length > numberOfCharactersBeforeTruncation) {
                // unicode U+2026 (HORIZONTAL ELLIPSIS)
                "…$truncatedMiddleHighlight$mostMiddleHighlight$afterMiddleHighlight"
            } else {
                textWithoutNewlines
            }
        }
    }

    /**
     * NFD splits accented letters into base letter plus marks, and the marks are then removed, so
     * "é" becomes "e".
     */
    private fun normalizeRemoveNonSpacingMarksAndReplaceQuotionMarks(
        text: String,
    ): String {
        val normalizedText = Normalizer.normalize(
            text,
            Normalizer.Form.NFD
        )

        return normalizedText.replace(
            nonSpacingCharactersRegex,
            ""
        ).replace(
            singleQuotationMarks,
            "'"
        ).replace(
            doubleQuotationMarks,
            "\""
        )
    }

    // Replaces newlines with a single space so the text can be matched as one line.
    fun replaceNewlinesWithEmptySpace(
        text: String?,
    ): String? {
        return text?.replace(
            newLineRegex,
            " "
        )
    }
}
