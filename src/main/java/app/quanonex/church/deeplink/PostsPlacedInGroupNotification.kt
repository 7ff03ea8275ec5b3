/*
 * Deep link carrying the id of a group where posts were placed.
 */
package app.quanonex.church.deeplink

class PostsPlacedInGroupNotification(
    val groupId: String
) : DeepLink()
