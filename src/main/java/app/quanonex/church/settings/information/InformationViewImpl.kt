/*
 * Activity that draws the information screen and forwards user actions to its delegate. onCreate
 * inflates the binding, sets up the toolbar and fullscreen mode, and wires each button. It then
 * fills the image, title, description and version from the data source. Last, it calls updateUI,
 * which refreshes the share sheet. The tell-others button is the one control handled here: it
 * opens the share sheet instead of calling the delegate. Data is read from dataSource when needed,
 * so the controller must be set up before onCreate runs.
 */
package app.quanonex.church.settings.information

import android.os.Build
import android.view.MenuItem

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.setUseFullscreen
import app.quanonex.church.common.extension.android.setUseTintForLightStatusBar
import app.quanonex.church.common.extension.glide.loadImage as loadGlideImage
import app.quanonex.church.common.extension.widget.withQuanoNexLogo
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.sheet.ShareType
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewInformationBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.wordUsedForChurch

class InformationViewImpl : DonkeyBaseActivity(), InformationView {

    // Properties

    private lateinit var binding: ViewInformationBinding

    override lateinit var dataSource: InformationView.DataSource

    override lateinit var delegate: InformationView.Delegate

    /**
     * Created on first use, which is the updateUI call at the end of onCreate.
     */
    private val shareSheet by lazy { ShareSheet(this) }

    // Helpers

    private fun loadImage() {
        val imageView = binding.informationImageView
        // Only the last of the four CornerRadius values is non-zero, so only one corner is
        // rounded, by 24dp.
        imageView.loadGlideImage(
            drawable(R.drawable.img_donkey_mobile_info),
            CornerRadius(0f, 0f, 0f, dp(24f))
        )
    }

    private fun setTitleAndDescription() {
        val titleView = binding.informationTitleTextView
        // The second argument is 2 on Android versions newer than Q, that is from API 30, and 1 on
        // Q and below.
        titleView.withQuanoNexLogo(
            R.string.branding_app_made_with_love,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) 2 else 1
        )

        val descriptionView = binding.informationDescriptionTextView
        // This uses the same church-type word as the controller's share message, so the wording on
        // the screen and in the post matches.
        descriptionView.text = getString(
            R.string.branding_know_someone_else,
            dataSource.church().appType.wordUsedForChurch(resources)
        )
    }

    private fun setVersion() {
        val installedAppInfo = dataSource.appData()
        val versionCode = installedAppInfo.code.toString()
        // For example, versionString "2.3.1" with code 231 fills the format with "2.3.1" and
        // "231".
        val versionText = getString(
            R.string.information_version,
            installedAppInfo.appVersion.versionString,
            versionCode
        )
        binding.informationVersionTextView.text = versionText
    }

    private fun updateShareSheet() {
        val url = dataSource.donkeyUrl()
        shareSheet.type = ShareType.APP
        shareSheet.church = dataSource.church()
        // Groups are read when this runs, so the sheet's list is only as current as the last
        // updateUI call.
        shareSheet.groups = dataSource.groups()
        shareSheet.description = url
        shareSheet.shareUrl = url
        // The bound reference captures the delegate assigned at this moment; if delegate is
        // reassigned later, the sheet keeps the old one until this method runs again.
        shareSheet.onShareInGroupSelected = delegate::onShareInGroupSelected
    }

    // InformationView

    override fun navigateBack() = finish(PopActivityTransition)

    // DonkeyBaseActivity

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    /**
     * Order matters here: binding must be assigned before any helper touches it, and dataSource
     * must already be set before setTitleAndDescription and setVersion read it.
     */
    override fun onCreate() {
        super.onCreate()

        binding = ViewInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title is empty; only the back arrow shows, tinted with the church colour.
        initialiseToolbar(
            navigationIcon = R.drawable.ic_arrow_back,
            title = "",
            tint = color(R.color.churchSpecificColor)
        )

        setUseFullscreen(true)
        setUseTintForLightStatusBar(false)

        // This button is handled inside the view by showing the share sheet, not through the
        // delegate.
        binding.informationTellOthersButton.setOnClickListener { shareSheet.show() }
        binding.informationLearnMoreItem.setOnClickListener { delegate.onLearnMoreButtonClicked() }
        binding.informationTellUsItem.setOnClickListener { delegate.onTellUsButtonClicked() }
        binding.informationInstagramButton.setOnClickListener { delegate.onInstagramButtonClicked() }
        binding.informationTwitterButton.setOnClickListener { delegate.onTwitterButtonClicked() }
        binding.informationFacebookButton.setOnClickListener { delegate.onFacebookButtonClicked() }
        binding.informationLinkedInButton.setOnClickListener { delegate.onLinkedInButtonClicked() }

        // The height is set to the status bar height, alongside the fullscreen mode turned on
        // above.
        binding.informationStatusBarView.layoutHeight = statusBarHeight

        loadImage()
        setTitleAndDescription()
        setVersion()
        // This is the first fill of the share sheet; the animated flag has no effect because
        // updateUI ignores it.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow goes to the same delegate call as the back button; super still
        // runs and its result is returned.
        if (item.itemId == android.R.id.home) delegate.onBackButtonClicked()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The animated flag is ignored; each call simply rebuilds the share sheet from the data
     * source.
     */
    override fun updateUI(animated: Boolean) = updateShareSheet()
}
