/*
 * Request body that pairs a device token with its device id.
 */
package app.quanonex.church.api.devicetoken

import androidx.annotation.Keep

@Keep
internal data class AddDeviceTokenBody(
    val token: String,
    val deviceId: String,
)
