/*
 * Turns an information type into a localized message and shows it through the activity's
 * informative snackbar path when invoked. The action is a no-argument function object, so it can
 * be handed around and run later. Permission-denial types get a default Open Settings button and a
 * settings-navigation click action unless the caller supplies its own.
 */
package app.quanonex.church.donkey

import app.quanonex.church.R

/**
 * Parameters are only used by the types whose strings take format arguments; the other types
 * ignore them.
 */
internal class NotifyInformationMessageAction(
    private val informationMessageType: InformationMessageType,
    private val activity: DonkeyBaseActivity,
    private val parameters: Array<out String>,
    private val messageButtonType: MessageButtonType?,
    private val callback: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // The when has no else branch, so a new InformationMessageType value will not compile
        // until it gets a message here.
        val message = when (informationMessageType) {
            InformationMessageType.ACCOUNT_CONFIRMED -> activity.getString(
                R.string.message_account_confirmed
            )
            InformationMessageType.CONFIRM_ACCOUNT_EMAIL_SEND_AGAIN -> activity.getString(
                R.string.message_confirm_account_email_send_again
            )
            InformationMessageType.FORGOT_PASSWORD_EMAIL_SEND_AGAIN -> activity.getString(
                R.string.message_reset_password_email_send_again
            )
            InformationMessageType.PASSWORD_SUCCESSFULLY_CHANGED -> activity.getString(
                R.string.message_password_successfully_changed
            )
            // The parameters are spread as format arguments, so their count and order must match
            // the placeholders in this string resource.
            InformationMessageType.EVENT_SUCCESSFULLY_CREATED -> activity.getString(
                R.string.agenda_created_event_confirmation,
                *parameters
            )
            InformationMessageType.MFA_CONFIRMATION_CODE_SEND_AGAIN -> activity.getString(
                R.string.two_steps_verification_confirmation_code_send_again
            )
            InformationMessageType.GROUP_ACCESS_REQUESTED -> activity.getString(
                R.string.added_to_group_pending,
                *parameters
            )
            InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN -> activity.getString(
                R.string.user_access_request_withdrawn,
                *parameters
            )
            InformationMessageType.ADDED_TO_GROUP -> activity.getString(
                R.string.added_to_group,
                *parameters
            )
            // Both permission messages fill their placeholder with the app name instead of the
            // caller's parameters.
            InformationMessageType.ANDROID_CAMERA_PERMISSION_DENIED -> activity.getString(
                R.string.camera_permission_description,
                activity.getString(R.string.app_name)
            )
            InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED -> activity.getString(
                R.string.storage_permission_description,
                activity.getString(R.string.app_name)
            )
        }

        // A button type passed by the caller always wins; otherwise only the two permission-denial
        // types get OPEN_SETTINGS, and every other type shows no button.
        val buttonType = messageButtonType ?: when (informationMessageType) {
            InformationMessageType.ANDROID_CAMERA_PERMISSION_DENIED,
            InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED -> MessageButtonType.OPEN_SETTINGS
            else -> null
        }

        // The click action follows the same rule as the button type, so a permission denial
        // without a callback gets NavigateToAppSettingsAction to match its Open Settings button.
        val clickAction = callback ?: when (informationMessageType) {
            InformationMessageType.ANDROID_CAMERA_PERMISSION_DENIED,
            InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED -> NavigateToAppSettingsAction(activity)
            else -> null
        }

        // The IfPossible call may decline to show the message; this action does not check the
        // outcome.
        activity.showInformativeMessageIfPossible(message, buttonType, clickAction)
    }
}
