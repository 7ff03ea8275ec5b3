/*
 * Fetches feeds inside the session's access-token wrapper. As a session observer, it forwards each
 * updated token, including null, to the API client.
 */
package app.quanonex.church.feed

import app.quanonex.church.repository.Session
import app.quanonex.church.repository.SessionRepository

class FeedRepository(
    private val api: FeedApi,
    private val session: Session,
) : SessionRepository.Observer {

    suspend fun getFeed(id: String) = session.withAccessToken {
        api.getFeed(id)
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        api.setAccessToken(accessToken)
    }
}
