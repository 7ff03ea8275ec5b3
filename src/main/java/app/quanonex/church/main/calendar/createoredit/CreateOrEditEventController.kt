/*
 * Runs the form for creating a calendar event or editing an existing one, serving as both the data
 * source and the delegate of its view. The view reports each edit through the Delegate overrides,
 * which update private form fields and call view.notifyDataChanged, so the view reads the values
 * back through the DataSource getters. Finishing runs in a coroutine on Dispatchers.IO. It turns
 * local PDFs into files while reporting compression progress, checks their total size, then has
 * the repository create or update the event while reporting upload progress, and passes the result
 * to this controller's Delegate. The isFinishing flag blocks a second submission and back
 * navigation while this is running.
 */
package app.quanonex.church.main.calendar.createoredit

import app.quanonex.church.api.BackendClient
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.datetime.roundUpToNearestHour
import app.quanonex.church.donkey.CacheType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.donkey.FileTooLargeException
import app.quanonex.church.donkey.FilesTooLargeException
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Media
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.UploadInfo
import app.quanonex.church.model.createNewEvent
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository

import org.joda.time.DateTime

import kotlinx.coroutines.Dispatchers

class CreateOrEditEventController(private val view: CreateOrEditEventView, private val groupRepository: GroupRepository, private val eventRepository: EventRepository, sessionRepository: SessionRepository) : DonkeyController(view, sessionRepository), CreateOrEditEventView.DataSource, CreateOrEditEventView.Delegate {

    //
    // Delegate
    //

    interface Delegate {
        /**
         * Both callbacks have empty default bodies, so an implementer overrides only the one it
         * needs. They are called from inside the coroutine launched with Dispatchers.IO.
         */
        fun onEventCreated(controller: CreateOrEditEventController, event: Event) {}
        fun onEventUpdated(controller: CreateOrEditEventController, oldEvent: Event, updatedEvent: Event) {}
    }

    //
    // Properties
    //

    var delegate: Delegate? = null

    /**
     * Stays null until the user picks a group or a saved state restores one. Finishing with no
     * group opens group selection and saves nothing.
     */
    var group: Group? = null

    /**
     * Assigning a non-null event copies its values into the form fields. Assigning null changes no
     * field, and isEditing then reports false.
     */
    var event: Event? = null
        set(value) {
            field = value

            value?.let {
                title = it.title
                isAllDay = it.isAllDay
                startDateTime = it.start
                endDateTime = it.end
                description = it.description ?: ""
                location = it.location ?: ""
                // Existing attachments are listed here. On update, only the RemotePdf entries left
                // in the list are kept on the event.
                pdfs = it.pdfs
            }
        }

    /**
     * Every assignment also resets uploadInfo and notifies the view, so progress starts from zero
     * when finishing begins and is cleared when it ends.
     */
    private var isFinishing = false
        set(value) {
            field = value
            uploadInfo = UploadInfo()
            view.notifyDataChanged()
        }
    private var title: String = ""
    private var startDateTime: DateTime = DateTime.now().roundUpToNearestHour()
    /**
     * The end defaults to one hour after the default start.
     */
    private var endDateTime: DateTime = startDateTime.plusHours(1)
    private var isAllDay = false
    private var description: String = ""
    private var location: String = ""
    private var pdfs: List<Pdf> = emptyList()
    private var uploadInfo: UploadInfo = UploadInfo()

    //
    // Initialization
    //

    init {
        // The view can query and report to this controller as soon as it is constructed.
        view.dataSource = this
        view.delegate = this
    }

    //
    // Private API
    //

