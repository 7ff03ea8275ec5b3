/*
 * Holds a fetched link preview and, at construction, derives canonicalUrl as the lowercased host
 * part of url.
 */
package app.quanonex.church.linkpreview

import android.annotation.SuppressLint

data class LinkPreviewResponse(
    val originalUrl: String,
    val url: String,
    val title: String,
    val description: String?,
    val imageUrl: String?
) {
    companion object {
        private const val HTTPS_PROTOCOL = "https://"
        private const val HTTP_PROTOCOL = "http://"

        @SuppressLint("DefaultLocale")
        fun canonicalPage(url: String): String {
            var url = url
            if (url.startsWith(HTTP_PROTOCOL)) {
                url = url.substring(HTTP_PROTOCOL.length)
            } else if (url.startsWith(HTTPS_PROTOCOL)) {
                url = url.substring(HTTPS_PROTOCOL.length)
            }
            var canonicalPage = ""
            for (char in url) {
                if (char == '/') break
                canonicalPage += char
            }
            canonicalPage = canonicalPage.lowercase()

            return canonicalPage
        }
    }

    val canonicalUrl = canonicalPage(url)
}
