/*
 * Asks for a new fundraiser's name, then opens the fundraiser editor with that name as JSON
 * parameters. The Continue item is enabled only while the trimmed name is not empty, and every
 * text change invalidates the menu to re-check this. When the editor returns RESULT_OK, this page
 * passes the editor's result data on unchanged and closes. A canceled editor leaves the user back
 * on this page.
 */
package app.quanonex.church.fundraiser.name

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewFundraiserNameBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserViewImpl

/**
 * First step of a new fundraiser: its name. The next page creates it; its result (the new
 * fundraiser's id) is handed back to the page that opened this one.
 */
class FundraiserNameViewImpl : DonkeyBaseActivity() {

    private lateinit var binding: ViewFundraiserNameBinding

    /**
     * Registered as a property initializer, which satisfies AndroidX's rule that registration
     * happen before the activity starts. Only RESULT_OK is handled; any other result keeps this
     * page open.
     */
    private val createFundraiserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The editor's intent, which carries the fundraiserId extra, is handed to this page's
            // opener as is.
            setResult(Activity.RESULT_OK, result.data)
            finish(ModalPopActivityTransition)
        }
    }

    /**
     * Surrounding whitespace is trimmed, so a name of only spaces counts as empty.
     */
    private val name get() = binding.fundraiserNameTextField.text.orEmpty().trim()

    override fun onCreate() {
        super.onCreate()
        binding = ViewFundraiserNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_close, getString(R.string.fundraiser_create_new_short))
        // Each edit calls updateUI, which invalidates the menu so Continue is enabled or disabled
        // again.
        binding.fundraiserNameTextField.onTextChangedListener = { updateUI() }
    }

    override fun updateUI(animated: Boolean) = invalidateOptionsMenu()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.menu_continue)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(Menu.FIRST)?.isEnabled = name.isNotEmpty()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish(ModalPopActivityTransition)
            // The empty check is repeated when the item is tapped, so a blank name never opens the
            // editor.
            Menu.FIRST -> if (name.isNotEmpty()) {
                // Only the name is set and the fundraiser is left null, so the editor opens in
                // create mode.
                val parameters = moshi.adapter(CreateOrEditFundraiserParameters::class.java).toJson(CreateOrEditFundraiserParameters(name = name))
                createFundraiserLauncher.launch(Intent(this, CreateOrEditFundraiserViewImpl::class.java).putParameters(parameters))
                overridePendingTransition(PushActivityTransition)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
