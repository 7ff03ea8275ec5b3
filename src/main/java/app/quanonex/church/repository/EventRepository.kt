/*
 * Keeps a per-group cache of paged events and turns each group's events into a list of day
 * headers, event items and an optional trailing loading marker that observers receive.
 * `loadEventsIfNeeded` marks a group as loading, calls `loadEvents` to fetch one page from
 * `eventApi` inside `session.withAccessToken`, then stores the merged result through
 * `updateEventsAndNotifyObserversIfNeeded`, which rebuilds the view models and notifies observers.
 * `deleteEvent` and group changes use the same update path. Session observer callbacks clear the
 * cache, and group updates drop entries for groups that are no longer present. All writes to the
 * cache map replace it whole under a lock on the repository instance.
 */
package app.quanonex.church.repository

import android.net.Uri
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.event.EventApi
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.events.EventItemViewModel
import app.quanonex.church.events.EventLoadingViewModel
import app.quanonex.church.events.EventSectionViewModel
import app.quanonex.church.events.EventViewModel
import app.quanonex.church.model.Event
import app.quanonex.church.model.EventsInformation
import app.quanonex.church.model.Group
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.hasFetchedAllEvents
import app.quanonex.church.model.isMyChurch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * The repository is itself a `CoroutineScope` backed by `MainScope()`; `onGroupsUpdated` launches
 * its refresh work from it.
 */
