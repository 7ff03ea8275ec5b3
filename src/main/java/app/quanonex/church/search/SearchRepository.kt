/*
 * Runs paged search queries through SearchApi and attaches a local URI to each returned PDF; as a
 * session observer it passes each new access token on to the API.
 */
package app.quanonex.church.search

import android.net.Uri

import app.quanonex.church.api.search.SearchApi
import app.quanonex.church.api.search.SearchResponse
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.repository.Session
import app.quanonex.church.repository.SessionRepository

class SearchRepository(
    private val api: SearchApi,
    private val session: Session
): SessionRepository.Observer {
    override fun onAccessTokenUpdated(accessToken: String?) {
        api.setAccessToken(accessToken)
    }

    suspend fun search(
        query: String,
        page: Int,
        getPdfUri: (RemotePdf) -> Uri?,
    ): SearchResponse = session.withAccessToken {
        val response = api.search(query, page)

        // PDFs from all posts and comments are gathered into one flat list.
        val allPdfs = response.results.postsAndComments.flatMap {
            it.pdfs
        }

        for (pdf in allPdfs) {
            // Sets the URI on the response's own PDF objects; getPdfUri may return null, which
            // leaves that PDF without a URI.
            pdf.uri = getPdfUri(pdf)
        }

        response
    }
}
