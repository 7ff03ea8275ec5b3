/*
 * States a link preview moves through as the handler detects, fetches and clears it.
 */
package app.quanonex.church.linkpreview

enum class LinkPreviewState {
    UNKNOWN,
    LOADING,
    SUCCEEDED,
    FAILED
}
