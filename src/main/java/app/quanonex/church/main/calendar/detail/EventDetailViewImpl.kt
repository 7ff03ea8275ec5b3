/*
 * Shows one event read only from the data source. The controller holds the event and its group,
 * and updateUI redraws everything from them. The edit and delete menu items appear only when the
 * group allows creating events. Deleting first suspends on a confirmation dialog. The location
 * opens a map on tap and is copied on a long press.
 */
package app.quanonex.church.main.calendar.detail

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.ShowMapsIntent
import app.quanonex.church.common.extension.android.chooseActivityIfPossible
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToast
import app.quanonex.church.common.extension.datetime.localTimeRangeToShortStyleString
import app.quanonex.church.common.extension.datetime.toEventDetailStyleString
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.media.PdfRowViewHolder
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView
import app.quanonex.church.common.ui.recyclerview.IndexPath
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewEventDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewImpl
import app.quanonex.church.model.Event
import app.quanonex.church.model.RemotePdf

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * One event: title, group, dates and times, location, description and PDFs. Those who may create
 * events in its group can edit or delete it from the menu.
 */
class EventDetailViewImpl : DonkeyBaseActivity(), EventDetailView, EasyRecyclerView.DataSource, EasyRecyclerView.Delegate {

    override lateinit var dataSource: EventDetailView.DataSource
    override lateinit var delegate: EventDetailView.Delegate

    private lateinit var binding: ViewEventDetailBinding

    private var menu: Menu? = null

    /**
     * This is an empty list while no event is loaded, so the PDF list then has zero rows.
     */
    private val pdfs get() = dataSource.event()?.pdfs.orEmpty()

    override fun navigateBack() = finish(PopActivityTransition)

    /**
     * Edit opens the form modally; the handler prepares the form's controller.
     */
    override fun navigateToCreateOrEditEventPage(controllerPreparationHandler: (Any) -> Unit) =
        startActivity(CreateOrEditEventViewImpl::class, controllerPreparationHandler, ModalPushActivityTransition)

