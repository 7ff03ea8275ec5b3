/*
 * Cuts a semicircular notch of the given radius into a Material shape edge, centred at the
 * position passed in as center.
 */
package app.quanonex.church.common.ui.material

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

class CircleEdgeTreatment(private val radius: Float): EdgeTreatment() {

    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        val left = center - radius
        val right = center + radius

        shapePath.lineTo(left, 0F)
        // The bounding box spans radius above and below the edge line. Starting at 180 degrees and
        // sweeping 180 degrees takes the arc from (left, 0) through (center, -radius) to (right,
        // 0).
        shapePath.addArc(left, -radius, right, radius, 180F, 180F)
        shapePath.lineTo(right, 0F)
    }
}
