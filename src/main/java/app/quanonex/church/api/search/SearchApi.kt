/*
 * Contract for paged search, plus a setter for a nullable access token.
 */
package app.quanonex.church.api.search

interface SearchApi {

    suspend fun search(query: String?, page: Int): SearchResponse

    fun setAccessToken(accessToken: String?)
}
