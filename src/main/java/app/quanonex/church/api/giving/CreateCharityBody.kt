/*
 * Request body carrying the name and description of a new charity.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep

@Keep
data class CreateCharityBody(
    val name: String,
    val description: String,
)
