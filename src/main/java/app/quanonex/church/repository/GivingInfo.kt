/*
 * Bundles an optional balance with charity and fundraiser lists.
 */
package app.quanonex.church.repository

import app.quanonex.church.model.Charity
import app.quanonex.church.model.Fundraiser

data class GivingInfo(
    val balance: Double?,
    val charities: List<Charity>,
    val fundraisers: List<Fundraiser>,
)
