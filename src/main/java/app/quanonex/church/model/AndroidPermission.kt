/*
 * Names the device permissions that manifestPermission and hasPermission resolve and check.
 */
package app.quanonex.church.model

enum class AndroidPermission {
    CAMERA,
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE,
    POST_NOTIFICATIONS
}
