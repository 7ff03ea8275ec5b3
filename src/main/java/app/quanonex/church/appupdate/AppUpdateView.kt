/*
 * Contract for the update prompt: the view pulls status and cancelability from DataSource, reports
 * button presses to Delegate, and offers three navigation targets.
 */
package app.quanonex.church.appupdate

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.repository.AppInfoRepository

interface AppUpdateView : DonkeyView {

    interface DataSource {
        fun appVersionStatus(): AppInfoRepository.AppStatus
        fun isCancelable(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
    }

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    fun navigateToInformationPage()
    fun navigateToPlayStore(url: String)

}
