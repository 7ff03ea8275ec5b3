/*
 * Bundles a new-groups flag, an app type and group item models as one discover entry.
 */
package app.quanonex.church.discover

import app.quanonex.church.model.AppType

data class FeaturedGroupsViewModel(
    val hasNewGroups: Boolean,
    val appType: AppType,
    val discoverGroupViewModels: List<DiscoverGroupViewModel>
) : DiscoverViewModel()
