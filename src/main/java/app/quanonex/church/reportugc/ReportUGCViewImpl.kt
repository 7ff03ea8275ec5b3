/*
 * Activity that shows the report form and rebuilds all of its visible state in updateUI from the
 * data source on each call. It forwards typed text, the send menu item and the back or home action
 * to the delegate, and the controller answers back with navigateBack, which closes the screen
 * using a modal pop transition. updateUI runs after the layout is built, after the menu exists and
 * after each options item, so the menu item and the views follow the loading and sent state.
 */
package app.quanonex.church.reportugc

import android.view.Menu
import android.view.MenuItem
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewReportUgcBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.reportugc.ReportUGCView.ReportType

class ReportUGCViewImpl : DonkeyBaseActivity(), ReportUGCView {

    // Private properties

    private lateinit var binding: ViewReportUgcBinding
    /**
     * Null until onCreateOptionsMenu runs, which is why updateUI uses safe calls on it.
     */
    private var sendUGCReportMenuItem: MenuItem? = null

    private val canContinue: Boolean
        get() = dataSource.canContinue()

    private val reportType: ReportType
        get() = dataSource.reportType()

    private val isLoading: Boolean
        get() = dataSource.isLoading()

    private val isSuccessfullySend: Boolean
        get() = dataSource.isSuccessfullySend()

    // ReportUGCView Implementation

    override lateinit var dataSource: ReportUGCView.DataSource
    override lateinit var delegate: ReportUGCView.Delegate

    override fun navigateBack() {
        finish(ModalPopActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // AppCompatActivity Overrides

    override fun onCreate() {
        super.onCreate()

        binding = ViewReportUgcBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(R.drawable.ic_close, title = getString(R.string.report))

        // The bound reference captures the delegate present at this moment. Delegate must
        // therefore already be set when onCreate runs, or the lateinit access throws.
        binding.reportUGCTextField.onTextChangedListener = delegate::onReasonChanged
        binding.reportUGCTextField.requestFocus()

        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_report_ugc, menu)
        sendUGCReportMenuItem = menu.findItem(R.id.sendUGCReportMenuItem)
        updateUI(animated = false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.sendUGCReportMenuItem -> {
                hideKeyboard()
                delegate.onSendButtonClicked()
            }

            else -> {}
        }

        // Sending sets loading synchronously before its coroutine starts, so this refresh already
        // hides the field and the send item and shows the indicator.
        updateUI(animated = false)
        return super.onOptionsItemSelected(item)
    }

    // DonkeyView Implementation

    override fun updateUI(animated: Boolean) {
        sendUGCReportMenuItem?.setEnabled(canContinue)
        sendUGCReportMenuItem?.setVisible(!isLoading && !isSuccessfullySend)

        if (animated) beginDelayedTransition(ParallelAutoTransition())

        // The sent state wins over the report type. For example, loading false and sent true gives
        // the confirmation text, a visible text view, a hidden field, a hidden indicator and a
        // hidden send item.
        val descriptionText = when {
            isSuccessfullySend -> getString(R.string.ugc_report_confirmation_message)
            reportType == ReportType.USER -> getString(R.string.ugc_report_user_question)
            else -> getString(R.string.ugc_report_post_question)
        }

        binding.reportUGCTextView.text = descriptionText
        binding.reportUGCTextView.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding.reportUGCTextField.visibility =
            if (isLoading || isSuccessfullySend) View.GONE else View.VISIBLE
        binding.ugcReportActivityIndicator.visibility = if (!isLoading) View.GONE else View.VISIBLE
    }
}
