/*
 * Drives the screen for reporting user-generated content. On construction it registers itself as
 * the view's data source and delegate, then keeps the typed reason and sends the report on
 * request. The view reads state through the DataSource methods and reports input through the
 * Delegate methods. Each change to the loading or sent flags, and each new reason, triggers
 * view.notifyDataChanged.
 */
package app.quanonex.church.reportugc

import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UGCReportRepository

import kotlinx.coroutines.Dispatchers

class ReportUGCController(
    private val view: ReportUGCView,
    private val ugcReportRepository: UGCReportRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), ReportUGCView.DataSource, ReportUGCView.Delegate {

    // Private properties

    private var isLoading: Boolean = false
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    private var isSuccessFullySend: Boolean = false
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    private var reason: String? = null

    // Public properties

    var postId: String? = null

    var userId: String? = null

    private val canContinue: Boolean
        get() = reason.isNotNullOrBlank()

    /**
     * This must happen before the view reads dataSource or delegate, because both are lateinit on
     * the activity side.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    // Private Methods

    private fun sendUGCReport() {
        // Returns without sending when no reason has been typed yet.
        val reason = this.reason ?: return

        isLoading = true

        launchWithSupervisorScope(Dispatchers.IO) {
            try {
                ugcReportRepository.createUGCReport(reason, postId, userId)
                // This is set before the finally block clears isLoading, so the view ends with
                // sent true and loading false. On failure, sent stays false and the send item
                // shows again.
                isSuccessFullySend = true
            } catch (exception: Exception) {
                exception.printStackTrace()
                onErrorOccurred(DonkeyError(exception))
            } finally {
                isLoading = false
            }
        }
    }

    // ReportUGCView.DataSource Implementation

    override fun reportType(): ReportUGCView.ReportType {
        // A non-null userId always makes this a user report. Otherwise it is a post report, even
        // when postId is null.
        return if (userId != null) ReportUGCView.ReportType.USER else ReportUGCView.ReportType.POST
    }

    override fun canContinue(): Boolean = canContinue

    override fun isLoading(): Boolean = isLoading

    override fun isSuccessfullySend(): Boolean = isSuccessFullySend

    // ReportUGCView.Delegate Implementation

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onReasonChanged(value: String) {
        reason = value
        view.notifyDataChanged()
    }

    override fun onSendButtonClicked() {
        sendUGCReport()
    }
}
