/*
 * Contract between a web page screen and its controller: the controller supplies the title, the
 * URL and the modal flag, and receives back-button events.
 */
package app.quanonex.church.webview

import app.quanonex.church.donkey.DonkeyView

interface WebView : DonkeyView {

    val parameters: WebViewParameters?

    // MARK: Data source

    var dataSource: DataSource

    interface DataSource {

        fun isModal(): Boolean

        fun pageTitle(): String?

        fun pageUrl(): String?
    }

    // MARK: Delegate

    var delegate: Delegate

    interface Delegate {

        fun onBackButtonClicked()
    }

    // MARK: Functions

    fun navigateBack()
}
