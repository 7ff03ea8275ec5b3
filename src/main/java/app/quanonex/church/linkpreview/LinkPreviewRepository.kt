/*
 * Forwards each session access-token change, including null, to the link preview API.
 */
package app.quanonex.church.linkpreview

import app.quanonex.church.repository.SessionRepository

class LinkPreviewRepository(val linkPreviewApi: LinkPreviewApi) : SessionRepository.Observer {
    override fun onAccessTokenUpdated(accessToken: String?) {
        linkPreviewApi.setAccessToken(accessToken)
    }
}
