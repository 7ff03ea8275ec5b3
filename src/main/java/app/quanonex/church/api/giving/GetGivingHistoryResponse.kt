package app.quanonex.church.api.giving

import androidx.annotation.Keep

import app.quanonex.church.main.giving.history.GivingHistoryRow

/**
 * One page of the history; nextFrom is null on the last page.
 */
@Keep
data class GetGivingHistoryResponse(
    val historyRows: List<GivingHistoryRow>,
    val nextFrom: String?,
)
