/*
 * Buttons a message can offer; action maps each one to its label.
 */
package app.quanonex.church.donkey

enum class MessageButtonType {
    SEND_AGAIN,
    OPEN_SETTINGS
}
