/*
 * Lists the five states a payment can take, including NONE.
 */
package app.quanonex.church.model

enum class PaymentStatus {
    NONE,
    PAID,
    FAILED,
    CANCELED,
    IN_PROGRESS,
}
