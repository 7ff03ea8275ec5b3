/*
 * The charity detail page's view contract: state comes from DataSource, taps go to Delegate, and
 * navigateToEditCharityPage receives a handler that configures the next page's controller, passed
 * as Any.
 */
package app.quanonex.church.main.giving.charity.detail

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Charity

interface CharityDetailView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    fun navigateBack()

    fun navigateToEditCharityPage(configure: (Any) -> Unit)

    interface DataSource {

        fun charity(): Charity

        /** Whether the edit and stop actions show. */
        fun canEditCharity(): Boolean

        fun isModal(): Boolean
    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onEditButtonClicked()

        fun onStopButtonClicked()
    }
}
