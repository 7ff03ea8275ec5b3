/*
 * Maps a Retrofit HTTP error to a typed API exception chosen by status code. It gives null when
 * there is no response, no parsed error body, or a code other than the six handled.
 */
package app.quanonex.church.common.extension.retrofit

import app.quanonex.church.api.BadRequestException
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.ForbiddenException
import app.quanonex.church.api.InternalException
import app.quanonex.church.api.NotFoundException
import app.quanonex.church.api.ServiceUnavailableException
import app.quanonex.church.api.UnauthorizedException
import app.quanonex.church.api.donkeyApiErrorBody

import retrofit2.HttpException

fun HttpException.toDonkeyApiException(): DonkeyApiException? =
    this.response()?.let { response ->
        val donkeyApiErrorBody = this.donkeyApiErrorBody ?: return null
        when (this.code()) {
            400 -> BadRequestException(response, donkeyApiErrorBody)
            401 -> UnauthorizedException(response, donkeyApiErrorBody)
            403 -> ForbiddenException(response, donkeyApiErrorBody)
            404 -> NotFoundException(response, donkeyApiErrorBody)
            500 -> InternalException(response, donkeyApiErrorBody)
            503 -> ServiceUnavailableException(response, donkeyApiErrorBody)
            else -> null
        }
    }
