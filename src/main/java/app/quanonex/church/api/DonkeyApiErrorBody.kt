/*
 * Holds the numeric code parsed from a backend error response.
 */
package app.quanonex.church.api

import androidx.annotation.Keep

@Keep
data class DonkeyApiErrorBody(val code: Int)
