/*
 * Not-found exception that picks a message from the body's error type. Each message names the
 * missing item: user, group, member, post, comment, charity, fundraiser, file or event. Any other
 * type falls back to a generic message.
 */
package app.quanonex.church.api

import android.content.Context
import app.quanonex.church.R
import retrofit2.Response

class NotFoundException(response: Response<*>, errorBody: DonkeyApiErrorBody) : DonkeyApiException(response, errorBody) {

    override fun localizedMessage(context: Context): String {
        // type is null when the code matches no enum entry, and that case lands in the else
        // branch.
        return when (type) {
            DonkeyApiErrorTypes.SIGNED_IN_USER_NOT_FOUND -> context.getString(R.string.message_user_not_found)
            DonkeyApiErrorTypes.GROUP_NOT_FOUND          -> context.getString(R.string.group_not_found_message)
            DonkeyApiErrorTypes.GROUP_MEMBER_NOT_FOUND   -> context.getString(R.string.group_member_not_found_message)
            DonkeyApiErrorTypes.POST_NOT_FOUND           -> context.getString(R.string.post_not_found_message)
            DonkeyApiErrorTypes.COMMENT_NOT_FOUND        -> context.getString(R.string.comment_not_found_message)
            DonkeyApiErrorTypes.CHARITY_NOT_FOUND        -> context.getString(R.string.charity_not_found_message)
            DonkeyApiErrorTypes.FUNDRAISER_NOT_FOUND     -> context.getString(R.string.fundraiser_not_found_message)
            DonkeyApiErrorTypes.FILE_NOT_FOUND           -> context.getString(R.string.file_not_found_message)
            DonkeyApiErrorTypes.EVENT_NOT_FOUND          -> context.getString(R.string.event_not_found_message)
            // The signed-in-user and general user-not-found types share the same string.
            DonkeyApiErrorTypes.USER_NOT_FOUND          -> context.getString(R.string.message_user_not_found)
            else                                         -> context.getString(R.string.message_something_went_wrong)
        }
    }

}
