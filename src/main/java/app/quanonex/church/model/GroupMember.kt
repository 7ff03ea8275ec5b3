package app.quanonex.church.model

/**
 * A member of a group (or someone asking for access), with the group admin flag.
 */
data class GroupMember(
    val _id: String,
    val firstName: String,
    val lastName: String,
    val image: Image? = null,
    val functions: List<String> = emptyList(),
    val isAdmin: Boolean = false,
    /** False for someone asking for access. */
    val isApproved: Boolean = true,
)
