/*
 * Contract between the enabled screen and its controller: the view holds a data source and a
 * delegate, and offers one navigation call.
 */
package app.quanonex.church.twostepsverification.enabled

import app.quanonex.church.donkey.DonkeyView

interface TwoStepsVerificationEnabledView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource

    interface Delegate {

        fun onBackButtonClicked()

        fun onContinueButtonClicked()
    }

    fun navigateBack()
}
