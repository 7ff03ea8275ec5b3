/*
 * Request body that carries only a reason for a content report.
 */
package app.quanonex.church.api

import androidx.annotation.Keep

@Keep
internal data class CreateUGCReportBody(val reason: String)
