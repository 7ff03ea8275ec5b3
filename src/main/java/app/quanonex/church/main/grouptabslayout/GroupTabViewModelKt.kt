/*
 * Maps group models into GroupTabViewModels, one per group in list order. Every path goes through
 * Group.mapToGroupTabViewModel, which copies the group fields and only decides the badge.
 */
@file:JvmName("GroupTabViewModelKt")

package app.quanonex.church.main.grouptabslayout

import app.quanonex.church.main.calendar.GroupWithEventsViewModel
import app.quanonex.church.main.mychurch.GroupWithPostsViewModel
import app.quanonex.church.model.Group
import app.quanonex.church.model.isMyChurch

fun Group.mapToGroupTabViewModel(isSelected: Boolean, hasBadge: Boolean): GroupTabViewModel =
    GroupTabViewModel(
        id = _id,
        name = name,
        image = image,
        badge = if (hasBadge) numberOfUnreadPosts else 0,
        isSelected = isSelected
    )

/**
 * Event tabs always get badge 0.
 */
fun GroupWithEventsViewModel.mapToGroupTabViewModel(): GroupTabViewModel =
    group.mapToGroupTabViewModel(isSelected, false)

fun GroupWithPostsViewModel.mapToGroupTabViewModel(hideBadge: Boolean): GroupTabViewModel =
    group.mapToGroupTabViewModel(isSelected, !group.isMyChurch || !hideBadge)

fun List<GroupWithPostsViewModel>.mapToGroupTabViewModels(hideBadge: Boolean): List<GroupTabViewModel> =
    map { it.mapToGroupTabViewModel(hideBadge) }

fun List<GroupWithEventsViewModel>.toGroupTabViewModels(): List<GroupTabViewModel> =
    map { it.mapToGroupTabViewModel() }
