/*
 * Wraps the single flag saying whether a balance exists for a user.
 */
package app.quanonex.church.api.user

import androidx.annotation.Keep

@Keep
data class HasBalanceResponse(
    val hasBalance: Boolean
)
