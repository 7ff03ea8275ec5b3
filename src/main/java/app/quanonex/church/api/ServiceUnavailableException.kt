/*
 * Service-unavailable exception that shows the maintenance message for SKG_SERVICE_UNAVAILABLE and
 * the generic failure message for any other or unmatched code.
 */
package app.quanonex.church.api

import android.content.Context
import app.quanonex.church.R
import retrofit2.Response

class ServiceUnavailableException(response: Response<*>, errorBody: DonkeyApiErrorBody) : DonkeyApiException(response, errorBody) {

    override fun localizedMessage(context: Context): String {
        return when (type) {
            DonkeyApiErrorTypes.SKG_SERVICE_UNAVAILABLE -> context.getString(R.string.message_maintenance_skg)
            else                                        -> context.getString(R.string.message_something_went_wrong)
        }
    }

}
