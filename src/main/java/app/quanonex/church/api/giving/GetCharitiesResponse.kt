package app.quanonex.church.api.giving

import androidx.annotation.Keep

import app.quanonex.church.model.Charity
import app.quanonex.church.model.QRCode

/**
 * The charities with the QR code of the general giving link.
 */
@Keep
data class GetCharitiesResponse(
    val charities: List<Charity>,
    val qrCode: QRCode?,
)
