/*
 * Returns the first group in list order that is flagged as home or as my church, or null if there
 * is none.
 */
package app.quanonex.church.common.extension.donkey

import app.quanonex.church.model.Group
import app.quanonex.church.model.isHome
import app.quanonex.church.model.isMyChurch

val List<Group>.homeGroup: Group?
    get() {
        forEach { group ->
            if (group.isHome) {
                // This return exits the getter itself, because forEach is inline.
                return group
            }
        }
        return null
    }

val List<Group>.myChurchGroup: Group?
    get() {
        forEach { group ->
            if (group.isMyChurch) {
                return group
            }
        }
        return null
    }
