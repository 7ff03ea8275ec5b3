/*
 * Parses a failed response's error body as DonkeyApiErrorBody, giving null when there is no
 * response, no body, or unparsable JSON.
 */
@file:JvmName("DonkeyApiErrorBodyKt")

package app.quanonex.church.api

import app.quanonex.church.common.extension.json.moshi

import retrofit2.HttpException

/**
 * string() reads the one-shot body, so read this only once per exception.
 */
val HttpException.donkeyApiErrorBody: DonkeyApiErrorBody?
    get() =
        response()?.errorBody()?.string()?.let { errorBodyString ->
            try {
                moshi
                    .adapter(DonkeyApiErrorBody::class.java)
                    .fromJson(errorBodyString)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
