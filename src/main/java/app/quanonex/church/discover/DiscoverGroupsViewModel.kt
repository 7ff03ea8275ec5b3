/*
 * Pairs an app type with a list of discover item view models, as one DiscoverViewModel.
 */
package app.quanonex.church.discover

import app.quanonex.church.model.AppType

data class DiscoverGroupsViewModel(
    val appType: AppType,
    val discoverItemViewModels: List<DiscoverItemViewModel>
) : DiscoverViewModel()
