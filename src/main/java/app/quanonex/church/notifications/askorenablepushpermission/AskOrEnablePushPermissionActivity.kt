/*
 * Shows the screen that either requests the notification permission or, when the app can no longer
 * ask, sends the user to the app's settings. The controller assigns dataSource and delegate.
 * onCreate then asks dataSource whether the permission can be requested, and the answer picks the
 * visible container and the continue button's label. Clicks on the toolbar home item, the
 * notification view and the continue button all go to the delegate, which decides what happens.
 * The controller calls back into navigateBack to finish the activity.
 */
package app.quanonex.church.notifications.askorenablepushpermission

import android.view.MenuItem
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityAskOrEnablePushPermissionBinding
import app.quanonex.church.donkey.DonkeyBaseActivity

class AskOrEnablePushPermissionActivity :
    DonkeyBaseActivity(),
    AskOrEnablePushPermissionView {

    /**
     * Both lateinit properties are set in the controller's init block. Reading them before then
     * throws, so the controller must exist before onCreate runs.
     */
    override lateinit var dataSource: AskOrEnablePushPermissionView.DataSource
    override lateinit var delegate: AskOrEnablePushPermissionView.Delegate

    private lateinit var binding: ActivityAskOrEnablePushPermissionBinding

    // Reads the parameters passed as JSON in the intent extras and consumes them
    override val parameters: AskOrEnablePushPermissionParameters?
        get() {
            val intent = intent ?: return null
            val json = intent.extras?.getString("parameters")
            var result: AskOrEnablePushPermissionParameters? = null
            if (json != null) {
                try {
                    result = moshi.adapter(AskOrEnablePushPermissionParameters::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Removing the extra means a second read returns null. Malformed JSON also yields
            // null, after its stack trace is printed.
            intent.removeExtra("parameters")
            return result
        }

    private val canAskForPushPermissions
        get() = dataSource.canAskForPushPermissions()

    override fun navigateBack(transitionType: TransitionType) {
        finish(transitionType)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        binding = ActivityAskOrEnablePushPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            R.drawable.ic_close
        )

        binding.askForPushPermissionContainerView.isVisible = canAskForPushPermissions
        binding.enablePushPermissionContainerView.isVisible = !canAskForPushPermissions

        val continueButtonText = if (canAskForPushPermissions) {
            R.string.allow_push_notifications
        } else {
            R.string.open_settings
        }
        binding.askOrEnablePushPermissionContinueButton.text = getString(continueButtonText)

        binding.askPushPermissionNotificationView.setOnClickListener {
            delegate.onContinueButtonClicked()
        }
        binding.askOrEnablePushPermissionContinueButton.setOnClickListener {
            delegate.onContinueButtonClicked()
        }

        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Without animation this does nothing, and onCreate passes false, so the first layout appears
     * without a transition.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            beginDelayedTransition(ParallelAutoTransition())
        }
    }
}
