/*
 * Request body for reporting a user; userId may be null.
 */
package app.quanonex.church.api

import androidx.annotation.Keep

@Keep
internal data class CreateUGCReportUserBody(val reason: String, val userId: String?)
