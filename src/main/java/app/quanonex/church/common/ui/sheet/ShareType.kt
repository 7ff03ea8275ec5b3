/*
 * Selects the share sheet's header, texts and row order for each kind.
 */
package app.quanonex.church.common.ui.sheet

enum class ShareType {
    APP,
    POST,
    GROUP,
    DISCOVER_GROUPS
}
