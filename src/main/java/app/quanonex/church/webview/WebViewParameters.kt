/*
 * Title and URL decoded from the web screen's JSON intent extra.
 */
package app.quanonex.church.webview

data class WebViewParameters(
    val title: String,
    val url: String
)
