/*
 * Sealed base for discover item view models, so `when` over its subtypes can be exhaustive.
 */
package app.quanonex.church.discover

sealed class DiscoverItemViewModel
