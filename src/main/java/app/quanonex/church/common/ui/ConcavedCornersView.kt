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
            // Styleable indices read: 0 elevation, 2 both bottom flags, 3 top-left, 4 top-right, 5
            // corner size.
            val elevationSize = array.getDimensionPixelSize(0, 0).toFloat()
            val cornerSize = array.getDimensionPixelSize(5, 0).toFloat()
            val flipTopAction = array.getBoolean(3, true)
            val flipBottomAction = array.getBoolean(4, true)
            val flipBottomLeftSubmit = array.getBoolean(2, true)
            // Both bottom corners read index 2, so they always flip together.
            val flipBottomRightSubmit = array.getBoolean(2, true)

            // Flagged corners curve inwards, the others keep the default treatment
            val shapeBuilder = ShapeAppearanceModel.Builder()
            // Every corner gets the same size; only the treatment differs.
            shapeBuilder.setAllCornerSizes(cornerSize)
            if (flipTopAction) {
                shapeBuilder.setTopLeftCorner(ConcaveRoundedCornerTreatment())
            }
            if (flipBottomAction) {
                shapeBuilder.setTopRightCorner(ConcaveRoundedCornerTreatment())
            }
            if (flipBottomLeftSubmit) {
                shapeBuilder.setBottomRightCorner(ConcaveRoundedCornerTreatment())
            }
            if (flipBottomRightSubmit) {
                shapeBuilder.setBottomLeftCorner(ConcaveRoundedCornerTreatment())
            }

            // The fill is always white, whatever background the layout sets.
            background = MaterialShapeDrawable(shapeBuilder.build()).also {
                it.fillColor = colorStateList(R.color.white)
            }

            // Shadow colors need API 28, and the elevation is set only inside this Q check, so
            // older devices get no elevation from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The pixel value read above is used as is.
                elevation = elevationSize
                outlineAmbientShadowColor = color(R.color.black_elevation)
                outlineSpotShadowColor = color(R.color.black_elevation)
            }
        }
    }
}
