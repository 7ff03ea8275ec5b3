/*
 * Forbidden-error exception that shows the permission-denied string when the code maps to
 * PERMISSION_DENIED, and the generic failure string for any other or unmatched code.
 */
package app.quanonex.church.api

import android.content.Context
import app.quanonex.church.R
import retrofit2.Response

class ForbiddenException(response: Response<*>, errorBody: DonkeyApiErrorBody) : DonkeyApiException(response, errorBody) {

    override fun localizedMessage(context: Context): String {
        return when (type) {
            DonkeyApiErrorTypes.PERMISSION_DENIED -> context.getString(R.string.message_permission_denied)
            else                                  -> context.getString(R.string.message_something_went_wrong)
        }
    }

}
