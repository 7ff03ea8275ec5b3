/*
 * isComplete needs all three fields to be non-blank, and isNullOrBlank needs all three to be null
 * or blank, so an address with only a city is neither.
 */
package app.quanonex.church.model

import app.quanonex.church.common.extension.core.isNotNullOrBlank

fun Address.isComplete(): Boolean =
    street.isNotNullOrBlank() && zipCode.isNotNullOrBlank() && city.isNotNullOrBlank()

fun Address.isNullOrBlank() = street.isNullOrBlank() && zipCode.isNullOrBlank() && city.isNullOrBlank()
