/*
 * Lists the kinds of notifications and turns server strings into these constants.
 */
package app.quanonex.church.notifications

/**
 * Kinds of notifications; value is the string the server and push messages use.
 */
enum class NotificationType {
    USER_REGISTERED,
    USER_APPROVED,
    USER_ADDED_TO_GROUP,
    USER_REQUESTED_ACCESS_TO_GROUP,
    USER_ACCESS_GRANTED_TO_GROUP,
    USER_ACCESS_DENIED_TO_GROUP,
    POST_PLACED_IN_GROUP,
    COMMENT_ON_POST,
    POST_LIKED;

    /**
     * Same as the constant's name, so toNotificationType matches case-sensitively and returns null
     * for unknown strings, e.g. a newer server type.
     */
    val value: String
        get() = name
}

/**
 * Null for a type this app does not know.
 */
fun toNotificationType(value: String): NotificationType? = NotificationType.values().find { it.value == value }
