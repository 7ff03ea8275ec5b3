/*
 * The feed detail view pulls its feed and loading state from a DataSource and reports back clicks
 * to a Delegate.
 */
package app.quanonex.church.feed.detail

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.feed.Feed

interface FeedDetailView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    interface DataSource
    {
        fun feed(): Feed?

        fun isLoading(): Boolean
    }

    interface Delegate
    {
        fun onBackButtonClicked()
    }
}
