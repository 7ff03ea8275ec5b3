/*
 * Builds a link preview by downloading a page with Jsoup on the IO dispatcher and scanning its
 * HTML with regular expressions. Meta tags supply the url, title, description and image; the title
 * tag is the fallback title, and link-tag icons are the fallback image. getLinkPreview fetches the
 * body and hands it to getResponse, which returns null unless a non-blank title is found.
 * Root-relative and protocol-relative image paths are made absolute by addImagePrefixIfNeeded.
 */
package app.quanonex.church.linkpreview

import android.annotation.SuppressLint
import app.quanonex.church.common.extension.core.find
import app.quanonex.church.common.extension.core.findAll
import app.quanonex.church.common.extension.core.getUrlWithoutParameters
import app.quanonex.church.common.extension.core.matches
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

class AndroidLinkPreviewApi : LinkPreviewApi {
    data class FavIcon(val url: String, val size: Int)

    /**
     * These are attribute fragments found by case-insensitive substring search inside a meta tag,
     * so both quote styles must be listed.
     */
    private val metaUrls = listOf("property=\"og:url\"", "property='og:url'", "name=\"url\"", "name='url'")
    private val metaTitles =
        listOf("property=\"og:title\"", "property='og:title'", "name=\"title\"", "name='title'")
    private val metaDescriptions = listOf(
        "property=\"og:description\"",
        "property='og:description'",
        "name=\"description\"", "name='description'"
    )
    private val metaImages = listOf("property=\"og:image\"", "property='og:image'", "name=\"image\"", "name='image'")
    /**
     * Link tags are picked as icon candidates when they contain one of these substrings, compared
     * case-sensitively.
     */
    private val metaFavIcons = listOf("apple-touch", "shortcut", "icon")

    @SuppressLint("DefaultLocale")
    private fun getMetaTags(htmlCode: String): Map<String, String?> {
        /**
         * Each meta tag is tested against the lists in the order url, title, description, image,
         * so a tag matching several lists lands in the first one. With duplicate keys, toMap keeps
         * the last tag: two og:title tags yield the second one's content.
         */
        return htmlCode.findAll("<meta(.*?)>", 1).filterNotNull().mapNotNull {
            when {
                metaUrls.any { meta -> it.contains(meta, true) } -> "url" to getMetaTagsContent(it)
                metaTitles.any { meta -> it.contains(meta, true) } -> "title" to getMetaTagsContent(it)
                metaDescriptions.any { meta -> it.contains(meta, true) } -> "description" to getMetaTagsContent(it)
                metaImages.any { meta -> it.contains(meta, true) } -> "image" to getMetaTagsContent(it)
                else -> null
            }
        }.toMap()
    }

    private fun htmlDecode(content: String?): String? {
        if (content == null) return null

        // Parses the fragment as HTML and returns its plain text
        return Jsoup.parse(content).text()
    }

    fun addImagePrefixIfNeeded(image: String, url: String): String {
        val finalUrl = LinkPreviewResponse.canonicalPage(url)
        return when {
            //  //assets/
            url.startsWith("https:") && image.startsWith("//") -> "https:$image"

            // /assets/
            url.startsWith("https:") && image.startsWith("/") -> "https://$finalUrl$image"

            //  //assets/
            image.startsWith("//") -> "http:$image"

            // /assets/
            image.startsWith("/") -> "http://$finalUrl$image"
            else -> image
        }
    }

    override suspend fun getLinkPreview(originalUrl: String, urlWithProtocol: String): LinkPreviewResponse? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val connection = Jsoup.connect(urlWithProtocol)
                // request timeout in milliseconds
                connection.timeout(10 * 1000)
                // The body is parsed inside the try, so a timeout, connection failure or parsing
                // exception is printed and turns into a null preview.
                getResponse(connection.execute().body(), originalUrl, urlWithProtocol)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    private fun getFavIcon(htmlCode: String, url: String): String? {
        val links = htmlCode.findAll("<link(.*?)>", 1).filterNotNull()
            .filter { link -> metaFavIcons.any { link.contains(it) } }
            .mapNotNull { it.find(".*href=\"(.*?)\".*", 1) }
            .filter { it matches "(.+?)(\\.(jpg|png|gif|bmp)\$)|(.*)" }
            .map {
                val iconUrl = addImagePrefixIfNeeded(it, url)
                // An icon's size is the first run of digits anywhere in its absolute URL, or 0 if
                // there is none; for example, ".../icon-180x180.png" gives 180.
                val faviconSize = iconUrl.find("[0-9]+", 0)?.toIntOrNull() ?: 0
                FavIcon(iconUrl, faviconSize)
            }
        // maxByOrNull keeps the first of several equal sizes, and the result is null when no link
        // qualifies.
        return links.maxByOrNull { it.size }?.url ?: links.lastOrNull()?.url
    }

    /**
     * Returns the image meta content unchanged when its parameter-stripped form matches the image
     * pattern. Otherwise it returns null, so getResponse falls back to the favicon.
     */
    private fun getImage(metaTags: Map<String, String?>): String? {
        val imageUrl = metaTags["image"]
        imageUrl?.let { image ->
            image.getUrlWithoutParameters()?.let { urlWithoutParams ->
                if (urlWithoutParams matches ("(.+?)(\\.(jpg|png|gif|bmp)\$)|(.*)")) {
                    return image
                }
            }
        }
        return null
    }

    /**
     * Only a double-quoted content attribute is read, so a single-quoted value gives null;
     * entities in the raw value are decoded to plain text.
     */
    private fun getMetaTagsContent(content: String): String? {
        val rough = content.find("content=\"(.*?)\"", 1) ?: return null
        return htmlDecode(rough)
    }

    fun getResponse(htmlCode: String, originalUrl: String, url: String): LinkPreviewResponse? {
        val metaTags = getMetaTags(htmlCode)
        // Group 2 is the title tag's inner text, used only when no title meta tag has content.
        val title = metaTags["title"] ?: htmlDecode(htmlCode.find("<title(.*?)>(.*?)</title>", 2))
        val description = metaTags["description"]
        val favIcon = getImage(metaTags) ?: getFavIcon(htmlCode = htmlCode, url = url)

        // A preview requires a non-blank title, while description and image may be null.
        return if (title != null && title.isNotBlank()) {
            LinkPreviewResponse(originalUrl, url, title, description, favIcon)
        } else {
            null
        }
    }

    /**
     * The Jsoup request sends no authorization, so the token is ignored.
     */
    override fun setAccessToken(token: String?) {
    }
}
