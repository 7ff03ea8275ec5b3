/*
 * Derived values over a GroupWithPostsViewModel's post list. Most of them build on
 * postsWithoutConceptsAndLoadingIndicator, which drops concept and loading-indicator entries.
 */
@file:JvmName("GroupWithPostsViewModelKt")

package app.quanonex.church.main.mychurch

import app.quanonex.church.post.Post

val GroupWithPostsViewModel.hasConceptOrEditingPosts: Boolean get() = posts.any { it.isConcept || it.isEditing }

val GroupWithPostsViewModel.hasFetchedPostsAtLeastOneTime: Boolean get() = postsWithoutConceptsAndLoadingIndicator.isNotEmpty()

/**
 * Gives the createdAt of the last post in list order, or null when only concepts and loading
 * indicators remain.
 */
val GroupWithPostsViewModel.lastCreatedAt: String? get() = postsWithoutConceptsAndLoadingIndicator.lastOrNull { it.isConcept.not() }?.createdAt

val GroupWithPostsViewModel.postsWithoutConceptsAndLoadingIndicator: List<Post> get() = posts.filter { it.isConcept.not() && it.isLoadingIndicator.not() }

val GroupWithPostsViewModel.unreadPosts: List<Post> get() = postsWithoutConceptsAndLoadingIndicator.filter { post -> post.postPlacedInGroupNotificationId != null }
