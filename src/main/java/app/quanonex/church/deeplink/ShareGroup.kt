/*
 * Deep link for sharing a group, carrying the group itself.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.model.Group

class ShareGroup(
    val group: Group
) : DeepLink()
