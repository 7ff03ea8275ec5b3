/*
 * Shows two switches for a group's admin settings and redraws them from DataSource in updateUI.
 * Switch changes go to the delegate rather than straight to the views. navigateBack serialises the
 * final settings to JSON and returns them with RESULT_OK.
 */
package app.quanonex.church.group.adminsettings

import android.content.Intent
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewGroupAdminSettingsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity

/**
 * Lets an admin make a group restricted (invitation only) or a start group; the create or edit
 * group page gets the chosen flags back as "updatedGroupAdminSettings".
 */
class GroupAdminSettingsViewImpl : DonkeyBaseActivity(), GroupAdminSettingsView {

    override lateinit var dataSource: GroupAdminSettingsView.DataSource
    override lateinit var delegate: GroupAdminSettingsView.Delegate
    private lateinit var binding: ViewGroupAdminSettingsBinding

    override val parameters: GroupAdminSettingsParameters? by lazy {
        // Parsed once, on first access; a missing extra gives null.
        intent.extras?.getString("parameters")?.let { moshi.adapter(GroupAdminSettingsParameters::class.java).fromJson(it) }
    }

    override fun navigateBack(settings: GroupAdminSettings) {
        // The settings always come back with RESULT_OK, even when no switch was changed.
        setResult(RESULT_OK, Intent().putExtra("updatedGroupAdminSettings", moshi.adapter(GroupAdminSettings::class.java).toJson(settings)))
        finish(PopActivityTransition)
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        binding = ViewGroupAdminSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.restrictedGroupSettingView.title = getString(R.string.restricted_group)
        binding.startGroupSettingView.title = getString(R.string.start_group)
        // Toggling only informs the delegate; the checked states shown come from dataSource on the
        // next updateUI.
        binding.restrictedGroupSettingView.onCheckedChangeListener = { delegate.onIsRestrictedGroupChanged(it) }
        binding.startGroupSettingView.onCheckedChangeListener = { delegate.onIsStartGroupChanged(it) }
        updateUI(false)
    }

    override fun updateUI(animated: Boolean) {
        binding.restrictedGroupSettingView.isChecked = dataSource.isRestrictedGroup()
        binding.startGroupSettingView.isChecked = dataSource.isStartGroup()
        // The warning text is visible exactly while the start group switch is on.
        binding.startGroupSettingWarningTextView.isVisible = dataSource.isStartGroup()
    }
}
