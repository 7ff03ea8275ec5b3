package app.quanonex.church.api.event

import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.common.extension.okhttp3.addFormDataPartWithOptionalValue
import app.quanonex.church.model.Event

import gf.g0_2
import gf.x_2
import gf.z_2

import og.a_2
import og.b_2
import og.f_2
import og.n_2
import og.o_2
import og.s_2
import og.t_2

import unnamed.ProgressRequestBody

@Keep
internal class EventApiImpl(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor),
    EventApi {

    interface Api {
        @o_2("v2/events")
        suspend fun createEvent(
            @a_2 body: g0_2
        ): Event

        @b_2("v2/events/{eventId}")
        suspend fun deleteEvent(
            @s_2("eventId") eventId: String,
        )

        @f_2("v2/events/{eventId}")
        suspend fun getEvent(
            @s_2("eventId") eventId: String,
        ): Event

        @f_2("v2/events")
        suspend fun getEvents(
            @t_2("from") from: String,
            @t_2("groupId") groupId: String,
        ): EventsResponse

        @n_2("v2/events/{eventId}")
        suspend fun updateEvent(
            @s_2("eventId") eventId: String,
            @a_2 body: g0_2
        ): Event
    }

    private val api = retrofit.b(Api::class.java)

    override suspend fun createEvent(
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Double) -> Unit,
    ): Event = withExceptionHandler {
        // The multipart body is wrapped in ProgressRequestBody so the listener is told how far the
        // upload has got.
        api.createEvent(
            ProgressRequestBody(
                x_2().apply {
                    // Sets the multipart type before any parts are added.
                    c(z_2.f)
                    // groupId is sent only on create; update cannot move an event to another
                    // group.
                    a("groupId", event.groupId)
                    a("title", event.title)
                    // Dates are sent as their toString form, so the server must parse that format.
                    a("start", event.start.toString())
                    a("end", event.end.toString())
                    a("isAllDay", event.isAllDay.toString())
                }.addFormDataPartWithOptionalValue("description", event.description)
                    .addFormDataPartWithOptionalValue("location", event.location)
                    .addFormDataPdfFiles(localPdfFiles)
                    .b(),
                onUploadProgressUpdatedListener
            )
        )
    }

    override suspend fun deleteEvent(eventId: String) =
        withExceptionHandler { api.deleteEvent(eventId) }

    override suspend fun getEvent(eventId: String): Event = withExceptionHandler {
        api.getEvent(eventId)
    }

    override suspend fun getEvents(groupId: String, from: String): EventsResponse =
        withExceptionHandler {
            // Named arguments keep from and groupId from being swapped, since both are plain
            // strings.
            api.getEvents(
                from = from,
                groupId = groupId,
            )
        }

    override suspend fun updateEvent(
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Double) -> Unit,
    ): Event = withExceptionHandler {
        // Update sends both the existing pdfs and new local files; existing PDFs left out of the
        // list are presumably dropped by the server.
        api.updateEvent(
            eventId = event._id,
            ProgressRequestBody(
                x_2().apply {
                    // Same multipart type as create, so both requests use one form encoding.
                    c(z_2.f)
                    a("title", event.title)
                    a("start", event.start.toString())
                    a("end", event.end.toString())
                    a("isAllDay", event.isAllDay.toString())
                }.addFormDataPartWithOptionalValue("description", event.description)
                    .addFormDataPartWithOptionalValue("location", event.location)
                    .addFormDataPdfs(event.pdfs)
                    .addFormDataPdfFiles(localPdfFiles)
                    .b(),
                onUploadProgressUpdatedListener
            )
        )
    }

    /**
     * Changes the token for every later call made through this client's interceptor.
     */
    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.setAccessToken(accessToken)
    }
}
