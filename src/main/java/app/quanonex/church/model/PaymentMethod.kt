/*
 * Lists the four payment methods a payment can use.
 */
package app.quanonex.church.model

enum class PaymentMethod {
    BALANCE,
    BANCONTACT,
    DIRECT_DEBIT,
    IDEAL,
}
