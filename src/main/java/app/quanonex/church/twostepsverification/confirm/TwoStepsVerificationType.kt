/*
 * The confirm screen shows its sign-in layout for SIGN_IN and the enable layout otherwise.
 */
package app.quanonex.church.twostepsverification.confirm

/**
 * What the confirmation code confirms: a sign-in with two-step verification on, or turning
 * two-step verification on.
 */
enum class TwoStepsVerificationType {
    SIGN_IN,
    ENABLE,
}
