/*
 * The two ways a balance can change in the giving history.
 */
package app.quanonex.church.model

/**
 * Direction of a balance change in the giving history.
 */
enum class TransactionType {
    /**
     * Money added to the balance.
     */
    BALANCE_DEPOSIT,
    BALANCE_WITHDRAWAL,
}
