/*
 * Activity for the settings screen. onCreate inflates the layout, sets up a toolbar with a close
 * icon, wires each row's click to the delegate, titles the giving row by app type, and then sets
 * row visibility without animation. The navigation methods start the target activity with a push
 * transition, while going back finishes this activity with a modal pop. dataSource and delegate
 * are lateinit and are read during onCreate, so they must be assigned before onCreate runs, or
 * those reads throw.
 */
package app.quanonex.church.settings

import android.view.MenuItem
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewSettingsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.givingName
import app.quanonex.church.myaccount.MyAccountViewImpl
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl
import app.quanonex.church.settings.information.InformationViewImpl
import app.quanonex.church.settings.payment.GivingSettingsViewImpl

class SettingsViewImpl : DonkeyBaseActivity(), SettingsView {
    /**
     * The data source is read in onCreate for the giving title and in updateUI for visibility, so
     * it must be assigned before either runs.
     */
    override lateinit var dataSource: SettingsView.DataSource
    override lateinit var delegate: SettingsView.Delegate

    private lateinit var binding: ViewSettingsBinding

    override fun onCreate() {
        super.onCreate()

        binding = ViewSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            navigationIcon = R.drawable.ic_close,
            title = getString(R.string.settings),
            color(R.color.churchSpecificColor)
        )

        binding.myAccountItem.setOnClickListener {
            delegate.onMyAccountButtonClicked()
        }

        binding.notificationSettingsItem.setOnClickListener {
            delegate.onNotificationSettingsButtonClicked()
        }

        // The giving row's title comes from the app type through givingName.
        binding.settingsGivingSettingsItem.title = dataSource.appType().givingName(this)
        binding.settingsGivingSettingsItem.setOnClickListener {
            delegate.onGivingSettingsButtonClicked()
        }

        binding.informationItem.setOnClickListener {
            delegate.onInformationButtonClicked()
        }

        // Passing false skips the transition on first display. Later calls with true animate rows
        // as they appear or disappear.
        updateUI(false)
    }

    /**
     * Unlike the other destinations, this one passes a TransitionType value rather than a
     * transition object.
     */
    override fun navigateToInformationPage() = startActivity(InformationViewImpl::class, transitionType = TransitionType.PUSH)

    override fun navigateToMyAccountPage() = startActivity(MyAccountViewImpl::class, transition = PushActivityTransition)

    override fun navigateToNotificationSettingsPage() = startActivity(NotificationSettingsViewImpl::class, transition = PushActivityTransition)

    override fun navigateToGivingSettingsPage() = startActivity(GivingSettingsViewImpl::class, transition = PushActivityTransition)

    /**
     * Finishes with the modal pop transition, which pairs with the close icon set on the toolbar.
     */
    override fun navigateBack() = finish(ModalPopActivityTransition)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's navigation icon reports as android.R.id.home. The click goes through
            // the delegate, which calls navigateBack, and super still handles the item afterwards.
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A back press takes the same delegate path as the toolbar close icon, so both end in
     * navigateBack.
     */
    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    /**
     * Both visibility flags are read fresh from the data source on each call. With animate true,
     * the change runs as a delayed parallel transition.
     */
    override fun updateUI(animate: Boolean) {
        if (animate) beginDelayedTransition(ParallelAutoTransition())
        binding.notificationSettingsItem.isVisible = dataSource.canSeeNotificationSettings()
        binding.settingsGivingSettingsItem.isVisible = dataSource.canSeeGivingSettings()
    }
}
