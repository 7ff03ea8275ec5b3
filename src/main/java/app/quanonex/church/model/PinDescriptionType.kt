/*
 * PinFlow defaults to PROTECT_BALANCE; only RECURRING has its own text.
 */
package app.quanonex.church.model

/**
 * Why the user is asked to create a PIN.
 */
enum class PinDescriptionType {
    PROTECT_BALANCE,
    RECURRING,
    CREATE_SETTINGS,
}
