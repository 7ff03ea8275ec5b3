package app.quanonex.church.main.giving.selectaction

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.model.Charity
import app.quanonex.church.model.PostFundraiser

data class GivingAction(
    val type: GivingActionType,
    val isSelected: Boolean                                     = false,
    val charities: List<Charity>                                = emptyList(),
    val fundraiser: PostFundraiser?                             = null
)

/**
 * For CHARITIES, gives the list of charity names joined by ", ", for example "A, B". For
 * other types it gives the fundraiser's message, or null when there is no fundraiser, as with
 * CREATE_FUNDRAISER.
 */
fun GivingAction.postMessage(resources: Resources): String? =
    when (type) {
        GivingActionType.CHARITIES      ->
            resources.getString(R.string.charities_this_week, charities.joinToString(", ") { it.getName(resources) })
        else                            -> fundraiser?.description
    }
