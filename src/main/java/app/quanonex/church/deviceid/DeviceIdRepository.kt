/*
 * Supplies a stable device identifier: the first call generates a random UUID string and stores it
 * in the injected preferences, and later calls return that stored value.
 */
package app.quanonex.church.deviceid

import android.content.SharedPreferences
import androidx.annotation.Keep
import app.quanonex.church.common.extension.android.get
import app.quanonex.church.common.extension.android.set
import java.util.UUID

class DeviceIdRepository(private val encryptedPreferences: SharedPreferences) {

    fun getDeviceId(): String {
        val existingId = encryptedPreferences.get<String>(DEVICE_ID_KEY)
        // No stored id yet: generate one and persist it
        return existingId ?: run {
            UUID.randomUUID().toString().also {
                encryptedPreferences.set(DEVICE_ID_KEY, it)
            }
        }
    }

    @Keep
    companion object {
        /**
         * Changing this key makes previously stored ids unreachable, so a new one would be
         * generated.
         */
        private const val DEVICE_ID_KEY = "device_id_key"
    }
}