    private fun createOrEditEventIfPossible() {
        // Returns early if a submission is already running.
        launchWithSupervisorScope(Dispatchers.IO) {
            if(isFinishing) return@launchWithSupervisorScope
            val group = group ?: run { view.showSelectGroup(); return@launchWithSupervisorScope }

            // Going through the setter shows the finishing state in the view before compression
            // starts.
            isFinishing = true

            try {
                // Only local PDFs are compressed and uploaded; remote ones are left as they are.
                val localPdfs = pdfs.filterIsInstance<LocalPdf>()

                uploadInfo = uploadInfo.copy(numberOfFilesToCompress = localPdfs.size)
                view.notifyDataChanged()

                // Passed to the repository and changes only uploadProgress.
                val onUploadProgressUpdated = { uploadProgress: Int ->
                    uploadInfo = uploadInfo.copy(uploadProgress = uploadProgress)
                    view.notifyDataChanged()
                }

                // Each callback overwrites that media's latest percentage, and the number of files
                // done is the count of entries at 100. For two files: the first reaches 100,
                // giving 1 compressed and compressProgress 0; the second then reports 40, giving 1
                // compressed and progress 40.
                var compressProgressByMedia = mapOf<Media, Int>()
                val localPdfsAsFiles = view.localPdfsToFiles(CacheType.EVENT_MEDIA, localPdfs) { media, compressProgress ->
                    compressProgressByMedia += media to compressProgress

                    uploadInfo = uploadInfo.copy(
                        numberOfCompressedFiles = compressProgressByMedia.values.count { it == 100 },
                        compressProgress = if (compressProgress == 100) 0 else compressProgress
                    )
                    view.notifyDataChanged()
                }

                // Check file size.
                var attachmentsSize = 0L
                // Adds each file together with its thumbnail. Remote PDFs do not count toward the
                // limit.
                localPdfsAsFiles.forEach { attachmentsSize += it.file.length() + it.thumbnailFile.length() }

                // File size limit is 50MB.
                if(attachmentsSize > BackendClient.MAX_FILE_SIZE) {
                    // The exception type depends on the number of local PDFs. Both types are
                    // caught below and reported like any other failure.
                    if(localPdfs.count() > 1) {
                        throw FilesTooLargeException()
                    } else {
                        throw FileTooLargeException()
                    }
                }

                // A local copy of the mutable property, so the null check holds inside the branch.
                val event = event
                if (event != null) {
                    // copy keeps the event's other fields. Remote PDFs the user deleted are
                    // dropped, and new local ones go separately as files.
                    val newEvent = event.copy(
                        title = title,
                        start = startDateTime,
                        end = endDateTime,
                        isAllDay = isAllDay,
                        description = description,
                        location = location,
                        pdfs = pdfs.filterIsInstance<RemotePdf>()
                    )

                    val updatedEvent = eventRepository.update(newEvent, localPdfsAsFiles, onUploadProgressUpdated)
                    // The delegate gets the event that was loaded for editing as the old value
                    // and the repository result as the updated one.
                    delegate?.onEventUpdated(this@CreateOrEditEventController, event, updatedEvent)
                } else {
                    // Builds the new event from the selected group and the form values.
                    // Attachments are passed only as the converted files.
                    val newEvent = eventRepository.create(
                            createNewEvent(group, title, startDateTime, endDateTime, isAllDay, description, location),
                            localPdfsAsFiles,
                            onUploadProgressUpdated
                    )

                    delegate?.onEventCreated(this@CreateOrEditEventController, newEvent)
                }

                // The media cache is cleared on both success and failure, but navigation back
                // happens only on success.
                view.cleanMediaCache(CacheType.EVENT_MEDIA)
                view.navigateBack()
            } catch (e: Exception) {
                // Any exception, including the size exceptions, becomes a DonkeyError, and the
                // form stays open with its values.
                onErrorOccurred(DonkeyError(e))
                view.cleanMediaCache(CacheType.EVENT_MEDIA)
            }

            // Runs after success or after a caught failure, which clears the progress and allows
            // back navigation again.
            isFinishing = false
        }
    }

    /**
     * Callers pass the current values for the fields that did not change, so only the edited field
     * compares as changed. If a new end is at or before the start, the start moves to one hour
     * before that end. If a new start is at or after the end, the end moves to one hour after that
     * start. From 10:00–11:00, a start of 12:00 gives 12:00–13:00, and an end of 09:00 gives
     * 08:00–09:00.
     */
    private fun dateChanged(startDateTime: DateTime, endDateTime: DateTime, isAllDay: Boolean) {
        val hasStartDateChanged = this.startDateTime != startDateTime
        val hasEndDateChanged = this.endDateTime != endDateTime
        this.startDateTime = if(hasEndDateChanged && (endDateTime.isBefore(startDateTime) || endDateTime == startDateTime)) endDateTime.minusHours(1) else startDateTime
        this.endDateTime = if(hasStartDateChanged && (startDateTime.isAfter(endDateTime) || startDateTime == endDateTime)) startDateTime.plusHours(1) else endDateTime
        this.isAllDay = isAllDay
        view.notifyDataChanged()
    }

    private fun finishButtonClicked() {
        // Only a non-blank title is required here. The group check happens once saving starts.
        if(!getCanFinish()) return

        createOrEditEventIfPossible()
    }

    private fun getCanFinish(): Boolean {
        return !title.isBlank()
    }

    private fun getGroupsWithPermissionToCreateEvents(): List<Group> {
        // The current group is matched by _id and copied with isSelected set, so the list marks
        // the selection.
        return groupRepository.myGroupsWithoutMyChurch.filter { it.canCreateEvents }.map { if (it._id == group?._id) it.copy(isSelected = true) else it }
    }

    private fun groupSelected(group: Group) {
        this.group = group
        view.notifyDataChanged()
    }

