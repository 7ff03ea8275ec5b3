/*
 * Holds a postal address in which street, zip code and city may each be absent.
 */
package app.quanonex.church.model

data class Address(
    val street: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
)
