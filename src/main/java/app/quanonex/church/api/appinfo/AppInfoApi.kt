/*
 * Declares the suspending call that fetches the app's version information.
 */
package app.quanonex.church.api.appinfo

import androidx.annotation.Keep
import app.quanonex.church.model.AppInfo

@Keep
interface AppInfoApi {
    suspend fun getAppInfo(): AppInfo
}
