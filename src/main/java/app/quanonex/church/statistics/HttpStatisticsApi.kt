package app.quanonex.church.statistics

import android.content.res.Resources
import android.os.Build

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient

import og.a_2
import og.o_2

@Keep
class HttpStatisticsApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) :
    BackendClient(baseUrl, resources, authorizationInterceptor), StatisticsApi {

    private val api: Api = retrofit.b(Api::class.java)

    override suspend fun sendDeviceStatistics(deviceId: String) = withExceptionHandler {
        api.deviceStatistics(
            DeviceStatisticsBody(
                deviceId = deviceId,
                osVersion = Build.VERSION.RELEASE,
                appVersion = "2.15.0",
                appBuild = 88
            )
        )
    }

    override fun setAccessToken(accessToken: String) {
        authorizationInterceptor.setAccessToken(accessToken)
    }

    interface Api {
        @o_2("v1/statistics/device")
        suspend fun deviceStatistics(@a_2 body: DeviceStatisticsBody)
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
