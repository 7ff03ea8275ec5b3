/*
 * Posts device statistics to the backend through a Retrofit interface built on BackendClient's
 * retrofit instance. The same AuthorizationInterceptor is handed to BackendClient and kept here,
 * so setAccessToken changes the token it uses on later requests. Each send builds a body from the
 * given device id, the OS release and the app's build config version, and runs inside
 * withExceptionHandler.
 */
package app.quanonex.church.statistics

import android.content.res.Resources
import android.os.Build

import androidx.annotation.Keep

import app.quanonex.church.BuildConfig
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient

import retrofit2.http.Body
import retrofit2.http.POST

@Keep
class HttpStatisticsApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) :
    BackendClient(baseUrl, resources, authorizationInterceptor), StatisticsApi {

    private val api: Api = retrofit.create(Api::class.java)

    override suspend fun sendDeviceStatistics(deviceId: String) = withExceptionHandler {
        api.deviceStatistics(
            DeviceStatisticsBody(
                deviceId = deviceId,
                osVersion = Build.VERSION.RELEASE,
                appVersion = BuildConfig.VERSION_NAME,
                appBuild = BuildConfig.VERSION_CODE
            )
        )
    }

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    interface Api {
        @POST("v1/statistics/device")
        suspend fun deviceStatistics(@Body body: DeviceStatisticsBody)
    }

    @Keep
    data class DeviceStatisticsBody(
        val deviceId: String,
        val platform: String = "ANDROID",
        val osVersion: String,
        val appVersion: String,
        val appBuild: Int
    )

}
