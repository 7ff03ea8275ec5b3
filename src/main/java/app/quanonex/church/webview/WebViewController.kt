/*
 * Holds the title and URL for the web screen, and answers the view's data and back-button calls.
 * The values start from the view's parameters and are carried across save and restore under bundle
 * keys. The property initialisers read the parameters before the init block registers this
 * controller as the view's data source and delegate.
 */
package app.quanonex.church.webview

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.repository.SessionRepository

class WebViewController(
    val view: WebView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), WebView.DataSource, WebView.Delegate {

    // MARK: Properties

    var closeAsModal = false
    /**
     * Read once, at construction: the shown view removes the intent extra on each read, so any
     * later read yields null.
     */
    private val parameters = view.parameters
    private var pageTitle = parameters?.title
    private var pageUrl = parameters?.url

    // MARK: Lifecycle

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        // A missing key clears the value instead of keeping the one from the parameters.
        pageTitle = if (savedState.bundle.containsKey("pageTitle")) savedState.bundle.get("pageTitle") as String else null
        pageUrl = if (savedState.bundle.containsKey("pageUrl")) savedState.bundle.get("pageUrl") as String else null
    }

    // MARK: Data source

    override fun isModal() = closeAsModal

    // MARK: Delegate

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    // MARK: Overrides

    override fun onViewCreate() {
        super.onViewCreate()
        // With neither value there is nothing to show, so the screen closes itself right away.
        if (pageTitle == null && pageUrl == null) view.navigateBack()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        if (pageTitle == null) state.bundle.remove("pageTitle")
        else state.bundle.putCharSequence("pageTitle", pageTitle)
        if (pageUrl == null) state.bundle.remove("pageUrl")
        else state.bundle.putCharSequence("pageUrl", pageUrl)
    }

    // MARK: Callbacks

    override fun pageTitle() = pageTitle

    override fun pageUrl() = pageUrl
}
