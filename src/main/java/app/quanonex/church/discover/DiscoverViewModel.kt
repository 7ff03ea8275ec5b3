/*
 * Sealed root of the row models shown in the Discover list.
 */
package app.quanonex.church.discover

sealed class DiscoverViewModel
