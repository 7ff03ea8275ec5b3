/*
 * A ConstraintLayout whose background is a white Material shape drawable. All corners share one
 * radius, and any corner can curve inwards instead of outwards. Corner size, the concave flags and
 * elevation come from XML attributes. Without an attribute set, no background or shadow is
 * configured at all.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.ui.material.ConcaveRoundedCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class ConcavedCornersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ConcavedCornersView, 0, 0)
            // Elevation and corner size are read as whole pixels; an absent attribute gives 0,
            // which produces square corners.
            val elevationSize = array.getDimensionPixelSize(R.styleable.ConcavedCornersView_android_elevation, 0).toFloat()
            val cornerSize = array.getDimensionPixelSize(R.styleable.ConcavedCornersView_cornerSize, 0).toFloat()
            // Every concave flag defaults to true, so a corner stays convex only when its
            // attribute is set to false.
            val concaveTopLeft = array.getBoolean(R.styleable.ConcavedCornersView_concaveTopLeft, true)
            val concaveTopRight = array.getBoolean(R.styleable.ConcavedCornersView_concaveTopRight, true)
            val concaveBottomRight = array.getBoolean(R.styleable.ConcavedCornersView_concaveBottom, true)
            // Both bottom corners read concaveBottom, so they always flip together.
            val concaveBottomLeft = array.getBoolean(R.styleable.ConcavedCornersView_concaveBottom, true)

            // Flagged corners curve inwards, the others keep the default treatment
            val shapeBuilder = ShapeAppearanceModel.Builder()
            // The size is applied to all four corners first; the treatments below change only the
            // shape of the flagged corners, not their size.
            shapeBuilder.setAllCornerSizes(cornerSize)
            if (concaveTopLeft) {
                shapeBuilder.setTopLeftCorner(ConcaveRoundedCornerTreatment())
            }
            if (concaveTopRight) {
                shapeBuilder.setTopRightCorner(ConcaveRoundedCornerTreatment())
            }
            if (concaveBottomRight) {
                shapeBuilder.setBottomRightCorner(ConcaveRoundedCornerTreatment())
            }
            if (concaveBottomLeft) {
                shapeBuilder.setBottomLeftCorner(ConcaveRoundedCornerTreatment())
            }

            // The fill color comes from a color resource, not from a theme attribute.
            background = MaterialShapeDrawable(shapeBuilder.build()).also {
                it.fillColor = colorStateList(R.color.white)
            }

            // Below Android 10 this block is skipped, so the shadow colors keep their defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The pixel value read above is used as is.
                elevation = elevationSize
                outlineAmbientShadowColor = color(R.color.black_elevation)
                outlineSpotShadowColor = color(R.color.black_elevation)
            }
        }
    }
}
