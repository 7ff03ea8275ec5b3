/*
 * Sealed root of media models such as Pdf, allowing exhaustive when checks.
 */
package app.quanonex.church.model

sealed class Media
