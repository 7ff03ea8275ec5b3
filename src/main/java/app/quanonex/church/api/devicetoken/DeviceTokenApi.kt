/*
 * Contract for registering a device token and setting the request access token.
 */
package app.quanonex.church.api.devicetoken

import androidx.annotation.Keep

@Keep
interface DeviceTokenApi {
    suspend fun addDeviceToken(token: String, deviceId: String)

    fun setAccessToken(accessToken: String?)
}
