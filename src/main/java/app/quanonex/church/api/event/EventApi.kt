/*
 * Contract for creating, reading, listing, updating and deleting events. Create and update take
 * local PDF files to send and a callback that receives integer upload progress. setAccessToken
 * takes a nullable auth token.
 */
package app.quanonex.church.api.event

import androidx.annotation.Keep

import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.model.Event

@Keep
interface EventApi {
    suspend fun createEvent(
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdated: (Int) -> Unit,
    ): Event

    suspend fun deleteEvent(eventId: String)

    suspend fun getEvent(eventId: String): Event

    suspend fun getEvents(groupId: String?, from: String): EventsResponse

    suspend fun updateEvent(
        event: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdated: (Int) -> Unit,
    ): Event

    fun setAccessToken(accessToken: String?)
}
