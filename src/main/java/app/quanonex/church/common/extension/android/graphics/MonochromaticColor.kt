package app.quanonex.church.common.extension.android.graphics

/**
 * Three shades of one colour; toList keeps the order original, second, third.
 */
data class MonochromaticColor(
        val original: Int,
        val second: Int,
        val third: Int
) {
    fun toList(): List<Int> = listOf(original, second, third)
}
