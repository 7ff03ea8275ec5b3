/*
 * Tells a first batch from a second one; no other values exist.
 */
package app.quanonex.church.model

enum class Batch { FIRST, SECOND }
