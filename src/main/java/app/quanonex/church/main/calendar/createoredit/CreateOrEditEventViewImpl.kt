/*
 * Backs the event form as an activity. onCreate wires every input to a Delegate callback. updateUI
 * then rewrites the whole form from DataSource, so the controller's state is always what is shown.
 * Dates and times are edited through picker dialogs. The location comes from a full-screen Places
 * search, and the group comes from an overlaid list. The PDFs are listed through EasyRecyclerView,
 * which this class feeds as both data source and delegate.
 */
package app.quanonex.church.main.calendar.createoredit

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.contentView
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.datetimepicker.onDateSet
import app.quanonex.church.common.extension.datetimepicker.onTimeSet
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupListView
import app.quanonex.church.common.ui.media.PdfRowViewHolder
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView
import app.quanonex.church.common.ui.recyclerview.IndexPath
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.databinding.ViewCreateOrEditEventBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.LocalPdf

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

import org.joda.time.DateTime

/**
 * The form to create an event or edit one: title, dates and times, all-day, location, description,
 * group and PDFs. The finish menu item follows the controller's canFinish.
 */
class CreateOrEditEventViewImpl : DonkeyBaseActivity(), CreateOrEditEventView, EasyRecyclerView.DataSource, EasyRecyclerView.Delegate {

    /**
     * Both must be set before onCreate runs, because onCreate reads dataSource.isEditing() and
     * binds delegate methods.
     */
    override lateinit var dataSource: CreateOrEditEventView.DataSource
    override lateinit var delegate: CreateOrEditEventView.Delegate

    private lateinit var binding: ViewCreateOrEditEventBinding

    /**
     * Stays null until the options menu exists, and updateUI skips the finish button until then.
     */
    private var finishMenuItem: MenuItem? = null

    /**
     * Built on first use, which is contentView.addView in onCreate. The picker's selection
     * callback captures delegate at that moment.
     */
    private val selectGroupListView by lazy {
        SelectGroupListView(this).apply { onGroupSelected = this@CreateOrEditEventViewImpl.delegate::onGroupSelected }
    }

