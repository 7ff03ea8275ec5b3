/*
 * Builds the Android screen for creating a charity or changing an existing one's description.
 * onCreate fills both text fields from the data source and forwards every edit straight to the
 * delegate, which owns the values, so the page never keeps the text itself. updateUI only rebuilds
 * the options menu, so the Done item's enabled state is the only thing redrawn when the data
 * changes.
 */
package app.quanonex.church.main.giving.charity.createoredit

import android.view.Menu
import android.view.MenuItem
import app.quanonex.church.R
import app.quanonex.church.authorizewithpin.AuthorizeWithPinViewImpl
import app.quanonex.church.databinding.ViewCreateOrEditCharityBinding

class CreateOrEditCharityViewImpl : AuthorizeWithPinViewImpl(), CreateOrEditCharityView {

    private lateinit var binding: ViewCreateOrEditCharityBinding

    override lateinit var dataSource: CreateOrEditCharityView.DataSource

    override lateinit var delegate: CreateOrEditCharityView.Delegate

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        binding = ViewCreateOrEditCharityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When creating, the toolbar title is empty; when editing, it shows the charity's current
        // name.
        initialiseToolbar(R.drawable.ic_close, if (dataSource.isEditing()) dataSource.name() else "")
        binding.createOrEditCharityNameTextField.text = dataSource.name()
        binding.createOrEditCharityNameTextField.isEnabled = !dataSource.isEditing()
        binding.createOrEditCharityNameTextField.onTextChangedListener = delegate::onNameChanged
        binding.createOrEditCharityDescriptionTextField.text = dataSource.description()
        binding.createOrEditCharityDescriptionTextField.onTextChangedListener = delegate::onDescriptionChanged
        // Invalidating the menu makes Android call onPrepareOptionsMenu again, which enables or
        // disables Done from canSave().
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu.FIRST is the Done item's id; onPrepareOptionsMenu and onOptionsItemSelected look it
        // up by the same value, so all three must agree.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.menu_done)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(Menu.FIRST)?.isEnabled = dataSource.canSave()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            Menu.FIRST -> delegate.onSaveButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) = invalidateOptionsMenu()
}
