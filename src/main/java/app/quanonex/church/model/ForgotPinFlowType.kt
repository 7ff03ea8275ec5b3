/*
 * The two kinds of forgotten-PIN reset.
 */
package app.quanonex.church.model

/**
 * Whether resetting the PIN also needs a new password.
 */
enum class ForgotPinFlowType {
    FORGOT_PIN,
    FORGOT_PIN_AND_FORGOT_PASSWORD,
}
