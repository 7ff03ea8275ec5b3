/*
 * Defines the common contract for the scraping and backend preview sources, where null means no
 * preview.
 */
package app.quanonex.church.linkpreview

interface LinkPreviewApi {
    suspend fun getLinkPreview(originalUrl: String, urlWithProtocol: String): LinkPreviewResponse?
    fun setAccessToken(token: String?)
}
