/*
 * A PinFlow without an explicit choice uses CREATE_PIN.
 */
package app.quanonex.church.model

enum class PinMode {
    CREATE_PIN,
    CHANGE_PIN,
    AUTHORIZE,
}
