/*
 * Base for HTTP errors that carry a parsed error body; each subclass turns the body's code into a
 * user-facing string through localizedMessage.
 */
package app.quanonex.church.api

import android.content.Context
import retrofit2.HttpException
import retrofit2.Response

sealed class DonkeyApiException(
    response: Response<*>,
    @Suppress("MemberVisibilityCanBePrivate")
    val errorBody: DonkeyApiErrorBody
): HttpException(response) {

    abstract fun localizedMessage(context: Context): String

    val code: Int
        get() = errorBody.code

    /**
     * Null when no listed error type has this code.
     */
    val type: DonkeyApiErrorTypes?
        get() = DonkeyApiErrorTypes.values().find { it.code == code }

}
