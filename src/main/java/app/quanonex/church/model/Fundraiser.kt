package app.quanonex.church.model

import org.joda.time.DateTime

/**
 * A fundraiser of the church. It supports direct debit when the next collection date is known;
 * numberOfDirectDebitTerms 0 means collecting until cancellation.
 */
data class Fundraiser(
    val _id: String,
    val name: String,
    val description: String? = null,
    val images: List<Image> = emptyList(),
    val videos: List<Video> = emptyList(),
    val pdfs: List<RemotePdf> = emptyList(),
    val linkPreviews: List<LinkPreview> = emptyList(),
    val qrCode: QRCode? = null,
    val isExpired: Boolean = false,
    val numberOfDirectDebitTerms: Int = 0,
    val nextDirectDebitDate: DateTime? = null,
)
