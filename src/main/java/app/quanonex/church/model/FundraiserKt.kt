/*
 * Derives direct-debit facts from a fundraiser and narrows it to what a post carries.
 */
@file:JvmName("FundraiserKt")

package app.quanonex.church.model

val Fundraiser.hasSupportForDirectDebit: Boolean get() = nextDirectDebitDate != null

val Fundraiser.hasDirectDebitWithoutEndDate: Boolean get() = numberOfDirectDebitTerms == 0

/**
 * The text a post that shares this fundraiser starts with.
 */
fun Fundraiser.getPostMessage(): String? = description

/**
 * Drops videos, PDFs, link previews, the QR code and the direct-debit fields.
 */
fun Fundraiser.toPostFundraiser() = PostFundraiser(
    _id = _id,
    name = name,
    description = description,
    images = images,
    isExpired = isExpired,
)
