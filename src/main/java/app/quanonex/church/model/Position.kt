package app.quanonex.church.model

/**
 * A point in a view, in pixels.
 */
data class Position(val x: Float, val y: Float)
