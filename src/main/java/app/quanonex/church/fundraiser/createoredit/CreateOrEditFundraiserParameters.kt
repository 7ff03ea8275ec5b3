package app.quanonex.church.fundraiser.createoredit

import app.quanonex.church.model.Fundraiser

/**
 * Opens the fundraiser page: a new fundraiser with the chosen name, or the fundraiser to edit.
 */
data class CreateOrEditFundraiserParameters(
    val name: String? = null,
    val fundraiser: Fundraiser? = null,
)
