/*
 * Fetches app info from the Android endpoint through a Retrofit proxy and maps the raw response
 * into an AppInfo, all inside the inherited withExceptionHandler.
 */
package app.quanonex.church.api.appinfo

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.BackendClient
import app.quanonex.church.model.AppInfo
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
class AppInfoApiImpl(baseUrl: String, resources: Resources) :
    BackendClient(baseUrl, resources), AppInfoApi {

    private val api: Api = retrofit.create(Api::class.java)

    /**
     * Returns the [AppInfo] for this app.
     */
    override suspend fun getAppInfo(): AppInfo =
        withExceptionHandler {
            // The query value is a fixed literal, so every call asks for the same application.
            api.getAppInfo("com.example.churchapp").toAppInfo()
        }

    interface Api {
        @GET("v1/appinfo/android")
        suspend fun getAppInfo(@Query("applicationId") applicationId: String): AppInfoResponse
    }
}
