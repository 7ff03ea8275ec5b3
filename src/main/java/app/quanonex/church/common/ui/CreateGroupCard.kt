/*
 * Builds a rounded, elevated card that inflates its own content from the CreateGroupCardBinding
 * layout into itself, attaches a scale-on-touch effect and sets its shadow styling once, at
 * construction.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.databinding.CreateGroupCardBinding
import com.google.android.material.card.MaterialCardView

/**
 * [MaterialCardView] that shows the 'create group' card in the app.
 */
class CreateGroupCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    init {
        /* Layout */
        CreateGroupCardBinding.inflate(layoutInflater, this, true)

        /* Interaction */
        setScaleEffectOnTouch()

        /* Drawing */
        val isAndroidP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        // Outline shadow colours can only be set from API 28 (Android P), so older devices keep
        // the default shadow colour.
        if (isAndroidP) {
            setOutlineAmbientShadowColor(color(R.color.black_elevation))
            setOutlineSpotShadowColor(color(R.color.black_elevation))
        }
        radius = dp(25.0f)
        // Devices on P or later, which get the tinted shadow, use twice the elevation of older
        // ones.
        cardElevation = dp(if (isAndroidP) 8.0f else 4.0f)
    }

}
