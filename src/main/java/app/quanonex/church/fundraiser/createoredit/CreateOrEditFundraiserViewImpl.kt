/*
 * Fills the fundraiser editor from DataSource and redraws the whole page in updateUI whenever the
 * presenter calls it. Taps, text edits, picker results and menu actions all go to Delegate. The
 * Done menu item follows canFinish because updateUI invalidates the options menu. navigateBack
 * sets RESULT_OK with the fundraiser id only when something was created or saved, and
 * FundraiserNameViewImpl forwards that result to its own opener.
 */
package app.quanonex.church.fundraiser.createoredit

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getParameters
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.databinding.ViewCreateOrEditFundraiserBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf

/**
 * Describes a new fundraiser (named on the page before) or edits one: text, media, a PDF and a
 * link preview of the first link in the text.
 */
class CreateOrEditFundraiserViewImpl : DonkeyBaseActivity(), CreateOrEditFundraiserView {

    private lateinit var binding: ViewCreateOrEditFundraiserBinding

    override lateinit var dataSource: CreateOrEditFundraiserView.DataSource

    override lateinit var delegate: CreateOrEditFundraiserView.Delegate

    /**
     * Read from the intent on every access rather than cached.
     */
    override val parameters: CreateOrEditFundraiserParameters? get() = intent?.getParameters()

    override val snackBarAnchor get() = binding.createOrEditFundraiserBottomToolbar

    override fun navigateBack(fundraiserCreated: Boolean, fundraiserId: String?) {
        // No result is set otherwise, so the opener receives Android's default canceled result and
        // keeps its own page open.
        if (fundraiserCreated) setResult(Activity.RESULT_OK, Intent().putExtra("fundraiserId", fundraiserId))
        finish(ModalPopActivityTransition)
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    /**
     * Files chosen through the base activity's pickers are forwarded unchanged to the delegate.
     */
    override fun onPdfSelected(localPdf: LocalPdf) = delegate.onLocalPdfSelected(localPdf)

    override fun onPicturesOrVideosSelected(localImagesOrVideos: List<LocalImageOrVideo>) =
        delegate.onLocalVideosOrImagesSelected(localImagesOrVideos)

    override fun onCreate() {
        super.onCreate()
        binding = ViewCreateOrEditFundraiserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar title is the fundraiser's name, or empty when there is none.
        initialiseToolbar(R.drawable.ic_close, dataSource.name().orEmpty())
        // Filling the text before the listener is attached keeps the initial description from
        // being reported back as an edit.
        binding.createOrEditFundraiserDescriptionTextField.setText(dataSource.description())
        binding.createOrEditFundraiserDescriptionTextField.onTextChangedListener = delegate::onDescriptionChanged
        binding.createOrEditFundraiserSelectMediaButton.setOnClickListener { delegate.onChooseMediaButtonClicked() }
        binding.createOrEditFundraiserSelectPdfButton.setOnClickListener { delegate.onSelectPdfButtonClicked() }
        binding.createOrEditFundraiserWebLinkPreview.apply {
            onLinkPreviewClicked = delegate::onWebLinkPreviewButtonClicked
            onDeleteWebLinkPreviewButtonClicked = delegate::onDeleteWebLinkPreviewButtonClicked
        }
        binding.createOrEditFundraiserPdfView.apply {
            onPdfButtonClicked = delegate::onPdfButtonClicked
            onDeletePdfButtonClicked = delegate::onDeletePdfButtonClicked
        }
        binding.createOrEditFundraiserImageOrVideoView.apply {
            onImageOrVideoButtonClicked = delegate::onImageOrVideoButtonClicked
            onDeleteImageOrVideoButtonClicked = delegate::onDeleteImageOrVideoButtonClicked
            onShowMoreImagesOrVideosButtonClicked = { delegate.onShowMoreMediaButtonClicked() }
        }
        // The first draw is not animated.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The only menu item is Done, with id Menu.FIRST, which onOptionsItemSelected matches.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.menu_done)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs after every invalidateOptionsMenu in updateUI, so the enabled state always follows
        // canFinish.
        menu.findItem(Menu.FIRST)?.isEnabled = dataSource.canFinish()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            Menu.FIRST -> delegate.onFinishButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        invalidateOptionsMenu()
        binding.createOrEditFundraiserSelectMediaButton.isEnabled = dataSource.canSelectMedia()
        binding.createOrEditFundraiserSelectPdfButton.isEnabled = dataSource.canSelectPdf()
        // The media view is reset before it is refilled with the current list.
        binding.createOrEditFundraiserImageOrVideoView.prepareForReuse()
        binding.createOrEditFundraiserImageOrVideoView.setImagesAndVideos(dataSource.imagesOrVideos(), animate = animated)
        binding.createOrEditFundraiserWebLinkPreview.updateWith(dataSource.linkPreviewState(), dataSource.linkPreviewResponse())
        binding.createOrEditFundraiserUploadView.uploadInfo = dataSource.uploadInfo()
        // A newly picked PDF is shown against the size limit; an existing one as it is.
        val localPdf = dataSource.localPdf()
        val pdf = dataSource.pdf()
        // The PDF view is hidden only when there is neither a local PDF nor an uploaded one.
        binding.createOrEditFundraiserPdfView.isVisible = localPdf != null || pdf != null
        if (localPdf != null) binding.createOrEditFundraiserPdfView.updateWith(localPdf, dataSource.maxPdfSize())
        else if (pdf != null) binding.createOrEditFundraiserPdfView.updateWith(pdf, false)
    }
}
