/*
 * Activity that shows the update prompt. In onCreate it inflates the layout, then asks the data
 * source for the status and cancelability. These choose the title, message and button texts, and
 * decide whether the close button and outside touches can dismiss the prompt. Clicks are passed to
 * the delegate. Both private properties query the data source on each access.
 */
package app.quanonex.church.appupdate

import android.view.View.GONE
import android.view.View.VISIBLE
import app.quanonex.church.R.string
import app.quanonex.church.common.extension.android.OpenBrowserIntent
import app.quanonex.church.common.ui.transition.FadeActivityTransition
import app.quanonex.church.databinding.ViewUpdateAppBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.repository.AppInfoRepository
import app.quanonex.church.repository.AppInfoRepository.AppStatus.APP_UPDATE_REQUIRED
import app.quanonex.church.repository.AppInfoRepository.AppStatus.OS_UPDATE_REQUIRED

class AppUpdateViewImpl :
    DonkeyBaseActivity(), AppUpdateView {

    /**
     * Must be assigned before onCreate, because onCreate reads it through isCancelable and
     * appVersionStatus, and an unassigned lateinit throws.
     */
    override lateinit var dataSource: AppUpdateView.DataSource
    override lateinit var delegate: AppUpdateView.Delegate

    private lateinit var binding: ViewUpdateAppBinding
    private val appVersionStatus: AppInfoRepository.AppStatus
        get() = dataSource.appVersionStatus()

    private val isCancelable: Boolean
        get() = dataSource.isCancelable()

    public override fun navigateBack() {
        finish(FadeActivityTransition)
    }

    override fun navigateToInformationPage() = startActivity(
        OpenBrowserIntent(
            getString(
                string.app_update_hard_legacy_os_more_info_url
            )
        )
    )

    override fun navigateToPlayStore(playStoreUrl: String) = startActivity(OpenBrowserIntent(playStoreUrl))

    /**
     * Back presses go to the delegate, so in the hard states they close nothing.
     */
    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    //------------------------------------
    // DonkeyBaseActivity
    //------------------------------------
    override fun onCreate() {
        super.onCreate()

        binding = ViewUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Outside touches dismiss the prompt only when it is cancelable, which matches the close
        // button's visibility below.
        setFinishOnTouchOutside(isCancelable)

        window.decorView.setBackgroundResource(android.R.color.transparent)
        binding.appUpdateCloseButton.visibility = if (isCancelable) VISIBLE else GONE
        binding.appUpdateCloseButton.setOnClickListener { delegate.onBackButtonClicked() }
        // Title and message share one mapping: OS_UPDATE_REQUIRED and APP_UPDATE_REQUIRED get
        // their hard texts, and any other status gets the soft ones.
        binding.appUpdateTitleTextView.text = getString(
            when (appVersionStatus) {
                OS_UPDATE_REQUIRED -> string.app_update_hard_legacy_os_title
                APP_UPDATE_REQUIRED -> string.app_update_hard_title
                else -> string.app_update_soft_title
            }
        )
        binding.appUpdateMessageTextView.text = getString(
            when (appVersionStatus) {
                OS_UPDATE_REQUIRED -> string.app_update_hard_legacy_os_message
                APP_UPDATE_REQUIRED -> string.app_update_hard_message
                else -> string.app_update_soft_message
            }
        )
        binding.appUpdateContinueButton.setOnClickListener { delegate.onContinueButtonClicked() }
        // Only OS_UPDATE_REQUIRED shows the more-information label, matching the controller
        // sending that status to the information page.
        binding.appUpdateContinueButton.text = getString(
            when (appVersionStatus) {
                OS_UPDATE_REQUIRED -> string.more_information
                else -> string.update_now
            }
        )
    }

    /**
     * Plain finish calls are routed through navigateBack, so they go through the overload that
     * takes FadeActivityTransition.
     */
    override fun finish() {
        navigateBack()
    }

    override fun updateUI(animated: Boolean) {}
}
