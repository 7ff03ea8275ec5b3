/*
 * Request body carrying a charity's new description and active flag.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep

@Keep
data class UpdateCharityBody(
    val description: String,
    val isActive: Boolean
)
