/*
 * Holds a text fragment, its click action and underline choice.
 */
package app.quanonex.church.common.extension.widget

data class ClickableLink(
    val text: String,
    val isUnderlineText: Boolean = false,
    val onClickListener: () -> Unit,
)
