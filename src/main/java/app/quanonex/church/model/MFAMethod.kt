/*
 * Lists the two MFA methods, by SMS or by software token.
 */
package app.quanonex.church.model

enum class MFAMethod {
    SMS_MFA,
    SOFTWARE_TOKEN_MFA,
}
