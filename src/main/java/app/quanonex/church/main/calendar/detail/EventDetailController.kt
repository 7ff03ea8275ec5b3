/*
 * Drives an event detail screen: the controller registers itself as the view's data source and
 * delegate, holds the current event and group, and answers the view's button, refresh and PDF
 * callbacks. Event and group survive view recreation by being written to the saved bundle as Moshi
 * JSON and read back on restore. Refresh and delete run as main-dispatcher coroutines that raise a
 * loading or deleting flag, call the event repository, then lower the flag, with each flag change
 * notifying the view. PDF updates arrive only between view create and destroy, when the controller
 * is a repository observer.
 */
package app.quanonex.church.main.calendar.detail

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class EventDetailController(
    private val view:            EventDetailView,
    private val groupRepository: GroupRepository,
    private val eventRepository: EventRepository,
    private val pdfRepository:   PdfRepository,
    sessionRepository:           SessionRepository)
    : DonkeyController(view, sessionRepository),
    EventDetailView.DataSource,
    EventDetailView.Delegate,
    CreateOrEditEventController.Delegate,
    PdfRepository.Observer {

    // Properties

    interface Delegate {
        /**
         * Has an empty default body, so implementers override it only if they care about updates.
         */
        fun onEventUpdated(
            controller:   EventDetailController,
            oldEvent:     Event,
            updatedEvent: Event) {}
    }

    var delegate: Delegate? = null

    var event: Event? = null
    var group: Group? = null
    /**
     * Only setDeletingEvent changes it, so every change is followed by notifyDataChanged.
     */
    override var isDeletingEvent = false
        private set
    override var isLoading = false
        private set

    /**
     * Wiring happens at construction, so the view can query this controller before any lifecycle
     * callback runs.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    // Public

    override fun event(): Event? = event

    override fun group(): Group? = group

    override fun onViewCreate() {
        super.onViewCreate()
        pdfRepository.addObserver(this)
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        pdfRepository.removeObserver(this)
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        // A null value removes its key, so JSON from an earlier save can't be restored as the
        // current value.
        with (state.bundle) {
            // Group
            group?.let {
                putString(
                    "group",
                    moshi.adapter(Group::class.java).toJson(it))
            } ?: remove("group")

            // Event
            event?.let {
                putString(
                    "event",
                    moshi.adapter(Event::class.java).toJson(it))
            } ?: remove("event")
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        with (savedState.bundle) {
            // Group
            group =
                if (containsKey("group")) {
                    // A missing key, a null string or a null parse result all give null; a parse
                    // exception is logged and rethrown, so restore fails instead of continuing
                    // with a partial state.
                    getString("group", null)?.let {
                        try {
                            moshi.adapter(Group::class.java).fromJson(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw e
                        }
                    }
                } else null

            // Event
            event =
                if (containsKey("event")) {
                    getString("event", null)?.let {
                        try {
                            moshi.adapter(Event::class.java).fromJson(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw e
                        }
                    }
                } else null
        }
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onDeleteEventButtonClicked() {
        deleteEventIfPossible()
    }

    override fun onEditEventButtonClicked() {
        navigateToEditEventPage()
    }

    override fun onEventCreated(
        controller:   CreateOrEditEventController,
        createdEvent: Event) {
        super.onEventCreated(controller, createdEvent)
    }

    override fun onEventUpdated(
        controller:   CreateOrEditEventController,
        oldEvent:     Event,
        updatedEvent: Event) {
        // The view is refreshed before the delegate hears of the change.
        event = updatedEvent
        view.notifyDataChanged()
        delegate?.onEventUpdated(this, oldEvent, updatedEvent)
    }

    override fun onGroupNameClicked() {
        navigateToMainPage(group)
    }

    override fun onPdfSelected(remotePdf: RemotePdf) {
        launchWithSupervisorScope {
            pdfRepository.downloadOrOpenPdf(view, remotePdf)
        }
    }

    override fun onPdfUpdated(remotePdf: RemotePdf, exception: Exception?) {
        event?.let {
            val oldEvent = it
            // Swaps in only the PDF whose key matches, e.g. pdfs [a, b] with an update for b gives
            // [a, b'], and an unknown key gives an equal copy, so no redraw happens.
            val newEvent = it.copy(pdfs = it.pdfs.map { p ->
                if (p.key == remotePdf.key) { remotePdf } else p
            })
            if (oldEvent != newEvent) {
                event = newEvent
                view.notifyDataChanged()
            }
        } ?: return
    }

    override fun onRefresh() {
        loadEvent()
    }

    // Private

    private fun deleteEventIfPossible() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Captured as a local, so the id used below stays fixed even if the property changes
            // while the coroutine is suspended.
            val event = event ?: return@launchWithSupervisorScope
            // If the view returns false, neither the flag nor the repository is touched.
            if (!view.confirmDeleteEvent()) return@launchWithSupervisorScope
            setDeletingEvent(true)
            try {
                eventRepository.deleteEvent(event._id)
                // Reached only when deletion succeeds; on failure the error is reported and the
                // screen stays open.
                view.navigateBack()
            }
            catch (e: Exception) {
                onErrorOccurred(DonkeyError(
                    exception = e))
            }
            // Runs after either branch, so the flag is cleared after both success and a caught
            // failure.
            setDeletingEvent(false)
        }
    }

    private fun loadEvent() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val event = event ?: return@launchWithSupervisorScope
            setLoading(true)
            try {
                // The local event shadows the property, hence the qualified assignment; the
                // delegate receives the pre-refresh event as the old one.
                val response = eventRepository.getEvent(event._id, view::pdfUri)
                this@EventDetailController.event = response
                delegate?.onEventUpdated(this@EventDetailController, event, response)
            }
            catch (e: Exception) {
                onErrorOccurred(
                    DonkeyError(
                        exception = e))
            }
            // No notify follows the assignment above, so this call's notifyDataChanged is what
            // shows the refreshed event.
            setLoading(false)
        }
    }

    private fun navigateToEditEventPage() {
        // The cast throws ClassCastException if the page's controller is another type; setting the
        // delegate routes edits back to onEventUpdated here.
        view.navigateToCreateOrEditEventPage { controller ->
            controller as CreateOrEditEventController
            controller.delegate = this
            controller.group    = group
            controller.event    = event
        }
    }

    private fun navigateToMainPage(group: Group?) {
        // A null group does nothing.
        group ?: return
        // The group id is stored in the repository before the main page is opened on its calendar
        // tab.
        groupRepository.selectedCalendarGroupId = group._id
        view.navigateToMainPage(
            mainParameters = MainParameters(
                activeTab    = MainView.Tab.CALENDAR),
            transitionType = TransitionType.MODAL_POP,
            intentFlagType = IntentFlagType.CLEAR_TOP)
    }

    private fun setDeletingEvent(value: Boolean) {
        isDeletingEvent = value
        view.notifyDataChanged()
    }

    private fun setLoading(value: Boolean) {
        isLoading = value
        view.notifyDataChanged()
    }
}