    // The location is looked up with the Places search; a cancelled search keeps the current one.
    private val pickLocationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A result that carries no data is dropped before the result code is even checked.
        val data = it.data ?: return@registerForActivityResult
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val place = Autocomplete.getPlaceFromIntent(data)
        // The address is preferred; a place with no address falls back to its name, and one with
        // neither clears the field.
        delegate.onLocationChanged(place.address ?: place.name ?: "")
    }

    override val isSelectGroupVisible: Boolean get() = selectGroupListView.isVisible

    override fun hideSelectGroup() = selectGroupListView.hide()

    override fun navigateBack() {
        hideKeyboard()
        finish(ModalPopActivityTransition)
    }

    override fun showSelectGroup() {
        hideKeyboard()
        // The list opens from the group button at the last touch-down position.
        selectGroupListView.show(binding.createOrEditEventSelectGroupButtonView, lastTouchDownPosition)
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onPdfSelected(localPdf: LocalPdf) = delegate.onLocalPdfSelected(localPdf)

    /**
     * The binding has to be inflated before the toolbar and listeners use it. The closing updateUI
     * fills the form without animation.
     */
    override fun onCreate() {
        super.onCreate()
        binding = ViewCreateOrEditEventBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // The toolbar title reads "edit" or "new" from the data source once, at creation.
        initialiseToolbar(R.drawable.ic_close, getString(if (dataSource.isEditing()) R.string.edit_event else R.string.new_event))
        contentView.addView(selectGroupListView)

        with(binding) {
            createOrEditEventSelectGroupButtonView.setOnClickListener { delegate.onSelectGroupButtonClicked() }
            createOrEditEventTitleTextField.onTextChangedListener = delegate::onTitleChanged
            createOrEditEventDescriptionTextField.onTextChangedListener = delegate::onDescriptionChanged
            createOrEditEventIsAllDaySwitch.setOnCheckedChangeListener { _, isChecked -> delegate.onIsAllDayChanged(isChecked) }
            // Each picker reads the current start or end time when it is tapped, not the value it
            // had at creation.
            createOrEditEventStartDateTextView.setOnClickListener { pickDate(dataSource.startDateTime(), delegate::onStartDateChanged) }
            createOrEditEventStartTimeTextView.setOnClickListener { pickTime(dataSource.startDateTime(), delegate::onStartDateChanged) }
            createOrEditEventEndDateTextView.setOnClickListener { pickDate(dataSource.endDateTime(), delegate::onEndDateChanged) }
            createOrEditEventEndTimeTextView.setOnClickListener { pickTime(dataSource.endDateTime(), delegate::onEndDateChanged) }
            createOrEditEventLocationContainer.setOnClickListener { pickLocation() }
            // Clearing sends an empty location. updateUI then hides this button, since it is shown
            // only for a non-empty location.
            createOrEditEventClearLocationButton.setOnClickListener { delegate.onLocationChanged("") }
            createOrEditEventAddPdfContainer.setOnClickListener { delegate.onSelectPdfButtonClicked() }
            createOrEditEventPdfsRecyclerView.dataSource = this@CreateOrEditEventViewImpl
            createOrEditEventPdfsRecyclerView.delegate = this@CreateOrEditEventViewImpl
        }
        updateUI(animated = false)
    }

    /**
     * The menu is built after onCreate, so updateUI runs again to set the finish button's enabled
     * state.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create_or_edit_post, menu)
        finishMenuItem = menu.findItem(R.id.finishMenuItem)
        updateUI(animated = false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.finishMenuItem -> {
                // The keyboard is hidden first, so it is not left open over whatever the
                // controller shows next.
                hideKeyboard()
                delegate.onFinishButtonClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every field is rewritten from the data source, even the one being edited, so what is typed
     * round-trips through the delegate.
     */
    override fun updateUI(animated: Boolean) {
        val start = dataSource.startDateTime()
        val end = dataSource.endDateTime()
        val isAllDay = dataSource.isAllDay()
        val location = dataSource.location()

        // The finish button stays off while the controller says the event can't be finished or
        // while it is being saved.
        finishMenuItem?.isEnabled = dataSource.canFinish() && !dataSource.isFinishing()
        // Keeps the group picker's choices current, even while the picker is hidden.
        selectGroupListView.groups = dataSource.groups()
        with(binding) {
            // An edited event keeps its group: the button shows the group, but it is disabled in
            // edit mode.
            createOrEditEventSelectGroupButtonView.updateWith(dataSource.group())
            // The group of an existing event can't be changed.
            createOrEditEventSelectGroupButtonView.isEnabled = !dataSource.isEditing()
            createOrEditEventTitleTextField.setText(dataSource.title())
            createOrEditEventDescriptionTextField.setText(dataSource.description())
            createOrEditEventIsAllDaySwitch.isChecked = isAllDay
            createOrEditEventStartDateTextView.text = start.toLocalDate().toShortStyleString(this@CreateOrEditEventViewImpl)
            createOrEditEventEndDateTextView.text = end.toLocalDate().toShortStyleString(this@CreateOrEditEventViewImpl)
            createOrEditEventStartTimeTextView.text = start.toLocalTime().toShortStyleString(this@CreateOrEditEventViewImpl)
            createOrEditEventEndTimeTextView.text = end.toLocalTime().toShortStyleString(this@CreateOrEditEventViewImpl)
            // An all-day event shows dates only.
            createOrEditEventStartTimeTextView.isVisible = !isAllDay
            createOrEditEventEndTimeTextView.isVisible = !isAllDay
            createOrEditEventLocationTextField.text = location
            createOrEditEventClearLocationButton.isVisible = location.isNotEmpty()
            createOrEditEventUploadView.uploadInfo = dataSource.uploadInfo()
            // The PDF list is hidden when empty, and it is redrawn on every update.
            createOrEditEventPdfsRecyclerView.isVisible = dataSource.pdfs().isNotEmpty()
            createOrEditEventPdfsRecyclerView.notifyDataSetChanged()
        }
    }

    /**
     * Only the name and the address are requested, which are the two fields the launcher reads.
     */
    private fun pickLocation() = pickLocationLauncher.launch(
        Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, listOf(Place.Field.NAME, Place.Field.ADDRESS)).build(this)
    )

    /**
     * Only the date is replaced. For example, a start at 18:30 moved to another day still starts
     * at 18:30.
     */
    private fun pickDate(dateTime: DateTime, onPicked: (DateTime) -> Unit) {
        Dialogs.datePicker(dateTime.toLocalDate())
            .onDateSet { onPicked(dateTime.withDate(it)) }
            .show(supportFragmentManager, "DatePickerDialog")
    }

    /**
     * Only the time is replaced, so the day is kept.
     */
    private fun pickTime(dateTime: DateTime, onPicked: (DateTime) -> Unit) {
        Dialogs.timePicker(dateTime.toLocalTime())
            .onTimeSet { onPicked(dateTime.withTime(it)) }
            .show(supportFragmentManager, "TimePickerDialog")
    }

    // region EasyRecyclerView.DataSource / Delegate

    override fun viewTypeForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath) = R.layout.row_pdf

    /**
     * There is one section, and its row count equals the number of PDFs.
     */
    override fun numberOfRowsInSection(recyclerView: EasyRecyclerView, section: Int) = dataSource.pdfs().size

    /**
     * The row buttons go straight to the delegate, with both open and delete wired.
     */
    override fun viewHolderForItemView(recyclerView: EasyRecyclerView, itemView: View, viewType: Int): BetterViewHolder =
        PdfRowViewHolder(itemView).apply {
            onPdfButtonClicked = delegate::onPdfButtonClicked
            onDeletePdfButtonClicked = delegate::onDeletePdfButtonClicked
        }

    /**
     * Ids follow the row position, not the PDF. After a deletion, the rows below take new ids.
     */
    override fun stableIdForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath) = indexPath.row.toLong()

    override fun prepareViewHolderForDisplay(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {
        // A row beyond the current list is left unbound. This covers a list that shrank after the
        // count was read.
        val pdf = dataSource.pdfs().getOrNull(indexPath.row) ?: return
        (viewHolder as PdfRowViewHolder).updateWith(pdf, editable = true)
    }

    // endregion
}
