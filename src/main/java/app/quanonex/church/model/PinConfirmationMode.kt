/*
 * A PinFlow without an explicit choice uses CLOSE.
 */
package app.quanonex.church.model

/**
 * What the confirmation page does after the PIN is set: close the flow or continue with it.
 */
enum class PinConfirmationMode {
    CLOSE,
    CONTINUE,
}
