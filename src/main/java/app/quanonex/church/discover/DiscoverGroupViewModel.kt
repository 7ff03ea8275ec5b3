/*
 * Pairs a group with whether an access request for it is in progress.
 */
package app.quanonex.church.discover

import app.quanonex.church.model.Group

data class DiscoverGroupViewModel(
    val group: Group,
    val isLoading: Boolean,
): DiscoverItemViewModel()
