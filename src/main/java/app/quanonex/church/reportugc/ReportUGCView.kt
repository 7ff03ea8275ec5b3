/*
 * Contract between the report screen and its controller. The screen pulls state through
 * DataSource, pushes user actions through Delegate, and offers navigateBack for leaving.
 */
package app.quanonex.church.reportugc

import app.quanonex.church.donkey.DonkeyView

interface ReportUGCView : DonkeyView {

    interface DataSource {
        fun reportType(): ReportType
        fun canContinue(): Boolean
        fun isLoading(): Boolean
        fun isSuccessfullySend(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onReasonChanged(value: String)
        fun onSendButtonClicked()
    }

    // Enums

    enum class ReportType {
        USER,
        POST
    }

    // Public Properties

    var dataSource: DataSource
    var delegate: Delegate

    // Public Methods

    fun navigateBack()
}
