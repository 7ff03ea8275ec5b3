/*
 * Drives an Android screen for composing a new post or editing an existing one, working as a
 * passive view. Every displayed value is pulled on demand from dataSource, and every tap, text
 * change, menu choice or picker result is forwarded to delegate. onCreate inflates the layout,
 * wires listeners and renders once through updateUI. updateUI re-reads all state and redraws the
 * whole form, and it runs again from onCreateOptionsMenu once the finish menu item exists. Both
 * lateinit fields, dataSource and delegate, must be assigned before onCreate runs, because
 * onCreate reads them and an unset lateinit throws on access.
 */
package app.quanonex.church.post.creatoredit

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.contentView
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.setUseFullscreen
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.donkey.AndroidBug5497Workaround
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupListView
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewCreateOrEditPostBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.selectaction.GivingAction
import app.quanonex.church.main.giving.selectaction.SelectGivingActionViewImpl
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.post.PostContentType

class CreateOrEditPostViewImpl : DonkeyBaseActivity(), CreateOrEditPostView, SelectGroupListView.Delegate {

    override lateinit var dataSource: CreateOrEditPostView.DataSource
    override lateinit var delegate: CreateOrEditPostView.Delegate

    private lateinit var binding: ViewCreateOrEditPostBinding

    /**
     * Stays null until onCreateOptionsMenu runs. updateUI uses a safe call on it, so renders
     * before the menu exists simply skip enabling or disabling the finish action.
     */
    private var finishMenuItem: MenuItem? = null

    /**
     * None of these getters caches anything. Each read re-queries dataSource, so every updateUI
     * pass reflects whatever state dataSource holds at that moment.
     */
    private val canFinish get() = dataSource.canFinish()
    private val canSelectGivingAction get() = dataSource.canSelectGivingAction()
    private val canSelectMedia get() = dataSource.canSelectMedia()
    private val canSelectPdf get() = dataSource.canSelectPdf()
    private val church get() = dataSource.church()
    private val contentType get() = dataSource.contentType()
    private val group get() = dataSource.group()
    private val groups get() = dataSource.groups()
    private val imagesOrVideos get() = dataSource.imagesOrVideos()
    private val maxPdfSize get() = dataSource.maxPdfSize()
    private val message get() = dataSource.message()
    private val postStyle get() = dataSource.postStyle()
    private val webLinkPreviewResponse get() = dataSource.linkPreviewResponse()
    private val webLinkPreviewState get() = dataSource.linkPreviewState()
    private val isEditing get() = dataSource.isEditing

