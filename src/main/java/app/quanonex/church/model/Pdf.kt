/*
 * Sealed Media subtype whose subclasses each expose an overridable name.
 */
package app.quanonex.church.model

sealed class Pdf(
    open val name: String,
) : Media()
