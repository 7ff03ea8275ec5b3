/*
 * Names each information message the view can show; notifyInformationMessage takes one, plus any
 * values for its text.
 */
package app.quanonex.church.donkey

enum class InformationMessageType {
    ACCOUNT_CONFIRMED,
    CONFIRM_ACCOUNT_EMAIL_SEND_AGAIN,
    FORGOT_PASSWORD_EMAIL_SEND_AGAIN,
    PASSWORD_SUCCESSFULLY_CHANGED,
    EVENT_SUCCESSFULLY_CREATED,
    MFA_CONFIRMATION_CODE_SEND_AGAIN,
    GROUP_ACCESS_REQUESTED,
    GROUP_ACCESS_REQUEST_WITHDRAWN,
    ADDED_TO_GROUP,
    ANDROID_CAMERA_PERMISSION_DENIED,
    ANDROID_STORAGE_PERMISSION_DENIED
}