class EventRepository(
    private val eventApi: EventApi,
    private val session: Session,
) : EventRepositorySubject,
    SessionRepository.Observer,
    GroupRepository.Observer,
    CoroutineScope by MainScope() {

    /**
     * An immutable set that add and remove replace whole, so notifying observers iterates a
     * snapshot even if the set changes during the loop.
     */
    private var observers = setOf<Observer>()

    /**
     * Used to find each event's group when view models are built; an event whose group id is not
     * in this list gets no item.
     */
    private var groups: List<Group> = listOf()
    
    /**
     * Group id to cached paging state. A missing key reads as a default `EventsInformation`
     * through `getEventsInformation`.
     */
    private var eventsInformationByGroupId: Map<String, EventsInformation> = mapOf()
    
    private fun clearEvents() {
        eventsInformationByGroupId = mapOf()
    }

    data class EventsResult(
        val events: List<Event>,
        val nextEventStart: DateTime?,
    )

    /**
     * Fetches one page. On refresh it starts at the start of today. Otherwise it continues from
     * the cached `nextEventStart`, or from today if that is null. For example, a cached cursor at
     * noon tomorrow requests from noon tomorrow and appends the response to the cached events.
     */
    private suspend fun loadEvents(
        group: Group,
        eventsInformation: EventsInformation,
        refresh: Boolean,
        getPdfUri: (RemotePdf) -> Uri?,
    ): EventsResult = session.withAccessToken {
        var nextEventStart = now.withTimeAtStartOfDay().isoString
        if (!refresh) {
            eventsInformation.nextEventStart?.isoString?.let { nextEventStart = it }
        }
        /**
         * For the `isMyChurch` group the API receives null instead of the group's id.
         */
        val groupId = if (group.isMyChurch) null else group._id
        val response = eventApi.getEvents(groupId, nextEventStart)

        /**
         * Sets each returned PDF's `uri` in place from the caller's lookup before the events are
         * cached.
         */
        response.events.flatMap { event -> event.pdfs }.forEach { pdf -> pdf.uri = getPdfUri(pdf) }

        /**
         * A refresh returns only the response's events. A paging load returns the cached events
         * followed by the new page.
         */
        if (refresh) {
            // A refresh drops the cached information of this group
            synchronized(this@EventRepository) { eventsInformationByGroupId = eventsInformationByGroupId - group._id }
            EventsResult(
                events = response.events,
                nextEventStart = response.nextEventStart,
            )
        } else EventsResult(
            events = eventsInformation.events + response.events,
            nextEventStart = response.nextEventStart
        )
    }

    /**
     * A null `isLoading` keeps the stored flag. `notifyObservers = false` stores the result
     * without any callback.
     */
    private suspend fun updateEventsAndNotifyObserversIfNeeded(
        groupId: String,
        events: List<Event>,
        nextEventStart: DateTime?,
        isLoading: Boolean? = null,
        notifyObservers: Boolean = true,
    ) {
        // Builds the per-day view models off the main thread; the cached entry is read and replaced
        // under the repository's lock, so concurrent updates can't drop another group's entry or a
        // loading flag.
        withContext(Dispatchers.Default) {
            // One section per day, all-day events first, then by start time
            val eventViewModels = events.map { event -> event.start.toLocalDate() }.distinct().sorted().associateWith { date ->
                events.filter { event -> event.start.toLocalDate() == date }
                    .sortedWith(compareByDescending<Event> { event -> event.isAllDay }.thenBy { event -> event.start })
            }.flatMap { (date, eventsOfDate) ->
                val itemViewModels = eventsOfDate
                    .mapIndexed { index, event ->
                        val group = groups.find { group -> group._id == event.groupId } ?: return@mapIndexed null
                        // Example: one day holds a 09:00 event, an all-day event and a 14:00
                        // event. They are ordered as all-day, 09:00, 14:00, so the all-day item is
                        // first in its section and the 14:00 item is last.
                        EventItemViewModel(
                            group = group,
                            event = event,
                            isFirstInSection = index == 0,
                            isLastInSection = index == eventsOfDate.size - 1,
                        )
                    }.filterNotNull()
                // The date header is emitted even if every event of that day was dropped for
                // lacking a known group.
                listOf(EventSectionViewModel(date)) + itemViewModels
            }.run {
                when {
                    // A trailing loading item is added only while a next page start exists.
                    nextEventStart != null -> this + listOf(EventLoadingViewModel(nextEventStart))
                    else -> this
                }
            }
            // The entry is re-read inside the lock, so a flag written in between by another update
            // is kept when `isLoading` is null.
            synchronized(this@EventRepository) {
                val eventsInformation = getEventsInformation(groupId)
                eventsInformationByGroupId = eventsInformationByGroupId + (groupId to eventsInformation.copy(
                    isLoading = isLoading ?: eventsInformation.isLoading,
                    events = events,
                    eventViewModels = eventViewModels,
                    nextEventStart = nextEventStart,
                ))
            }
            if (notifyObservers) {
                // Callbacks run inside `withContext(Dispatchers.Default)`, not on the main thread.
                observers.forEach { observer -> observer.onEventsUpdated(groupId, eventViewModels, nextEventStart) }
            }
        }
    }

    /**
     * Uploads the new event with its PDFs. The cache is not updated here.
     */
    suspend fun create(
        eventToCreate: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (progress: Int) -> Unit,
    ): Event = session.withAccessToken {
        eventApi.createEvent(
            event = eventToCreate,
            localPdfFiles = localPdfFiles,
            onUploadProgressUpdated = onUploadProgressUpdatedListener
        )
    }

    /**
     * After the server deletion, removes the event from every cached group that holds it and
     * re-publishes those groups.
     */
    suspend fun deleteEvent(eventId: String) = session.withAccessToken {
        eventApi.deleteEvent(eventId = eventId)

        getGroupIds(eventId = eventId).forEach { groupId ->
            val events = getEventsInformation(groupId = groupId).events.filter { event ->
                event._id != eventId
            }
            val eventsInformation = getEventsInformation(groupId = groupId)
            val nextEventStart = when {
                // When no cached event remains, the cursor is reset to the start of today, so a
                // loading item is shown and the next load starts from today.
                events.isEmpty() -> now.withTimeAtStartOfDay()
                else -> eventsInformation.nextEventStart
            }
            updateEventsAndNotifyObserversIfNeeded(
                groupId = groupId,
                events = events,
                nextEventStart = nextEventStart,
            )
        }
    }

    /**
     * Fetches a single event outside the cache and fills each PDF's `uri` from the caller's
     * lookup.
     */
    suspend fun getEvent(eventId: String, getPdfUri: (RemotePdf) -> Uri?): Event = session.withAccessToken {
        val event = eventApi.getEvent(eventId = eventId)
        event.pdfs.forEach { pdf -> pdf.uri = getPdfUri(pdf) }
        return@withAccessToken event
    }

    suspend fun loadEventsIfNeeded(group: Group, refresh: Boolean, getPdfUri: (RemotePdf) -> Uri?) = session.withAccessToken {
        val groupId = group._id
        val eventsInformation = getEventsInformation(groupId = groupId)
        when {
            // Stops a second load for a group while one is in flight.
            eventsInformation.isLoading -> return@withAccessToken
            // Without a refresh, a group that has fetched all its events is left as it is.
            !refresh && eventsInformation.hasFetchedAllEvents -> return@withAccessToken
        }

        updateEventsAndNotifyObserversIfNeeded(
            groupId = groupId,
            events = eventsInformation.events,
            nextEventStart = eventsInformation.nextEventStart,
            isLoading = true,
            notifyObservers = false,
        ) //notify observers after the first events are loaded

        // If the request throws, the flag is cleared before the error is passed on, so a later load
        // for this group runs again.
        val result = try {
            // Receives the state read before the loading flag was set. That state's events and
            // cursor are unchanged by the flag update.
            loadEvents(
                group = group,
                eventsInformation = eventsInformation,
                refresh = refresh,
                getPdfUri = getPdfUri
            )
        } catch (e: Exception) {
            // Only the loading flag is cleared. The cached events and cursor stay as they were.
            synchronized(this@EventRepository) {
                eventsInformationByGroupId = eventsInformationByGroupId + (groupId to getEventsInformation(groupId).copy(isLoading = false))
            }
            throw e
        }

        // Stores the merged page with the loading flag cleared and notifies observers.
        updateEventsAndNotifyObserversIfNeeded(
            groupId = groupId,
            events = result.events,
            nextEventStart = result.nextEventStart,
            isLoading = false,
        )
    }

    /**
     * Uploads the changes. Each returned PDF gets the local `uri` of the input PDF with the same
     * `key`, and a PDF with no matching key gets null.
     */
    suspend fun update(
        eventToUpdate: Event,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (progress: Int) -> Unit,
    ): Event = session.withAccessToken {
        val event = eventApi.updateEvent(
            event = eventToUpdate,
            localPdfFiles = localPdfFiles,
            onUploadProgressUpdated = onUploadProgressUpdatedListener
        )
        event.pdfs.forEach { pdf -> pdf.uri = eventToUpdate.pdfs.find { it.key == pdf.key }?.uri }

        return@withAccessToken event
    }

    /**
     * Returns every cached group whose events contain the id. The result is empty if the event is
     * not cached.
     */
    private fun getGroupIds(eventId: String): Set<String> {
        return eventsInformationByGroupId.filter { (_, events) -> events.events.any { it._id == eventId } }.keys
    }
    
    override fun addObserver(observer: Observer) {
        observers = observers + observer
    }

    /**
     * Unknown groups get a fresh default state, which is not stored until an update writes it.
     */
    fun getEventsInformation(groupId: String): EventsInformation =
        eventsInformationByGroupId[groupId] ?: EventsInformation()

    override fun removeObserver(observer: Observer) {
        observers = observers - observer
    }
    
    // region SessionRepository.Observer:
    
    override fun onAccessTokenUpdated(accessToken: String?) = eventApi.setAccessToken(accessToken)

    /**
     * Account deletion, session invalidation and sign-out all drop every cached group.
     */
    override fun onAccountDeleted() = clearEvents()

    override fun onSessionInvalidated() = clearEvents()

    override fun onSignedOut() = clearEvents()
    
    // endregion
    
    // region GroupRepository.Observer:
    
    override fun onGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction
    ) {
        // Assigned before the launch, so view models built afterwards resolve against the new
        // groups.
        groups = newGroups

        launchWithSupervisorScope {
            val currentGroupIds = groups.map { it._id }
            // Keeps only the ids of current groups: entries for removed groups are discarded, and
            // new groups get default entries. For example, groups A and B with only A cached give
            // A's old entry plus a default one for B.
            synchronized(this@EventRepository) { eventsInformationByGroupId = groups.associate { it._id to getEventsInformation(groupId = it._id) } }
            // Each kept group is rebuilt from its events that belong to a current group, and
            // observers are notified for it, including new groups with no events.
            eventsInformationByGroupId.forEach { (groupId, eventsInformation) ->
                updateEventsAndNotifyObserversIfNeeded(
                    groupId = groupId,
                    events = eventsInformation.events.filter { it.groupId in currentGroupIds },
                    nextEventStart = eventsInformation.nextEventStart,
                )
            }
        }
    }
    
    // endregion

    interface Observer {

        /**
         * Has an empty default body, so an observer overrides it only if it needs the updates.
         */
        fun onEventsUpdated(groupId: String, eventViewModels: List<EventViewModel>, nextEventStart: DateTime?) {}

    }
    
}