    /**
     * Created on first access, which is onCreate assigning its delegate. The bound reference
     * delegate::onGroupSelected captures the delegate object present at that moment, so
     * reassigning delegate later would not redirect group selections.
     */
    private val selectGroupListView by lazy {
        SelectGroupListView(this)
            .apply { onGroupSelected = this@CreateOrEditPostViewImpl.delegate::onGroupSelected }
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts. A result with no data, no selectedGivingAction
     * extra, or JSON that fails to parse is dropped silently, and the delegate is not called.
     */
    private val selectGivingActionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val intent = it.data ?: return@registerForActivityResult
        val selectedGivingAction = intent.getStringExtra("selectedGivingAction")
            ?.let {
                try {
                    moshi.adapter(GivingAction::class.java).fromJson(it)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
            }
            ?: return@registerForActivityResult
        delegate.onGivingActionSelected(selectedGivingAction)
    }

    /**
     * Parsing is one-shot. The extra is removed after every read, so the first access returns the
     * decoded parameters (or null on bad JSON), and any later access returns null.
     */
    override val parameters: CreateOrEditPostParameters? get() =
        intent?.extras?.getString("parameters")?.let {
            try {
                moshi.adapter(CreateOrEditPostParameters::class.java).fromJson(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }.also {
            intent?.removeExtra("parameters")
        }

    /**
     * The push transition is applied right after launching, so the giving-action picker opens with
     * the modal animation and its result comes back through selectGivingActionLauncher.
     */
    override fun navigateToSelectGivingActionPage() {
        selectGivingActionLauncher
            .launch(Intent(this, SelectGivingActionViewImpl::class.java))
        overridePendingTransition(ModalPushActivityTransition)
    }

    override val isSelectGroupVisible: Boolean
        get() = selectGroupListView.isVisible

    override val snackBarAnchor get() = binding.createOrEditPostBottomToolbar

    override fun hideSelectGroup() {
        selectGroupListView.hide()
    }

    /**
     * The keyboard is dismissed before the activity finishes with the modal pop transition.
     */
    override fun navigateBack() {
        hideKeyboard()
        finish(ModalPopActivityTransition)
    }

    override fun onBackButtonClicked() {
        this.delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewCreateOrEditPostBinding
            .inflate(layoutInflater)
            .also { setContentView(it.root) }
        val iconId = R.drawable.ic_close

        // Editing takes priority over the post style. For example, editing a post whose style is
        // WITH_CHARITIES still shows edit_post, and any other style that is not being edited falls
        // back to new_post.
        @StringRes val titleResource = when {
            isEditing -> R.string.edit_post
            postStyle == CreatePostStyle.WITH_CHARITIES -> R.string.share_charities
            postStyle == CreatePostStyle.WITH_FUNDRAISER -> R.string.share_fundraiser
            else -> R.string.new_post
        }
        initialiseToolbar(iconId, getString(titleResource))
        setUseFullscreen(true)
        selectGroupListView.delegate = this
        contentView.addView(selectGroupListView)
        AndroidBug5497Workaround.assistActivity(this)
        binding.createOrEditPostSelectGroupButtonView
            .setOnClickListener { delegate.onSelectGroupButtonClicked() }
        binding.createOrEditPostMessageTextField
            .onTextChangedListener = delegate::onMessageChanged
        binding.createOrEditPostMessageTextField.apply {
            isLinkifyEnabled = true
            canClickLinks = false
        }
        binding.createOrEditPostMessageTextField.requestFocusAndShowKeyboard()
        binding.createOrEditPostWebLinkPreview.apply {
            onLinkPreviewClicked = delegate::onLinkPreviewButtonClicked
            onDeleteWebLinkPreviewButtonClicked =
                delegate::onDeleteLinkPreviewButtonClicked
        }
        binding.createOrEditPostPdfView.apply {
            onPdfButtonClicked = delegate::onPdfButtonClicked
            onDeletePdfButtonClicked = delegate::onDeletePdfButtonClicked
        }
        binding.createOrEditPostImageOrVideoView.apply {
            onImageOrVideoButtonClicked = delegate::onImageOrVideoButtonClicked
            onDeleteImageOrVideoButtonClicked =
                delegate::onDeleteImageOrVideoButtonClicked
            onShowMoreImagesOrVideosButtonClicked = {
                delegate.onShowMoreMediaButtonClicked()
            }
        }
        binding.createOrEditPostGivingCharitiesView
            .onDeleteButtonClicked = delegate::onDeleteGivingViewButtonClicked
        binding.createOrEditPostGivingFundraiserView
            .onDeleteButtonClicked = delegate::onDeleteGivingViewButtonClicked
        // These two visibilities are set only here and not in updateUI. A change to the church's
        // giving setting after creation is therefore not reflected on screen.
        binding.createOrEditPostDividerView1.isVisible = church.isGivingEnabled
        binding.createOrEditPostSelectGivingActionButton.isVisible =
            church.isGivingEnabled
        binding.createOrEditPostSelectGivingActionButton.setOnClickListener {
            delegate.onSelectGivingActionButtonClicked()
        }
        binding.createOrEditPostSelectPdfButton.setOnClickListener {
            delegate.onSelectPdfButtonClicked()
        }
        binding.createOrEditPostSelectMediaButton.setOnClickListener {
            delegate.onChooseMediaButtonClicked()
        }
        binding.createOrEditPostRemainingSpaceView.setOnClickListener {
            binding.createOrEditPostMessageTextField.requestFocusAndShowKeyboard()
        }
        binding.createOrEditPostSharedPostView
            .onDeleteButtonClicked = delegate::onDeleteSharedPostButtonClicked
        binding.createOrEditPostSharedGroupView
            .onDeleteButtonClicked = delegate::onDeleteSharedGroupButtonClicked
        binding.createOrEditSharedDiscoverGroupsView.onDeleteButtonClicked =
            delegate::onDeleteSharedDiscoverGroupsButtonClicked

        // Keep the content below the status bar while drawing fullscreen
        doOnLayout {
            val statusBarHeight = this.statusBarHeight
            binding.createOrEditPostStatusBarView.layoutHeight = statusBarHeight
            binding.createOrEditPostContainer.marginTop = statusBarHeight
        }
        // This first render is not animated, and finishMenuItem is still null at this point, so
        // its enabled state is left for the render in onCreateOptionsMenu.
        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create_or_edit_post, menu)
        this.finishMenuItem = menu.findItem(R.id.finishMenuItem)
        // This second full refresh exists so the newly found finish item gets its enabled state
        // from canFinish.
        updateUI(animated = false)
        return true
    }

    /**
     * Both handled branches still fall through to the superclass, and its return value is what
     * gets reported back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.delegate.onBackButtonClicked()
            }

            R.id.finishMenuItem -> {
                // The keyboard is hidden before the delegate is told the user wants to finish the
                // post.
                hideKeyboard()
                this.delegate.onFinishButtonClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPdfSelected(localPdf: LocalPdf) {
        this.delegate.onLocalPdfSelected(localPdf)
    }

    override fun onPicturesOrVideosSelected(localImagesOrVideos: List<LocalImageOrVideo>) {
        this.delegate.onLocalVideosOrImagesSelected(localImagesOrVideos)
    }

    override fun showSelectGroup() {
        hideKeyboard()
        // The group list appears 100 ms after the keyboard is asked to hide. It is anchored to the
        // select-group button and to lastTouchDownPosition.
        contentView.postDelayed({
            selectGroupListView.show(
                binding.createOrEditPostSelectGroupButtonView,
                lastTouchDownPosition
            )
        }, 100L)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The transition skips the message field and the content container, so those two
            // change without animation while the rest of the form animates.
            beginDelayedTransition(
                ParallelAutoTransition().excludeTarget(
                    binding.createOrEditPostMessageTextField,
                    true
                ).excludeTarget(
                    binding.createOrEditPostContentContainer,
                    true
                )
            )
        }
        this.finishMenuItem?.isEnabled = this.canFinish
        this.selectGroupListView.groups = this.groups
        this.binding.createOrEditPostSelectGroupButtonView.updateWith(this.group)
        // The group can only be changed for a new post. While editing, the selector stays
        // disabled.
        this.binding.createOrEditPostSelectGroupButtonView.isEnabled = !isEditing
        // Clearing the media view before setting the list means each render rebuilds it from the
        // full current list rather than adding to what was shown before.
        this.binding.createOrEditPostImageOrVideoView.prepareForReuse()
        this.binding.createOrEditPostImageOrVideoView.setImagesAndVideos(
            this.imagesOrVideos,
            animate = true
        )
        this.binding.createOrEditPostWebLinkPreview.updateWith(
            webLinkPreviewState,
            this.webLinkPreviewResponse
        )
        // The text field is overwritten with dataSource's message on every render, so the stored
        // message must already include the user's latest typing.
        this.binding.createOrEditPostMessageTextField.setText(this.message)
        updatePdfView()
        updateCharitiesView()
        updateFundraiserView()
        updateSharedPostView()
        updateSharedGroupView()
        updateSharedDiscoverGroupsView()
        // The toolbar buttons are enabled or disabled independently, each by its own dataSource
        // check.
        updateBottomToolbar()
    }

    private fun updateBottomToolbar() {
        binding.createOrEditPostSelectGivingActionButton.isEnabled = canSelectGivingAction
        binding.createOrEditPostSelectPdfButton.isEnabled = canSelectPdf
        binding.createOrEditPostSelectMediaButton.isEnabled = canSelectMedia
    }

    /**
     * Charities and fundraiser views are mutually exclusive. For GIVING content, a null fundraiser
     * shows the charities view and a non-null one shows the fundraiser view. For any other content
     * type both views are hidden.
     */
    private fun updateCharitiesView() {
        val fundraiser = dataSource.fundraiser()
        binding.createOrEditPostGivingCharitiesView.isVisible =
            contentType == PostContentType.GIVING && fundraiser == null
    }

    private fun updateFundraiserView() {
        val fundraiser = dataSource.fundraiser()
        binding.createOrEditPostGivingFundraiserView.isVisible =
            contentType == PostContentType.GIVING && fundraiser != null
        if (fundraiser != null) {
            binding.createOrEditPostGivingFundraiserView.updateWith(fundraiser)
        }
    }

    /**
     * A locally picked PDF takes priority over an already attached one. Only the local PDF is
     * checked against maxPdfSize, while the attached one is passed false.
     */
    private fun updatePdfView() {
        val localPdf = dataSource.localPdf()
        val pdf = dataSource.pdf()
        binding.createOrEditPostPdfView.isVisible = localPdf != null || pdf != null
        if (localPdf != null) {
            binding.createOrEditPostPdfView.updateWith(localPdf, maxPdfSize)
        } else if (pdf != null) {
            binding.createOrEditPostPdfView.updateWith(pdf, false)
        }
    }

    private fun updateSharedDiscoverGroupsView() {
        binding.createOrEditSharedDiscoverGroupsView.isVisible =
            contentType == PostContentType.DISCOVER_GROUPS
    }

    /**
     * Visibility is decided by the ID, not by the loaded group. If sharedGroupId is set but
     * sharedGroup is still null, the view is shown and handed the null group.
     */
    private fun updateSharedGroupView() {
        val sharedGroup = dataSource.sharedGroup()
        val sharedGroupId = dataSource.sharedGroupId()
        binding.createOrEditPostSharedGroupView.isVisible = sharedGroupId != null
        if (sharedGroupId != null) {
            binding.createOrEditPostSharedGroupView.updateWith(sharedGroup, true)
        }
    }

    /**
     * Follows the same pattern as the shared group. A known sharedPostId shows the view even when
     * sharedPost has not loaded, and the view is always deletable and clickable and never shows
     * the original post.
     */
    private fun updateSharedPostView() {
        val sharedPost = dataSource.sharedPost()
        val sharedPostId = dataSource.sharedPostId()
        binding.createOrEditPostSharedPostView.isVisible = sharedPostId != null
        if (sharedPostId != null) {
            binding.createOrEditPostSharedPostView.updateWith(
                church = church,
                post = sharedPost,
                canDelete = true,
                showOriginalPost = false,
                clickable = true,
            )
        }
    }
}
