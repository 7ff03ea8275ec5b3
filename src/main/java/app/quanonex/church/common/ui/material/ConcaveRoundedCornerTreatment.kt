/*
 * Starts the path on the edge, at the interpolated radius from the corner, and sweeps an arc
 * centred on the corner point itself, so the curve bends inwards; an interpolation of 0 gives a
 * sharp corner.
 */
package app.quanonex.church.common.ui.material

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath

/**
 * A rounded corner that curves inwards: a quarter circle around the corner point.
 */
class ConcaveRoundedCornerTreatment : CornerTreatment() {
    override fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float, radius: Float) {
        val interpolatedRadius = radius * interpolation
        shapePath.reset(0f, interpolatedRadius, 180f, 180f - angle)
        shapePath.addArc(-interpolatedRadius, -interpolatedRadius, interpolatedRadius, interpolatedRadius, 90f, -angle)
    }
}
