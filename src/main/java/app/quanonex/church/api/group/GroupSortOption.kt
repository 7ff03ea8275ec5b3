/*
 * Sort orders a caller passes as sortBy when listing groups through getGroups.
 */
package app.quanonex.church.api.group

import androidx.annotation.Keep

@Keep
enum class GroupSortOption {
    JOINING_DATE,
    NAME,
    MOST_RECENT_POST_DATE
}
