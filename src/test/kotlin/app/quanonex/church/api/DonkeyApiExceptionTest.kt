package app.quanonex.church.api

import app.quanonex.church.common.extension.retrofit.toDonkeyApiException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

import retrofit2.HttpException
import retrofit2.Response

class DonkeyApiExceptionTest {
    /**
     * The error body carries a JSON media type, so it is read as the server would send it.
     */
    private fun httpException(status: Int, body: String) =
        HttpException(Response.error<Any>(status, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun errorBodyCodeAndStatusPickTheException() {
        val badRequest = httpException(400, """{"code":1027}""").toDonkeyApiException()
        assertTrue(badRequest is BadRequestException)
        assertTrue(badRequest!!.isUnsupportedAppVersion())

        val notFound = httpException(404, """{"code":4007,"message":"gone"}""").toDonkeyApiException()
        assertTrue(notFound is NotFoundException)
        assertEquals(DonkeyApiErrorTypes.POST_NOT_FOUND, notFound!!.type)

        // An unknown code on a mapped status still gives an exception; only its type is null.
        assertNull(httpException(401, """{"code":9999}""").toDonkeyApiException()!!.type)
    }

    @Test
    fun noExceptionWithoutCodeOrForOtherStatuses() {
        // Without a readable code there is no exception, even for a mapped status.
        assertNull(httpException(400, "not json").toDonkeyApiException())
        // 418 has no mapping, so even a valid code gives null.
        assertNull(httpException(418, """{"code":1000}""").toDonkeyApiException())
    }
}
