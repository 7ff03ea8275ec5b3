/*
 * Activity that shows a page in an embedded web view, taking its title, URL and modal flag from
 * the data source. Toolbar home and back presses are forwarded to the delegate. The data source
 * and delegate are lateinit, so they must be assigned before onCreate or before any back press
 * reads them. Closing uses a modal or a plain pop transition, chosen by the modal flag.
 */
package app.quanonex.church.webview

import android.view.MenuItem
import app.quanonex.church.R
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewWebBinding
import app.quanonex.church.donkey.DonkeyBaseActivity

class WebViewImpl : DonkeyBaseActivity(), WebView {

    // MARK: Properties

    private lateinit var binding: ViewWebBinding

    // MARK: Lifecycle

    override fun onCreate() {
        super.onCreate()
        // Binding
        binding = ViewWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Check values
        val title = dataSource.pageTitle() ?: return
        val url = dataSource.pageUrl() ?: return
        // Setup toolbar
        val icon = if (isModal()) R.drawable.ic_close else R.drawable.ic_arrow_back
        initialiseToolbar(icon, title)
        // WebView
        binding.webView.settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.loadUrl(url)
    }

    // MARK: Data source

    override lateinit var dataSource: WebView.DataSource

    override val parameters: WebViewParameters?
        get() {
            // Each read parses the JSON extra and then removes it from the intent, so only the
            // first read can return values. A parse failure is printed and yields null.
            var parameters: WebViewParameters? = null
            intent?.let {
                val json = intent?.extras?.getString("parameters")
                if (json != null) {
                    try {
                        parameters = moshi.adapter(WebViewParameters::class.java).fromJson(json)
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
                intent.removeExtra("parameters")
            }
            return parameters
        }

    private fun isModal() = dataSource.isModal()

    // MARK: Delegate

    override lateinit var delegate: WebView.Delegate

    // MARK: Functions

    override fun navigateBack() {
        val transition = if (isModal()) ModalPopActivityTransition else PopActivityTransition
        finish(transition)
    }

    // MARK: Overrides

    override fun updateUI(animated: Boolean) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                delegate.onBackButtonClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }
}
