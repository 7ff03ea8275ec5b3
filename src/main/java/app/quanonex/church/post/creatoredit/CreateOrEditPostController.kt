/*
 * Runs the screen where a post is written or an existing one is edited, holding the whole draft
 * here: message, group, giving fundraiser, one local and one remote PDF, images and videos, shared
 * post or group, and a link preview. Fields are first seeded from the view's parameters and the
 * post they carry, and later from saved state. The controller is the view's data source and
 * delegate and also the link preview handler's delegate, so most actions change a field and then
 * call notifyDataChanged so the view reads everything back through the getters. The can* getters
 * keep attachment kinds mutually exclusive. Finishing copies the draft into a post, passes it to
 * the post repository and navigates to the main page.
 */
package app.quanonex.church.post.creatoredit

import android.content.res.Resources
import app.quanonex.church.api.BackendClient
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.choosemedia.toChooseMediaItems
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.linkpreview.LinkPreviewHandler
import app.quanonex.church.linkpreview.LinkPreviewRepository
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.main.giving.selectaction.GivingAction
import app.quanonex.church.main.giving.selectaction.postMessage
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.model.toLinkPreview
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.model.toUser
import app.quanonex.church.model.name
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.createConceptPost
import app.quanonex.church.post.sharedPost
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PostRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class CreateOrEditPostController(
    private val view: CreateOrEditPostView,
    private val church: Church,
    private val groupRepository: GroupRepository,
    private val postRepository: PostRepository,
    linkPreviewRepository: LinkPreviewRepository,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    CreateOrEditPostView.DataSource,
    CreateOrEditPostView.Delegate,
    LinkPreviewHandler.Delegate {

    /**
     * The parameters may be null, so every field seeded from them falls back to null, an empty
     * value or a NORMAL default.
     */
    private val parameters = view.parameters
    private var group: Group? = parameters?.group
    /**
     * This field is read only in onViewCreate, which opens the PDF or media picker for it and then
     * resets it to NORMAL.
     */
    private var createPostStyle: CreatePostStyle = parameters?.createPostStyle ?: CreatePostStyle.NORMAL
    private var fundraiser: PostFundraiser? = parameters?.fundraiser
    private var contentType: PostContentType = parameters?.contentType ?: PostContentType.NORMAL
    private var message: String? = parameters?.message
    /**
     * The handler is built with this controller as its delegate, and init assigns the delegate
     * again.
     */
    private val linkPreviewHandler = LinkPreviewHandler(linkPreviewRepository.linkPreviewApi, this)
    /**
     * This is filled from the post's first link preview or from onLinkPreviewUpdated. Together
     * with a state other than UNKNOWN, it blocks media, PDFs and giving.
     */
    private var linkPreviewResponse: LinkPreviewResponse? = null
    /**
     * At most one local PDF and one remote PDF are kept. Remote PDFs, videos and images come only
     * from an existing post via setPost.
     */
    private var localPdf: LocalPdf? = null
    private var localVideos: List<LocalVideo> = emptyList()
    private var localImages: List<LocalImage> = emptyList()
    private var post: Post? = null
    private var remotePdf: RemotePdf? = null
    private var videos: List<Video> = emptyList()
    private var images: List<Image> = emptyList()
    /**
     * Each shared object is paired with its id. The setters keep both in step, but setPost and
     * onViewRestore also write the id directly, so an id can be present without its object. The
     * has* checks look only at the id.
     */
    private var sharedGroup: SharedGroup? = null
    private var sharedGroupId: String? = null
    private var sharedPost: Post? = null
    private var sharedPostId: String? = null

    // State
    private var isFinishing = false

    /**
     * setPost runs before the shared group and post parameters, so explicit parameters override
     * the values copied from the post.
     */
    init {
        view.dataSource = this
        view.delegate = this
        linkPreviewHandler.delegate = this
        this.setPost(parameters?.post)
        parameters?.sharedGroup?.let { this.setSharedGroup(it) }
        parameters?.sharedPost?.let { this.setSharedPost(it) }
    }

    // Data source
    override fun church(): Church {
        return this.church
    }

    /**
     * Example: message "Hi" with an oversized local PDF gives hasMessage true and hasValidLocalPdf
     * false. The first clause fails, and the second needs no message, so finishing depends on some
     * other content. A blank message with a valid PDF passes the second clause.
     */
    private val canFinish: Boolean
        get() = (hasMessage && (!hasLocalPdf || hasValidLocalPdf)) ||
                (!hasMessage && hasValidLocalPdf) ||
                hasRemotePdf ||
                hasImagesOrVideos ||
                hasSharedPost ||
                hasSharedGroup ||
                hasSharedDiscoverGroups

    override fun canFinish(): Boolean {
        return canFinish
    }

    /**
     * Media cannot be combined with a PDF of either kind, a link preview, giving, or shared
     * content. The PDFs are checked by their fields directly.
     */
    private val canSelectImageAndVideo: Boolean
        get() = !hasSharedDiscoverGroups &&
                !hasSharedGroup &&
                !hasSharedPost &&
                localPdf == null &&
                remotePdf == null &&
                !hasWebLinkPreview &&
                !hasGivingInfo

    override fun canSelectMedia(): Boolean {
        return canSelectImageAndVideo
    }

    /**
     * An existing PDF is not checked here, so picking another one replaces it through
     * localPdfSelected.
     */
    private val canSelectPdf: Boolean
        get() = !hasSharedDiscoverGroups &&
                !hasSharedGroup &&
                !hasSharedPost &&
                !hasImagesOrVideos &&
                !hasWebLinkPreview &&
                !hasGivingInfo

    override fun canSelectPdf(): Boolean {
        return canSelectPdf
    }

    /**
     * Giving excludes media, PDFs, link previews and shared content.
     */
    private val canSelectGivingAction: Boolean
        get() = !hasSharedDiscoverGroups &&
                !hasSharedGroup &&
                !hasSharedPost &&
                !hasImagesOrVideos &&
                localPdf == null &&
                remotePdf == null &&
                !hasWebLinkPreview

    override fun canSelectGivingAction(): Boolean {
        return canSelectGivingAction
    }

    /**
     * An existing preview is not checked, so text changes keep reaching the handler while a
     * preview is shown.
     */
    private val canGetWebLinkPreview: Boolean
        get() = !hasSharedDiscoverGroups &&
                !hasSharedGroup &&
                !hasSharedPost &&
                !hasImagesOrVideos &&
                localPdf == null &&
                remotePdf == null &&
                !hasGivingInfo

    override fun contentType(): PostContentType {
        return contentType
    }

    override fun group(): Group? {
        return group
    }

    /**
     * The group whose _id matches the chosen group is returned as a copy with isSelected set, and
     * the others are returned as they are.
     */
    private val groupsWithPermissionToCreatePosts: List<Group>
        get() = groupRepository.myGroupsWithPermissionToCreatePosts.map { group ->
            val groupIsSelected = group._id == this.group?._id
            if (groupIsSelected) group.copy(isSelected = true) else group
        }

    override fun groups(): List<Group> {
        return groupsWithPermissionToCreatePosts
    }

    override fun fundraiser(): PostFundraiser? {
        return fundraiser
    }

    /**
     * The order is local videos, remote videos, local images, remote images. The gallery index is
     * taken from this same order.
     */
    private val allImagesAndVideos: List<ImageOrVideo>
        get() = localVideos + videos + localImages + images

    override fun imagesOrVideos(): List<ImageOrVideo> {
        return allImagesAndVideos
    }

    /**
     * With no post, both comparisons are false. The result is true for a post that is not a
     * concept or one flagged as editing.
     */
    override val isEditing: Boolean
        get() = this.post?.isConcept == false || this.post?.isEditing == true

    override fun linkPreviewResponse(): LinkPreviewResponse? {
        return linkPreviewResponse
    }

    override fun linkPreviewState(): LinkPreviewState {
        return linkPreviewHandler.state
    }

    override fun localPdf(): LocalPdf? {
        return this.localPdf
    }

    /**
     * This limit is used both when a PDF is picked and in hasValidLocalPdf.
     */
    override fun maxPdfSize(): Long {
        return BackendClient.MAX_PDF_SIZE
    }

    override fun message(): String? {
        return this.message
    }

    override fun pdf(): RemotePdf? {
        return this.remotePdf
    }

    override fun postStyle(): CreatePostStyle {
        return this.createPostStyle
    }

    override fun sharedGroup(): SharedGroup? {
        return this.sharedGroup
    }

    override fun sharedGroupId(): String? {
        return this.sharedGroupId
    }

    override fun sharedPost(): Post? {
        return this.sharedPost
    }

    override fun sharedPostId(): String? {
        return this.sharedPostId
    }

    // View delegate
    override fun onBackButtonClicked() {
        this.backButtonClicked()
    }

    override fun onChooseMediaButtonClicked() {
        this.navigateToChoosePhotoPage()
    }

    override fun onDeleteGivingViewButtonClicked() {
        this.deleteGiving()
    }

    override fun onDeleteImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo) {
        this.deleteImageOrVideo(imageOrVideo)
    }

    /**
     * The argument is ignored. The handler owns the preview, and the response field changes only
     * through onLinkPreviewUpdated.
     */
    override fun onDeleteLinkPreviewButtonClicked(linkPreview: LinkPreviewResponse?) {
        this.linkPreviewHandler.linkPreviewDeleted()
    }

    override fun onDeletePdfButtonClicked(pdf: Pdf) {
        this.pdfDeleted(pdf)
    }

    override fun onDeleteSharedDiscoverGroupsButtonClicked() {
        this.deleteSharedDiscoverGroups()
    }

    override fun onDeleteSharedGroupButtonClicked() {
        this.deleteSharedGroup()
    }

    override fun onDeleteSharedPostButtonClicked() {
        this.deleteSharedPost()
    }

    override fun onFinishButtonClicked() {
        this.notifyPostCreatedOrEditedAndNavigateBackIfPossible()
    }

    /**
     * This overwrites the typed message with the action's text. Switching to GIVING then disables
     * media, PDFs and link previews.
     */
    override fun onGivingActionSelected(givingAction: GivingAction) {
        this.fundraiser = givingAction.fundraiser
        this.contentType = PostContentType.GIVING
        this.message = givingAction.postMessage(this.resources)
        this.view.notifyDataChanged()
    }

    override fun onGroupSelected(group: Group) {
        this.groupSelected(group)
    }

    override fun onImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo) {
        this.navigateToFullscreenMediaGalleryPage(imageOrVideo)
    }

    override fun onLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse) {
        this.view.openUrl(linkPreviewResponse.url)
    }

    /**
     * Only the response is stored. The state is read from the handler in linkPreviewState().
     */
    override fun onLinkPreviewUpdated(state: LinkPreviewState, linkPreviewResponse: LinkPreviewResponse?) {
        this.linkPreviewResponse = linkPreviewResponse
        this.view.notifyDataChanged()
    }

    override fun onLocalPdfSelected(localPdf: LocalPdf) {
        this.localPdfSelected(localPdf)
    }

    /**
     * Both local lists are replaced by the picker result, split by type. Remote images and videos
     * stay as they are. The picker is opened with the current local items, so its result is the
     * full new selection.
     */
    override fun onLocalVideosOrImagesSelected(localImagesOrVideos: List<LocalImageOrVideo>) {
        this.localImages = localImagesOrVideos.filterIsInstance<LocalImage>()
        this.localVideos = localImagesOrVideos.filterIsInstance<LocalVideo>()
        this.view.notifyDataChanged()
    }

    override fun onMessageChanged(message: String) {
        this.messageChanged(message)
    }

    override fun onPdfButtonClicked(pdf: Pdf) {
        this.pdfButtonClicked(pdf)
    }

    override fun onSelectGivingActionButtonClicked() {
        this.view.navigateToSelectGivingActionPage()
    }

    override fun onSelectGroupButtonClicked() {
        this.view.showSelectGroup()
    }

    override fun onSelectPdfButtonClicked() {
        this.view.navigateToSelectPdfPage()
    }

    override fun onShowMoreMediaButtonClicked() {
        this.navigateToChoosePhotoPage()
    }

    /**
     * After the picker for the requested style opens, the style resets so it is not reopened. The
     * handler starts in SUCCEEDED only if a preview came from the post. Otherwise it starts in
     * UNKNOWN, which keeps hasWebLinkPreview false.
     */
    override fun onViewCreate() {
        super.onViewCreate()
        when (this.createPostStyle) {
            CreatePostStyle.WITH_PDF -> {
                this.view.navigateToSelectPdfPage()
            }
            CreatePostStyle.WITH_MEDIA -> {
                this.navigateToChoosePhotoPage()
            }
            else -> null
        }
        this.createPostStyle = CreatePostStyle.NORMAL

        val linkPreviewState = when (linkPreviewResponse) {
            null -> LinkPreviewState.UNKNOWN
            else -> LinkPreviewState.SUCCEEDED
        }
        this.linkPreviewHandler.initialise(
            state = linkPreviewState,
            linkPreviewResponse = linkPreviewResponse
        )

        this.view.notifyDataChanged()
    }

    override fun onViewResume() {
        super.onViewResume()
        // Groups are loaded on every resume unless the repository already has some.
        this.loadGroupsIfNeeded()
    }

    /**
     * setPost runs first, so the keys restored after it override the values it copied from the
     * saved post. A null post leaves the other fields unchanged.
     */
    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        post = savedState.get<Post>("post")
        this.setPost(post)
        group = savedState.get<Group>("group")
        createPostStyle = savedState.get<CreatePostStyle>("createPostStyle") ?: CreatePostStyle.NORMAL
        fundraiser = savedState.get<PostFundraiser>("fundraiser")
        contentType = savedState.get<PostContentType>("contentType") ?: PostContentType.NORMAL
        this.setSharedPost(savedState.get<Post>("sharedPost"))
        this.sharedPostId = savedState.get<String>("sharedPostId")
        this.setSharedGroup(savedState.get<SharedGroup>("sharedGroup"))
        this.sharedGroupId = savedState.get<String>("sharedGroupId")
        message = savedState.get<String>("message")
    }

    /**
     * Images, videos, PDFs and the link preview are not stored under their own keys. They come
     * back only through the saved post.
     */
    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.put("post", post)
        state.put("group", group)
        state.put("createPostStyle", createPostStyle)
        state.put("fundraiser", fundraiser)
        state.put("contentType", contentType)
        state.put("sharedPost", sharedPost)
        state.put("sharedPostId", sharedPostId)
        state.put("sharedGroup", sharedGroup)
        state.put("sharedGroupId", sharedGroupId)
        state.put("message", message)
    }

    // Private
    /* Actions */
    private fun backButtonClicked() {
        // An open group picker is closed first, and only otherwise does the screen navigate back.
        when (view.isSelectGroupVisible) {
            false -> view.navigateBack()
            else -> view.hideSelectGroup()
        }
    }

    /**
     * The message written by the giving action is kept when the fundraiser is removed.
     */
    private fun deleteGiving() {
        this.contentType = PostContentType.NORMAL
        this.fundraiser = null
        this.view.notifyDataChanged()
    }

    /**
     * List minus an element removes its first equal occurrence from the list that matches its
     * type.
     */
    private fun deleteImageOrVideo(imageOrVideo: ImageOrVideo) {
        when (imageOrVideo) {
            is Video -> this.videos = this.videos - imageOrVideo
            is Image -> this.images = this.images - imageOrVideo
            is LocalVideo -> this.localVideos = this.localVideos - imageOrVideo
            is LocalImage -> this.localImages = this.localImages - imageOrVideo
        }
        this.view.notifyDataChanged()
    }

    /**
     * Shared discover groups exist only as a content type, so switching back to NORMAL removes
     * them.
     */
    private fun deleteSharedDiscoverGroups() {
        this.contentType = PostContentType.NORMAL
        this.view.notifyDataChanged()
    }

    private fun deleteSharedGroup() {
        this.setSharedGroup(null)
        this.view.notifyDataChanged()
    }

    private fun deleteSharedPost() {
        this.setSharedPost(null)
        this.view.notifyDataChanged()
    }

    private fun groupSelected(group: Group) {
        this.group = group
        this.view.notifyDataChanged()
    }

    /**
     * This runs on the IO dispatcher. It returns early when myGroupsWithoutMyChurch is non-empty,
     * and load failures go to onErrorOccurred wrapped in a DonkeyError.
     */
    private fun loadGroupsIfNeeded() {
        launchWithSupervisorScope(Dispatchers.IO) {
            if (groupRepository.myGroupsWithoutMyChurch.isNotEmpty()) {
                return@launchWithSupervisorScope
            }
            try {
                this@CreateOrEditPostController.groupRepository.loadGroupsIfAllowed()
                this@CreateOrEditPostController.view.notifyDataChanged()
            } catch (e: Exception) {
                this@CreateOrEditPostController.onErrorOccurred(DonkeyError(e))
            }
        }
    }

    /**
     * The bitmap or exception is copied into whatever localPdf holds when the load ends. If the
     * PDF was deleted meanwhile, nothing is stored and no error is shown. The finally block
     * refreshes the view either way. A stored bitmap is what makes the PDF count as valid.
     */
    private fun loadPdfThumbnail(pdf: LocalPdf) {
        launchWithSupervisorScope {
            try {
                val bitmap = this@CreateOrEditPostController.view.loadThumbnail(pdf)
                val localPdf = this@CreateOrEditPostController.localPdf
                this@CreateOrEditPostController.localPdf =
                    localPdf?.copy(
                        bitmap = bitmap
                    )
            } catch (e: Exception) {
                val localPdf = this@CreateOrEditPostController.localPdf
                this@CreateOrEditPostController.localPdf =
                    localPdf?.copy(
                        exception = e
                    )
                if (this@CreateOrEditPostController.localPdf != null) {
                    this@CreateOrEditPostController.view.notifyErrorOccurred(ErrorMessageType.UNABLE_TO_OPEN_FILE)
                }
            } finally {
                this@CreateOrEditPostController.view.notifyDataChanged()
            }
        }
    }

    /**
     * The PDF is stored even when it is too large. In that case only the error is shown and no
     * thumbnail is loaded, so its bitmap stays null and hasValidLocalPdf stays false.
     */
    private fun localPdfSelected(pdf: LocalPdf) {
        this.localPdf = pdf
        when {
            pdf.size > this.maxPdfSize() -> this.view.notifyErrorOccurred(ErrorMessageType.FILE_TOO_LARGE)
            pdf.bitmap == null -> this.loadPdfThumbnail(pdf)
        }
        this.view.notifyDataChanged()
    }

    private fun messageChanged(message: String) {
        this.message = message
        // Text goes to the link preview handler only while no media, PDF, giving or shared content
        // is attached.
        if (this.canGetWebLinkPreview) {
            this.linkPreviewHandler.textChanged(message)
        }
        this.view.notifyDataChanged()
    }

    /**
     * Only local items are passed, so the picker starts with them already selected.
     */
    private fun navigateToChoosePhotoPage() {
        this.view.navigateToChooseMediaPage(
            ChooseMediaParameters(
                chooseMediaItems = (this.localVideos + this.localImages).toChooseMediaItems()
            )
        )
    }

    /**
     * indexOf uses equality and gives -1 when the item is not in the combined list.
     */
    private fun navigateToFullscreenMediaGalleryPage(imageOrVideo: ImageOrVideo) {
        this.view.navigateToFullscreenMediaGalleryPage(
            FullScreenMediaGalleryParameters(
                this.allImagesAndVideos.toFullscreenMediaItems(),
                this.allImagesAndVideos.indexOf(imageOrVideo),
                false
            )
        )
    }

    /**
     * When a group is given, its id is stored as the repository's selectedMyChurchGroupId before
     * moving to the MY_CHURCH tab with CLEAR_TOP.
     */
    private fun navigateToMainPage(groupToShow: Group? = null) {
        if (groupToShow != null) {
            this.groupRepository.selectedMyChurchGroupId = groupToShow._id
        }
        this@CreateOrEditPostController.view.navigateToMainPage(
            MainParameters(
                activeTab = MainView.Tab.MY_CHURCH
            ),
            TransitionType.MODAL_POP,
            IntentFlagType.CLEAR_TOP
        )
    }

    /**
     * Without a group, the picker opens and isFinishing stays false, so the user can pick and tap
     * again. From here on, the PDF and link preview become lists of zero or one item.
     */
    private fun notifyPostCreatedOrEditedAndNavigateBackIfPossible() {
        if (this.isFinishing) {
            return
        }

        val group = this.group
        if (group == null) {
            this.view.showSelectGroup()
            return
        }

        this.isFinishing = true
        val post = this.post
        val localPdf = this.localPdf
        val linkPreviewResponse = this.linkPreviewResponse

        val localPdfs = when {
            localPdf != null -> listOf(localPdf)
            else -> emptyList()
        }

        val linkPreviews = when {
            linkPreviewResponse != null -> listOf(linkPreviewResponse.toLinkPreview())
            else -> emptyList()
        }

        when {
            // An existing post is copied so its identity is kept, with isEditing forced to true.
            // Only this branch carries remote PDFs. A concept goes back as a concept, and any
            // other post is reported as edited.
            post != null -> {
                val remotePdf = this.remotePdf
                val remotePdfs = when {
                    remotePdf != null -> listOf(remotePdf)
                    else -> emptyList()
                }
                val conceptPost = post.copy(
                    isEditing = true,
                    contentType = this.contentType,
                    fundraiser = this.fundraiser,
                    sharedPostId = this.sharedPostId,
                    sharedPosts = listOfNotNull(this.sharedPost),
                    sharedGroupId = this.sharedGroupId,
                    sharedGroup = this.sharedGroup,
                    message = this.message,
                    images = this.images,
                    videos = this.videos,
                    pdfs = remotePdfs,
                    linkPreviews = linkPreviews,
                    localVideos = this.localVideos,
                    localImages = this.localImages,
                    localPdfs = localPdfs
                )
                when {
                    conceptPost.isConcept -> this.postRepository.notifyConceptPostCreatedOrEdited(conceptPost)
                    else -> this.postRepository.notifyPostEdited(conceptPost)
                }
                this.navigateToMainPage()
            }
            else -> {
                // With no signed-in user this returns with isFinishing already true, so later taps
                // also return early.
                val user = this.sessionRepository.signedInUser?.toUser() ?: return
                val conceptPost = createConceptPost(
                    group = group,
                    userId = user._id,
                    userName = user.name,
                    userImage = user.image,
                    fundraiser = this.fundraiser,
                    sharedPost = this.sharedPost,
                    sharedGroup = this.sharedGroup,
                    contentType = this.contentType,
                    message = this.message,
                    linkPreviews = linkPreviews,
                    localVideos = this.localVideos,
                    localImages = this.localImages,
                    localPdfs = localPdfs
                )
                this.postRepository.notifyConceptPostCreatedOrEdited(conceptPost)
                this.navigateToMainPage(groupToShow = group)
            }
        }
    }

    /**
     * Only local PDFs open the viewer, and a remote PDF tap does nothing.
     */
    private fun pdfButtonClicked(pdf: Pdf) {
        if (pdf is LocalPdf) {
            this.view.navigateToShowPdfPage(pdf)
        }
    }

    /**
     * Only the field for the PDF's kind is cleared.
     */
    private fun pdfDeleted(pdf: Pdf) {
        when (pdf) {
            is RemotePdf -> this.remotePdf = null
            is LocalPdf -> this.localPdf = null
        }
        this.view.notifyDataChanged()
    }

    /**
     * Every draft field is copied from the post, but only the first remote PDF, local PDF and link
     * preview are kept. A null value only clears post.
     */
    private fun setPost(value: Post?) {
        this.post = value
        if (value != null) {
            this.contentType = value.contentType
            this.fundraiser = value.fundraiser
            this.setSharedPost(value.sharedPost)
            this.sharedPostId = value.sharedPostId
            this.setSharedGroup(value.sharedGroup)
            this.sharedGroupId = value.sharedGroupId
            this.message = value.message
            this.remotePdf = value.pdfs.firstOrNull()
            this.localPdf = value.localPdfs.firstOrNull()
            this.videos = value.videos
            this.localVideos = value.localVideos
            this.images = value.images
            this.localImages = value.localImages
            this.linkPreviewResponse = value.linkPreviews.firstOrNull()?.toWebLinkPreviewResponse()
        }
    }

    /**
     * This keeps the id equal to the object's id, and null clears both.
     */
    private fun setSharedGroup(value: SharedGroup?) {
        this.sharedGroup = value
        this.sharedGroupId = value?.id
    }

    /**
     * This keeps the id equal to the post's id, and null clears both.
     */
    private fun setSharedPost(value: Post?) {
        this.sharedPost = value
        this.sharedPostId = value?.id
    }

    /* Derived values */
    private val hasGivingInfo: Boolean
        get() = contentType == PostContentType.GIVING

    /**
     * Remote items left from an edited post count here too, so they block PDFs and giving.
     */
    private val hasImagesOrVideos: Boolean
        get() = localVideos.isNotEmpty() ||
                localImages.isNotEmpty() ||
                videos.isNotEmpty() ||
                images.isNotEmpty()

    private val hasLocalPdf: Boolean
        get() = this.localPdf != null

    /**
     * The limit is inclusive, so a size equal to maxPdfSize passes. The PDF also needs a loaded
     * thumbnail bitmap.
     */
    private val hasValidLocalPdf: Boolean
        get() = this.hasLocalPdf &&
                (localPdf?.size ?: 0L) <= maxPdfSize() &&
                localPdf?.bitmap != null

    /**
     * The comparison with true turns a null message into false.
     */
    private val hasMessage: Boolean
        get() = this.message?.isNotNullOrBlank() == true

    private val hasRemotePdf: Boolean
        get() = this.remotePdf != null

    private val hasSharedDiscoverGroups: Boolean
        get() = this.contentType == PostContentType.DISCOVER_GROUPS

    /**
     * The check uses the id, so a restored id without its object still counts.
     */
    private val hasSharedGroup: Boolean
        get() = this.sharedGroupId != null

    private val hasSharedPost: Boolean
        get() = this.sharedPostId != null

    /**
     * A response stored while the handler is still UNKNOWN does not count as a preview.
     */
    private val hasWebLinkPreview: Boolean
        get() = this.linkPreviewResponse != null &&
                this.linkPreviewHandler.state != LinkPreviewState.UNKNOWN
}
