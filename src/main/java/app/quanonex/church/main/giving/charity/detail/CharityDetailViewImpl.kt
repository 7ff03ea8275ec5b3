/*
 * Shows one charity's details. The activity asks the data source for the charity, whether the page
 * is modal, and whether the admin menu applies. Toolbar and menu taps go straight to the delegate,
 * and updateUI redraws the title and description from whatever charity the data source returns at
 * that moment.
 */
package app.quanonex.church.main.giving.charity.detail

import android.view.Menu
import android.view.MenuItem
import app.quanonex.church.R
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewCharityDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityViewImpl

class CharityDetailViewImpl : DonkeyBaseActivity(), CharityDetailView {

    private lateinit var binding: ViewCharityDetailBinding

    override lateinit var dataSource: CharityDetailView.DataSource

    override lateinit var delegate: CharityDetailView.Delegate

    /**
     * A page opened modally closes with the modal pop transition, so the exit matches the way it
     * came in; otherwise it uses the normal pop.
     */
    override fun navigateBack() = finish(if (dataSource.isModal()) ModalPopActivityTransition else PopActivityTransition)

    override fun navigateToEditCharityPage(configure: (Any) -> Unit) =
        startActivity(CreateOrEditCharityViewImpl::class, configure, ModalPushActivityTransition)

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        binding = ViewCharityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The close icon marks a modal page and the back arrow a pushed one, using the same
        // isModal() check as navigateBack.
        initialiseToolbar(if (dataSource.isModal()) R.drawable.ic_close else R.drawable.ic_arrow_back)
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The edit and stop items exist only when editing is allowed; otherwise the menu stays
        // empty, and returning true still lets it show.
        if (dataSource.canEditCharity()) menuInflater.inflate(R.menu.charity_admin, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.editCharityMenuItem -> delegate.onEditButtonClicked()
            R.id.stopCharityMenuItem -> delegate.onStopButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        // Both values are read again on every call, so after the controller replaces its charity
        // the page shows the new one.
        title = dataSource.charity().getName(resources)
        binding.charityDescriptionTextView.text = dataSource.charity().description
    }
}
