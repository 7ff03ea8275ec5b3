/*
 * Internal-error exception that always shows the generic something-went-wrong message, whatever
 * code the error body carries.
 */
package app.quanonex.church.api

import android.content.Context
import app.quanonex.church.R
import retrofit2.Response

class InternalException(response: Response<*>, errorBody: DonkeyApiErrorBody) : DonkeyApiException(response, errorBody) {

    override fun localizedMessage(context: Context): String {
        return context.getString(R.string.message_something_went_wrong)
    }

}
