/*
 * Implements EventApi with a Retrofit proxy built from BackendClient's retrofit, and every call
 * runs inside withExceptionHandler. Create and update build a multipart form from the Event's
 * fields and the local PDF files. They wrap that form with the caller's progress callback and send
 * it as the request body. Delete, get and list pass ids and query values straight through.
 * setAccessToken changes the interceptor instance that was given to BackendClient.
 */
package app.quanonex.church.api.event

import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.common.extension.okhttp3.addFormDataPartWithOptionalValue
import app.quanonex.church.model.Event

import okhttp3.RequestBody
import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import app.quanonex.church.api.UploadBody as ProgressRequestBody

@Keep
internal class EventApiImpl(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor),
    EventApi {

    /**
     * Create and update take a raw RequestBody, so the multipart form and its progress wrapper are
     * built by the caller rather than by Retrofit.
     */
    interface Api {
        @POST("v2/events")
        suspend fun createEvent(
            @Body body: RequestBody
        ): Event

        @DELETE("v2/events/{eventId}")
        suspend fun deleteEvent(
            @Path("eventId") eventId: String,
        )

        @GET("v2/events/{eventId}")
        suspend fun getEvent(
            @Path("eventId") eventId: String,
        ): Event

        @GET("v2/events")
        suspend fun getEvents(
            @Query("from") from: String,
            @Query("groupId") groupId: String?,
        ): EventsResponse

        @PATCH("v2/events/{eventId}")
        suspend fun updateEvent(
            @Path("eventId") eventId: String,
            @Body body: RequestBody
        ): Event
    }

    private val api = retrofit.create(Api::class.java)

    override suspend fun createEvent(
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdated: (Int) -> Unit,
    ): Event = withExceptionHandler {
        api.createEvent(
            ProgressRequestBody(
                MultipartBody.Builder().apply {
                    // apply returns the builder itself, so after the type and required fields are
                    // set, the optional fields and files can be chained onto it.
                    setType(MultipartBody.FORM)
                    // Only create sends groupId; update leaves it out of the form.
                    addFormDataPart("groupId", event.groupId)
                    addFormDataPart("title", event.title)
                    addFormDataPart("start", event.start.toString())
                    addFormDataPart("end", event.end.toString())
                    addFormDataPart("isAllDay", event.isAllDay.toString())
                }.addFormDataPartWithOptionalValue("description", event.description)
                    .addFormDataPartWithOptionalValue("location", event.location)
                    .addFormDataPdfFiles(localPdfFiles)
                    .build(),
                onUploadProgressUpdated
            )
        )
    }

    override suspend fun deleteEvent(eventId: String) =
        withExceptionHandler { api.deleteEvent(eventId) }

    override suspend fun getEvent(eventId: String): Event = withExceptionHandler {
        api.getEvent(eventId)
    }

    override suspend fun getEvents(groupId: String?, from: String): EventsResponse =
        withExceptionHandler {
            // Named arguments keep from and groupId correct, because this method and Api.getEvents
            // declare them in opposite order.
            api.getEvents(
                from = from,
                groupId = groupId,
            )
        }

    override suspend fun updateEvent(
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdated: (Int) -> Unit,
    ): Event = withExceptionHandler {
        api.updateEvent(
            eventId = event._id,
            ProgressRequestBody(
                MultipartBody.Builder().apply {
                    setType(MultipartBody.FORM)
                    addFormDataPart("title", event.title)
                    addFormDataPart("start", event.start.toString())
                    addFormDataPart("end", event.end.toString())
                    addFormDataPart("isAllDay", event.isAllDay.toString())
                }.addFormDataPartWithOptionalValue("description", event.description)
                    .addFormDataPartWithOptionalValue("location", event.location)
                    .addFormDataPdfs(event.pdfs)
                    .addFormDataPdfFiles(localPdfFiles)
                    .build(),
                onUploadProgressUpdated
            )
        )
    }

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }
}
