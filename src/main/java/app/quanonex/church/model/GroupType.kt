/*
 * Only INVITATION_ONLY makes Group.isRestricted true.
 */
package app.quanonex.church.model

/**
 * HOME is the church's own group; anyone may join a START or OPEN group, an INVITATION_ONLY
 * group takes access requests.
 */
enum class GroupType {
    HOME,
    START,
    OPEN,
    INVITATION_ONLY,
}
