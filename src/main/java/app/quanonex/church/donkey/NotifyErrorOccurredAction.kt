/*
 * Decides which error feedback, if any, the activity shows for a failure, and shows it when
 * invoked. An unknown-host failure raises the shared connection snackbar instead of a message, and
 * a cancellation shows nothing. Otherwise a text is picked first from the given error message type
 * and, when that gives no match, from the exception. That text goes to the activity together with
 * the button type and callback. The snackbar's visibility is read from the activity each time, so
 * its current state decides the outcome.
 */
package app.quanonex.church.donkey

import app.quanonex.church.R
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.choosemedia.ChooseMediaController
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventController
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class NotifyErrorOccurredAction(
    private val exception: Exception?,
    private val activity: DonkeyBaseActivity,
    private val errorMessageType: ErrorMessageType?,
    private val messageButtonType: MessageButtonType?,
    private val callback: (() -> Unit)?,
) : () -> Unit {

    /**
     * Worked case: an UnknownHostException while the snackbar is already shown skips the first
     * return, then the isShown check below returns, so nothing new appears.
     */
    override fun invoke() {
        if (exception is UnknownHostException) {
            // Show the no-connection snackbar only when it isn't the current one yet
            val isCurrent = activity.internetConnectionSnackbar.isShown
            if (!isCurrent) {
                activity.internetConnectionSnackbar.show()
                return
            }
        }

        // Cancellation exceptions show nothing at all.
        if (exception !is CancellationException) {
            // While the connection snackbar is shown, no error message is shown, avoiding a
            // second message over it.
            val errorMessage = if (!activity.internetConnectionSnackbar.isShown) {
                // A non-null message type wins over the exception; for example, INVALID_IBAN shows
                // the IBAN text even if the exception carries its own message.
                when (errorMessageType) {
                    ErrorMessageType.EXPIRED_FORGOT_PASSWORD_REQUEST -> {
                        activity.getString(R.string.message_expired_forgot_password_request)
                    }
                    ErrorMessageType.EXPIRED_CONFIRMATION_CODE -> {
                        activity.getString(R.string.message_expired_confirmation_code)
                    }
                    ErrorMessageType.INVALID_CONFIRMATION_CODE -> {
                        activity.getString(R.string.message_invalid_confirmation_code)
                    }
                    ErrorMessageType.INVALID_CURRENT_PASSWORD -> {
                        activity.getString(R.string.message_invalid_current_password)
                    }
                    ErrorMessageType.INVALID_IBAN -> activity.getString(R.string.message_invalid_iban)
                    ErrorMessageType.FILE_TOO_LARGE -> activity.getString(R.string.file_too_large_message)
                    // The limit number is passed as text into the shared limit-exceeded string.
                    ErrorMessageType.SELECT_MULTIPLE_MEDIA_LIMIT_EXCEEDED -> activity.getString(
                        R.string.select_multiple_media_limit_exceeded_message,
                        ChooseMediaController.SELECT_MULTIPLE_MEDIA_LIMIT.toString()
                    )
                    ErrorMessageType.SELECT_MULTIPLE_PDFS_LIMIT_EXCEEDED -> activity.getString(
                        R.string.select_multiple_media_limit_exceeded_message,
                        CreateOrEditEventController.SELECT_MULTIPLE_PDFS_LIMIT.toString()
                    )
                    ErrorMessageType.UNABLE_TO_OPEN_FILE -> activity.getString(R.string.unable_to_open_file)
                    // The amount is formatted as currency before it is put into the text; the
                    // wallet and donation limits use the same 7,500 value.
                    ErrorMessageType.MAXIMUM_CREDIT_AMOUNT_EXCEEDED -> activity.getString(
                        R.string.wallet_add_money_maximum_amount_error_text,
                        7_500f.formatAsCurrency()
                    )
                    ErrorMessageType.MAXIMUM_DONATION_AMOUNT_EXCEEDED -> activity.getString(
                        R.string.donation_maximum_amount_error_text,
                        7_500f.formatAsCurrency()
                    )
                    ErrorMessageType.PIN_DOES_NOT_MATCH -> activity.getString(R.string.pin_does_not_match)
                    ErrorMessageType.WRONG_PIN -> activity.getString(R.string.pin_wrong)
                    ErrorMessageType.UPDATE_NOTIFICATION_SETTINGS_FAILED -> activity.getString(R.string.update_notification_settings_failed)
                    ErrorMessageType.LOADING_GROUPS_FAILED -> activity.getString(R.string.loading_groups_failed)
                    ErrorMessageType.LOADING_POSTS_FAILED -> activity.getString(R.string.loading_posts_failed)
                    ErrorMessageType.LOADING_BALANCE_OR_CHARITIES_FAILED -> {
                        activity.getString(R.string.message_failed_to_get_balance_and_charities)
                    }
                    else -> {
                        // Reached when the type is null or not listed above; the two app exception
                        // types supply their own localized text, while a null or any other
                        // exception gets the generic text.
                        when (exception) {
                            is DonkeyApiException -> exception.localizedMessage(activity)
                            is DonkeyException -> exception.localizedMessage(activity)
                            else -> activity.getString(R.string.message_something_went_wrong)
                        }
                    }
                }
            } else {
                // Reached only while the connection snackbar is visible, so the error text is
                // dropped.
                return
            }

            // Button type and callback may be null and are passed on unchanged to the activity.
            activity.showErrorMessageIfPossible(errorMessage, messageButtonType, callback)
        }
    }
}
