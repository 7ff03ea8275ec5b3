/*
 * Four radii, one per corner.
 */
package app.quanonex.church.model

/**
 * Radii in pixels, clockwise from the top left corner.
 */
data class CornerRadius(
    val topLeft: Float,
    val topRight: Float,
    val bottomRight: Float,
    val bottomLeft: Float,
) {
    /**
     * For example, 8f gives 8, 8, 8, 8.
     */
    constructor(radius: Float) : this(radius, radius, radius, radius)
}
