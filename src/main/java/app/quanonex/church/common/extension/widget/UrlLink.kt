/*
 * Pairs a text fragment with the URL it should open.
 */
package app.quanonex.church.common.extension.widget

data class UrlLink(
    val text: String,
    val url: String,
)
