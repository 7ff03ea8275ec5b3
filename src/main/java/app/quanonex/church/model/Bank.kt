/*
 * Holds a bank's display name and its BIC.
 */
package app.quanonex.church.model

data class Bank(
    val name: String,
    val bic: String,
)
