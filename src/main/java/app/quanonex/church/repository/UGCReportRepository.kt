/*
 * Sends a report with a reason and an optional post id and user id inside session.withAccessToken,
 * and passes each token update from the session on to the API.
 */
package app.quanonex.church.repository

import app.quanonex.church.api.UGCReportApi

class UGCReportRepository(
    private val ugcReportApi: UGCReportApi,
    private val session: Session,
): SessionRepository.Observer {
    suspend fun createUGCReport(reason: String, postId: String?, userId: String?) {
        session.withAccessToken {
            ugcReportApi.createUGCReport(reason, postId, userId)
        }
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        ugcReportApi.setAccessToken(accessToken)
    }
}
