/*
 * Shows a failed money transfer as a title, description and image. The three properties read from
 * and write straight to the inflated layout's views, so no state is kept beyond the views
 * themselves. At construction the container gets a rounded white MaterialShapeDrawable background
 * whose top edge uses a circular cut-out treatment. On API 29 and above the container also gets
 * elevation with tinted shadows.
 */
package app.quanonex.church.main.giving.moneytransfer

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.ui.material.CircleEdgeTreatment
import app.quanonex.church.databinding.MoneyTransferFailedViewBinding

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class MoneyTransferFailedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout. This initializer runs before the init block below, which relies on the
     * container already existing.
     */
    private val binding = MoneyTransferFailedViewBinding.inflate(
        layoutInflater,
        this,
        true
    )

    /**
     * The getter converts the TextView's CharSequence to a String, so any styling spans are
     * dropped on read.
     */
    var description: String
        get() = binding.moneyTransferFailedDescriptionTextView.text.toString()
        set(newDescription) {
            binding.moneyTransferFailedDescriptionTextView.text = newDescription
        }

    /**
     * Nullable; setting null clears the image view.
     */
    var image: Drawable?
        get() = binding.moneyTransferFailedImageView.drawable
        set(newImage) {
            binding.moneyTransferFailedImageView.setImageDrawable(newImage)
        }

    var title: String
        get() = binding.moneyTransferFailedTitleTextView.text.toString()
        set(newTitle) {
            binding.moneyTransferFailedTitleTextView.text = newTitle
        }

    init {
        // The corner size is applied to all four corners first; the top edge treatment then
        // replaces the straight top edge, putting the cut-out between the rounded top corners.
        ShapeAppearanceModel.Builder().apply {
            val cornerRadius = dp(32f)
            setAllCornerSizes(cornerRadius)

            val cutOutRadius = dp(48f)

            // Edge with a circular cut-out
            setTopEdge(CircleEdgeTreatment(cutOutRadius))
        }.also {
            val shapeAppearanceModel = it.build()
            val materialShapeDrawable = MaterialShapeDrawable(
                shapeAppearanceModel
            ).apply {
                fillColor = (
                    colorStateList(
                        R.color.white
                    )
                )
            }

            binding.moneyTransferFailedContainer.background = materialShapeDrawable
        }

        // The shadow color setters exist only from API 29, so elevation and shadow tint are both
        // skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.moneyTransferFailedContainer.apply {
                elevation = dp(8f)

                outlineAmbientShadowColor = color(
                    R.color.black_elevation
                )

                outlineSpotShadowColor = color(
                    R.color.black_elevation
                )
            }
        }
    }
}