    private fun loadPdfThumbnailIfNeeded(localPdf: LocalPdf) {
        launchWithSupervisorScope {
            // Skips PDFs whose thumbnail is already loaded.
            if(localPdf.bitmap != null) return@launchWithSupervisorScope

            try {
                val bitmap = view.loadThumbnail(localPdf)
                // The entry is swapped for a copy carrying the bitmap. On failure, the copy
                // carries the exception instead, and the finally block always refreshes the view.
                pdfs = pdfs.replaceElement(localPdf, localPdf.copy(bitmap = bitmap))
            } catch (e: Exception) {
                pdfs = pdfs.replaceElement(localPdf, localPdf.copy(exception = e))
                view.notifyErrorOccurred(ErrorMessageType.UNABLE_TO_OPEN_FILE)
            } finally {
                view.notifyDataChanged()
            }
        }
    }

    private fun localPdfSelected(localPdf: LocalPdf) {
        when {
            // Size is checked before the count, and the count includes remote PDFs. A rejected PDF
            // is not added, but the view is still refreshed.
            localPdf.size > BackendClient.MAX_PDF_SIZE -> view.notifyErrorOccurred(ErrorMessageType.FILE_TOO_LARGE)
            pdfs.count() == SELECT_MULTIPLE_PDFS_LIMIT -> view.notifyErrorOccurred(ErrorMessageType.SELECT_MULTIPLE_PDFS_LIMIT_EXCEEDED)
            else -> {
                pdfs += localPdf
                loadPdfThumbnailIfNeeded(localPdf)
            }
        }

        view.notifyDataChanged()
    }

    private fun navigateBackIfPossible() {
        // Back is ignored while saving. An open group picker is closed first instead of leaving
        // the page.
        if(isFinishing) return

        if(view.isSelectGroupVisible) view.hideSelectGroup() else view.navigateBack()
    }

    private fun navigateToPdfPageIfPossible(pdf: Pdf) {
        // Only local PDFs open a page; clicking a remote one does nothing here.
        if(pdf is LocalPdf) view.navigateToShowPdfPage(pdf)
    }

    private fun pdfDeleted(pdf: Pdf) {
        pdfs -= pdf
        view.notifyDataChanged()
    }

    /**
     * Each single-field handler passes the current values of the other two.
     */
    private fun titleOrDescriptionOrLocationChanged(title: String, description: String, location: String) {
        this.title = title
        this.description = description
        this.location = location
        view.notifyDataChanged()
    }

    //
    // DataSource API
    //

    override fun canFinish(): Boolean = getCanFinish()

    override fun description(): String = description

    override fun endDateTime(): DateTime = endDateTime

    override fun group(): Group? = group

    override fun groups(): List<Group> = getGroupsWithPermissionToCreateEvents()

    override fun isAllDay(): Boolean = isAllDay

    /**
     * Editing mode depends only on whether an event was set.
     */
    override fun isEditing(): Boolean = event != null

    override fun isFinishing(): Boolean = isFinishing

    override fun location(): String = location

    override fun pdfs(): List<Pdf> = pdfs

    override fun startDateTime(): DateTime = startDateTime

    override fun title(): String = title

    override fun uploadInfo(): UploadInfo = uploadInfo

    //
    // Delegate API
    //

    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onDeletePdfButtonClicked(pdf: Pdf) {
        pdfDeleted(pdf)
    }

    override fun onDescriptionChanged(description: String) {
        titleOrDescriptionOrLocationChanged(title, description, location)
    }

    override fun onEndDateChanged(endDateTime: DateTime) {
        dateChanged(startDateTime, endDateTime, isAllDay)
    }

    override fun onFinishButtonClicked() {
        finishButtonClicked()
    }

    override fun onGroupSelected(group: Group) {
        groupSelected(group)
    }

    override fun onIsAllDayChanged(isAllDay: Boolean) {
        dateChanged(startDateTime, endDateTime, isAllDay)
    }

    override fun onLocalPdfSelected(localPdf: LocalPdf) {
        localPdfSelected(localPdf)
    }

    override fun onLocationChanged(location: String) {
        titleOrDescriptionOrLocationChanged(title, description, location)
    }

    override fun onPdfButtonClicked(pdf: Pdf) {
        navigateToPdfPageIfPossible(pdf)
    }

    override fun onSelectGroupButtonClicked() {
        view.showSelectGroup()
    }

    override fun onSelectPdfButtonClicked() {
        view.navigateToSelectPdfPage()
    }

    override fun onStartDateChanged(startDateTime: DateTime) {
        dateChanged(startDateTime, endDateTime, isAllDay)
    }

    override fun onTitleChanged(title: String) {
        titleOrDescriptionOrLocationChanged(title, description, location)
    }

    //
    // DonkeyController
    //

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // Only group and event are restored. The event setter refills the form from the saved
        // event, so other unsaved edits fall back to its values or to the defaults.
        group = savedState.get("group")
        event = savedState.get("event")
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        state.put("group", group)
        state.put("event", event)
    }

    //
    // Companion
    //

    companion object {
        /**
         * The limit counts local and remote PDFs together.
         */
        const val SELECT_MULTIPLE_PDFS_LIMIT = 10
    }
}
