/*
 * Pairs a charity with an amount donated to it.
 */
package app.quanonex.church.model

data class CharityDonation(
    val charity: Charity,
    val amount: Double,
)
