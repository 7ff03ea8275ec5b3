/*
 * The contract between the event form and its controller. The view reads every field from
 * DataSource on each redraw. Each edit goes to Delegate as a single value, such as a new title or
 * a new start DateTime. The controller then updates its state and asks for another redraw.
 * isSelectGroupVisible, showSelectGroup and hideSelectGroup let the controller open and close the
 * group picker itself.
 */
package app.quanonex.church.main.calendar.createoredit

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Group
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.UploadInfo

import org.joda.time.DateTime

/**
 * Contract between the create or edit event form and its controller: the view reads the form
 * through dataSource and reports each change through delegate.
 */
interface CreateOrEditEventView : DonkeyView {
    val isSelectGroupVisible: Boolean
    fun hideSelectGroup()
    fun navigateBack()
    fun showSelectGroup()

    var dataSource: DataSource
    interface DataSource {
        fun canFinish(): Boolean
        fun description(): String
        fun endDateTime(): DateTime
        /**
         * Null until a group has been chosen.
         */
        fun group(): Group?
        fun groups(): List<Group>
        fun isAllDay(): Boolean
        fun isEditing(): Boolean
        /**
         * True while the event is being saved.
         */
        fun isFinishing(): Boolean
        fun location(): String
        fun pdfs(): List<Pdf>
        fun startDateTime(): DateTime
        fun title(): String
        /**
         * Progress of the PDF uploads, shown by the form's upload view.
         */
        fun uploadInfo(): UploadInfo
    }

    var delegate: Delegate
    interface Delegate {
        fun onBackButtonClicked()
        fun onDeletePdfButtonClicked(pdf: Pdf)
        fun onDescriptionChanged(description: String)
        /**
         * Carries the full new end DateTime, not just the part the user changed.
         */
        fun onEndDateChanged(endDateTime: DateTime)
        fun onFinishButtonClicked()
        fun onGroupSelected(group: Group)
        fun onIsAllDayChanged(isAllDay: Boolean)
        fun onLocalPdfSelected(localPdf: LocalPdf)
        fun onLocationChanged(location: String)
        fun onPdfButtonClicked(pdf: Pdf)
        fun onSelectGroupButtonClicked()
        fun onSelectPdfButtonClicked()
        fun onStartDateChanged(startDateTime: DateTime)
        fun onTitleChanged(title: String)
    }
}
