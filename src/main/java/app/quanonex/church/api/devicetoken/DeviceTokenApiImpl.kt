/*
 * Implements DeviceTokenApi on top of the shared BackendClient. addDeviceToken wraps the token and
 * device id in AddDeviceTokenBody and posts it through a Retrofit proxy, inside
 * withExceptionHandler. setAccessToken writes to the same interceptor instance that was passed to
 * BackendClient.
 */
package app.quanonex.church.api.devicetoken

import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient

import retrofit2.http.Body
import retrofit2.http.POST

@Keep
internal class DeviceTokenApiImpl(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor),
    DeviceTokenApi {

    interface Api {
        @POST("v1/devicetokens")
        suspend fun addDeviceToken(
            @Body addDeviceTokenBody: AddDeviceTokenBody
        )
    }

    /**
     * Kotlin runs the BackendClient constructor before this initializer, so the inherited retrofit
     * is already set up here.
     */
    private val api = retrofit.create(Api::class.java)

    override suspend fun addDeviceToken(token: String, deviceId: String) {
        withExceptionHandler { api.addDeviceToken(AddDeviceTokenBody(token, deviceId)) }
    }

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }
}
