/*
 * Maps the error type of a bad-request response to a localized message and falls back to a generic
 * message for any type not listed.
 */
package app.quanonex.church.api

import android.content.Context

import app.quanonex.church.R

import retrofit2.Response

class BadRequestException(
    response: Response<*>,
    errorBody: DonkeyApiErrorBody,
) : DonkeyApiException(
    response = response,
    errorBody = errorBody,
) {
    /**
     * type comes from the base class; confirmation-code errors, the attempt limit and a missing
     * authorization header get their own messages, while unsupported app or OS versions reuse the
     * update screen titles.
     */
    override fun localizedMessage(context: Context): String =
        context.getString(
            when (type) {
                DonkeyApiErrorTypes.INVALID_CONFIRMATION_CODE ->
                    R.string.message_invalid_confirmation_code

                DonkeyApiErrorTypes.EXPIRED_CONFIRMATION_CODE ->
                    R.string.message_expired_confirmation_code

                DonkeyApiErrorTypes.ATTEMPT_LIMIT_EXCEEDED ->
                    R.string.message_attempt_limit_exceeded

                DonkeyApiErrorTypes.AUTHORIZATION_HEADER_REQUIRED ->
                    R.string.message_invalid_session

                DonkeyApiErrorTypes.APP_VERSION_NOT_SUPPORTED ->
                    R.string.app_update_hard_title

                DonkeyApiErrorTypes.OS_VERSION_NOT_SUPPORTED ->
                    R.string.app_update_hard_legacy_os_title

                else ->
                    R.string.message_something_went_wrong
            }
        )
}