    /**
     * The dialog cannot be cancelled, so it closes only through one of its two buttons. Each
     * button resumes the suspended call, with true for delete and false for cancel.
     */
    override suspend fun confirmDeleteEvent(): Boolean = suspendCoroutine { continuation ->
        Dialogs.confirmation(
            context = this,
            message = getString(R.string.confirm_delete_event),
            positiveText = getString(R.string.delete_event),
            negativeText = getString(R.string.cancel),
            positiveAction = { continuation.resume(true) },
            negativeAction = { continuation.resume(false) }
        ).setCancelable(false).show()
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    /**
     * The listeners are set after inflation. The closing updateUI draws whatever the data source
     * already holds.
     */
    override fun onCreate() {
        super.onCreate()
        binding = ViewEventDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
        initialiseToolbar(R.drawable.ic_arrow_back)

        with(binding) {
            eventDetailSwipeRefreshLayout.setOnRefreshListener { delegate.onRefresh() }
            eventDetailGroupNameTextView.setOnClickListener { delegate.onGroupNameClicked() }
            // A blank or missing location gives null, so a tap does nothing.
            eventDetailLocationTextView.setOnClickListener { location()?.let(::openMaps) }
            eventDetailLocationTextView.setOnLongClickListener {
                location()?.let { copyToClipboardAndShowToast(it, it) }
                // Returning true consumes the long press, so no click follows it.
                true
            }
            eventDetailPdfRecyclerView.dataSource = this@EventDetailViewImpl
            eventDetailPdfRecyclerView.delegate = this@EventDetailViewImpl
        }
        updateUI(animated = false)
    }

    /**
     * The menu is kept so that updateUI can show or hide edit and delete. It runs again here
     * because the menu appears after onCreate.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.event_detail, menu)
        this.menu = menu
        updateUI(animated = false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.editEventMenuItem -> delegate.onEditEventButtonClicked()
            R.id.deleteEventMenuItem -> delegate.onDeleteEventButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        // With no event yet, nothing is redrawn, and this includes the refresh spinner.
        val event = dataSource.event() ?: return
        val group = dataSource.group()
        // An unknown group counts as not editable, just like a false canCreateEvents.
        val canEdit = group?.canCreateEvents == true

        menu?.findItem(R.id.editEventMenuItem)?.isVisible = canEdit
        menu?.findItem(R.id.deleteEventMenuItem)?.isVisible = canEdit
        with(binding) {
            eventDetailSwipeRefreshLayout.isRefreshing = dataSource.isLoading
            // This overlay covers the page while a delete is running.
            blockingActivityIndicator.root.isVisible = dataSource.isDeletingEvent
            eventDetailTitleTextView.text = event.title
            eventDetailGroupNameTextView.text = group?.name
            updateDateAndTime(event)
            // Location and description sections are hidden when blank, not only when null.
            eventDetailLocationContainer.isVisible = !event.location.isNullOrBlank()
            eventDetailLocationTextView.text = event.location
            eventDetailDescriptionContainer.isVisible = !event.description.isNullOrBlank()
            eventDetailDescriptionTextView.text = event.description
            eventDetailPdfRecyclerView.isVisible = event.pdfs.isNotEmpty()
            eventDetailPdfRecyclerView.notifyDataSetChanged()
        }
    }

    /**
     * An event within one day shows its date and its times (or all day); one over several days
     * shows from and to with date and time each.
     */
    private fun updateDateAndTime(event: Event) = with(binding) {
        val start = event.start
        val end = event.end
        // For example, 09:00 to 11:00 on one day gives a single date and a range. An event ending
        // the next day gives separate from and to rows.
        val isOneDay = start.toLocalDate() == end.toLocalDate()

        eventDetailDateTimeContainer.isVisible = isOneDay
        eventDetailDateTextView.text = start.toLocalDate().toEventDetailStyleString()
        eventDetailTimeTextView.isVisible = !event.isAllDay
        // The range text is set even for all-day events, but it is hidden by the line above.
        eventDetailTimeTextView.text = (start.toLocalTime()..end.toLocalTime()).localTimeRangeToShortStyleString(this@EventDetailViewImpl)
        eventDetailIsAllDayTextView.isVisible = event.isAllDay

        startDateTimeContainer.isVisible = !isOneDay
        endDateTimeContainer.isVisible = !isOneDay
        eventDetailStartDateTimeTextView.text = dateTimeString(event, start.toLocalDate(), start.toLocalTime())
        eventDetailEndDateTimeTextView.text = dateTimeString(event, end.toLocalDate(), end.toLocalTime())
    }

    /**
     * All-day events show the date alone. Other events show the date followed by the short time,
     * separated by a space.
     */
    private fun dateTimeString(event: Event, date: org.joda.time.LocalDate, time: org.joda.time.LocalTime) =
        if (event.isAllDay) date.toEventDetailStyleString() else "${date.toEventDetailStyleString()} ${time.toShortStyleString(this)}"

    private fun location() = dataSource.event()?.location?.takeIf { it.isNotBlank() }

    /**
     * The chooser title names the address being opened.
     */
    private fun openMaps(location: String) =
        chooseActivityIfPossible(ShowMapsIntent(location), getString(R.string.open_address, location))

    // region EasyRecyclerView.DataSource / Delegate

    override fun viewTypeForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath) = R.layout.row_pdf

    override fun numberOfRowsInSection(recyclerView: EasyRecyclerView, section: Int) = pdfs.size

    /**
     * Only the open action is wired, and rows are bound without editable. Every PDF tapped here is
     * taken as a RemotePdf.
     */
    override fun viewHolderForItemView(recyclerView: EasyRecyclerView, itemView: View, viewType: Int): BetterViewHolder =
        PdfRowViewHolder(itemView).apply { onPdfButtonClicked = { delegate.onPdfSelected(it as RemotePdf) } }

    /**
     * Ids are the row positions, as in the form.
     */
    override fun stableIdForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath) = indexPath.row.toLong()

    override fun prepareViewHolderForDisplay(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {
        // A row past the event's current PDFs is left unbound.
        val pdf = pdfs.getOrNull(indexPath.row) ?: return
        (viewHolder as PdfRowViewHolder).updateWith(pdf)
    }

    // endregion
}
