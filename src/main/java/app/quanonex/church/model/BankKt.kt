/*
 * Takes the first four BIC characters and uppercases them. A BIC shorter than four characters
 * throws.
 */
package app.quanonex.church.model

val Bank.code: String
    get() {
        return bic.substring(0, 4).uppercase()
    }
