/*
 * A ConstraintLayout whose white background has rounded corners, built from its XML attributes.
 * One radius is read from the attributes and applied to every corner whose flag is true. Elevation
 * and shadow colours are set from the same attributes.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class RoundedCornersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // A view built without attributes, for example from code, gets no background, elevation or
        // shadow colour.
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.RoundedCornersView,
                0, 0
            )

            // getDimensionPixelSize returns the dimension in whole pixels, so an elevation of 4dp
            // arrives here as its pixel value. If the attribute is absent, it is 0.
            val elevation = array.getDimensionPixelSize(
                R.styleable.RoundedCornersView_backgroundElevation, 0
            )
                .toFloat()

            val cornerRadiusPx = array.getDimensionPixelSize(
                R.styleable.RoundedCornersView_cornerRadius,
                0,
            )
                .toFloat()

            // Each corner flag defaults to true, so all four corners are rounded unless the layout
            // turns one off.
            val topLeft = array.getBoolean(R.styleable.RoundedCornersView_roundTopLeft, true)
            val topRight =  array.getBoolean(R.styleable.RoundedCornersView_roundTopRight, true)
            val bottomRight =  array.getBoolean(R.styleable.RoundedCornersView_roundBottomRight, true)
            val bottomLeft =  array.getBoolean(R.styleable.RoundedCornersView_roundBottomLeft, true)

            // Corners that are not set keep the builder's default size. For example, a
            // cornerRadius of 16dp with both bottom flags set to false rounds only the top two
            // corners.
            val shapeBuilder = ShapeAppearanceModel.Builder()
            if (topLeft) shapeBuilder.setTopLeftCornerSize(cornerRadiusPx)
            if (topRight) shapeBuilder.setTopRightCornerSize(cornerRadiusPx)
            if (bottomRight) shapeBuilder.setBottomRightCornerSize(cornerRadiusPx)
            if (bottomLeft) shapeBuilder.setBottomLeftCornerSize(cornerRadiusPx)

            val shapeDrawable = MaterialShapeDrawable(shapeBuilder.build())
            shapeDrawable.fillColor = colorStateList(R.color.white)
            background = shapeDrawable

            // The elevation attribute is already in pixels and is applied as is.
            setElevation(elevation)
            // The outline shadow colour setters exist only from API 28, so older devices keep the
            // default shadow colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setOutlineAmbientShadowColor(color(R.color.black_elevation))
                setOutlineSpotShadowColor(color(R.color.black_elevation))
            }
        }
    }
}
