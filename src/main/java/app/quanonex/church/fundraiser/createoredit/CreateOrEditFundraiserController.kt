/*
 * Drives the screen for creating a new fundraiser or editing an existing one, holding the draft
 * name, description, media, PDF and link preview that the view reads back through the DataSource
 * overrides. View events arrive through the Delegate overrides, change that state and call
 * notifyDataChanged so the view redraws. On finish, local images, videos and PDFs are turned into
 * files through the view with progress reported into uploadInfo. The combined size is then
 * checked, and GivingRepository either updates the fundraiser or creates one. Only the name and
 * the fundraiser are kept across view save and restore.
 */
package app.quanonex.church.fundraiser.createoredit

import app.quanonex.church.api.BackendClient
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.choosemedia.toChooseMediaItems
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.CacheType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.donkey.FileTooLargeException
import app.quanonex.church.donkey.FilesTooLargeException
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.linkpreview.LinkPreviewHandler
import app.quanonex.church.linkpreview.LinkPreviewRepository
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Fundraiser
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.UploadInfo
import app.quanonex.church.model.Video
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.model.toLinkPreview
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class CreateOrEditFundraiserController(
    private val view: CreateOrEditFundraiserView,
    private val givingRepository: GivingRepository,
    linkPreviewRepository: LinkPreviewRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    CreateOrEditFundraiserView.DataSource,
    CreateOrEditFundraiserView.Delegate, LinkPreviewHandler.Delegate {

    /**
     * Non-null only when editing; setFundraiser copies its fields into the draft fields below, and
     * isEditing is derived from it.
     */
    private var fundraiser: Fundraiser? = null
    private var isLoading = false
    private var remotePdf: RemotePdf? = null
    private var linkPreviewResponse: LinkPreviewResponse? = null
    private var localPdf: LocalPdf? = null
    private var description = ""
    /**
     * May mix items already on the server with LocalImageOrVideo items picked on this device; the
     * local/non-local getters split them for upload.
     */
    private var imagesOrVideos = listOf<ImageOrVideo>()
    private var name: String? = null
    private val parameters = view.parameters
    private val linkPreviewHandler = LinkPreviewHandler(linkPreviewRepository.linkPreviewApi, this)
    private var uploadInfo = UploadInfo()

    /**
     * The name from parameters is set first, and setFundraiser then overwrites it with the
     * fundraiser's own name when one is passed.
     */
    init {
        view.dataSource = this
        view.delegate = this
        linkPreviewHandler.delegate = this
        name = parameters?.name
        setFundraiser(value = parameters?.fundraiser)
    }

    private fun createOrEditFundraiser() {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Copied into a local so the null check can smart-cast it; without a name the
            // coroutine returns before any loading state is shown.
            val name = this@CreateOrEditFundraiserController.name
            if (name == null) {
                return@launchWithSupervisorScope
            }
            setLoading(true)
            try {
                // A PDF counts as one file, otherwise each local image or video counts;
                // canSelectMedia and canSelectPdf normally keep a PDF and media from being chosen
                // together.
                uploadInfo = uploadInfo.copy(numberOfFilesToCompress = if (localPdf != null) 1 else localImagesOrVideos.size)
                view.notifyDataChanged()

                val compressProgressMap = mutableMapOf<Media, Int>()
                // The raw progress is stored per media so finished files can be counted, but the
                // displayed bar drops to 0 at 100 so the next file starts fresh. With two images,
                // the first reaching 100 gives numberOfCompressedFiles 1 and compressProgress 0.
                val onCompressProgressUpdated = { media: Media, progress: Int ->
                    val newProgress = if (progress == 100) 0 else progress
                    compressProgressMap[media] = progress
                    val count = compressProgressMap.entries.count { it.value == 100 }
                    uploadInfo = uploadInfo.copy(
                        numberOfCompressedFiles = count,
                        compressProgress = newProgress
                    )
                    view.notifyDataChanged()
                }
                val onUploadProgressUpdated = { progress: Int ->
                    uploadInfo = uploadInfo.copy(uploadProgress = progress)
                    view.notifyDataChanged()
                }

                val localImages = localImagesOrVideos.filterIsInstance<LocalImage>()
                val localVideos = localImagesOrVideos.filterIsInstance<LocalVideo>()
                val localPdfs = localPdf?.let { listOf(it) } ?: listOf()

                val imageFiles = view.localImagesToFiles(
                    cacheType = CacheType.FUNDRAISER_MEDIA,
                    localImages = localImages,
                    onCompressProgressUpdated = onCompressProgressUpdated
                )

                val videoFiles = view.localVideosToFiles(
                    cacheType = CacheType.FUNDRAISER_MEDIA,
                    localVideos = localVideos,
                    onCompressProgressUpdated = onCompressProgressUpdated
                )

                val pdfFiles = view.localPdfsToFiles(
                    cacheType = CacheType.FUNDRAISER_MEDIA,
                    localPdfs = localPdfs,
                    onCompressProgressUpdated = onCompressProgressUpdated
                )

                // Videos and PDFs add their thumbnail files to the total, so a file under the
                // limit on its own can still exceed it.
                val totalSize =
                    imageFiles.sumOf { it.length() } + videoFiles.sumOf { it.file.length() + it.thumbnailFile.length() } + pdfFiles.sumOf {
                        it.file.length() + it.thumbnailFile.length()
                    }
                // Limit for all files of one upload together
                if (totalSize > BackendClient.MAX_FILE_SIZE) {
                    // The plural exception is picked when more than one file is sent: for example
                    // one image plus one video hits the second branch. A single image, video or
                    // PDF gets FileTooLargeException.
                    when {
                        localImages.size > 1 || localVideos.size > 1 || localPdfs.size > 1 -> throw FilesTooLargeException()
                        localImages.size + localVideos.size > 1 -> throw FilesTooLargeException()
                        else -> throw FileTooLargeException()
                    }
                }

                val linkPreviews = linkPreviewResponse?.let { listOf(it.toLinkPreview()) } ?: listOf()

                // When editing, only non-local media and the kept remote PDF go into the copied
                // fundraiser, and new local files travel separately as upload files. The existing
                // _id is returned because the update result is not used. The name is passed only
                // on the create path.
                val fundraiserId = fundraiser?.let {
                    val pdfs = remotePdf?.let { listOf(it) } ?: listOf()
                    val updatedFundraiser = it.copy(
                        description = description,
                        images = nonLocalImagesOrVideos.filterIsInstance<Image>(),
                        videos = nonLocalImagesOrVideos.filterIsInstance<Video>(),
                        pdfs = pdfs,
                        linkPreviews = linkPreviews
                    )
                    givingRepository.updateFundraiser(
                        fundraiser = updatedFundraiser,
                        imageFiles = imageFiles,
                        videoFiles = videoFiles,
                        pdfFiles = pdfFiles,
                        onUploadProgress = onUploadProgressUpdated
                    )
                    updatedFundraiser._id
                } ?: givingRepository.createFundraiser(
                    name = name,
                    description = description,
                    imageFiles = imageFiles,
                    videoFiles = videoFiles,
                    pdfFiles = pdfFiles,
                    linkPreviews = linkPreviews,
                    onUploadProgress = onUploadProgressUpdated
                )._id
                // The compressed copies in the fundraiser media cache are cleared on both success
                // and failure.
                view.cleanMediaCache(CacheType.FUNDRAISER_MEDIA)
                view.navigateBack(fundraiserCreated = true, fundraiserId = fundraiserId)
            } catch (ex: Exception) {
                // Any Exception from compression, the size check or the repository ends up here,
                // so setLoading(false) below runs on both paths.
                onErrorOccurred(DonkeyError(ex))
                view.cleanMediaCache(CacheType.FUNDRAISER_MEDIA)
            }
            setLoading(false)
        }
    }

    /**
     * Needed because the name is read with the deprecated untyped Bundle get and cast to String.
     */
    @Suppress("DEPRECATION")
    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        // The name written by onViewSave is expected here; a bundle without it makes the non-null
        // assertion throw.
        name = (if (savedState.bundle.containsKey("name")) {
            savedState.bundle.get("name") as String
        } else null)!!
        // A JSON parse failure is printed and rethrown rather than hidden. A restored fundraiser
        // then resets the description, media, PDF and preview to its saved values.
        setFundraiser(value = savedState.bundle.getString("fundraiser", null)?.let { fundraiserJson ->
            try {
                moshi.adapter(Fundraiser::class.java).fromJson(fundraiserJson)
            } catch (ex: Exception) {
                ex.printStackTrace()
                throw ex
            }
        })
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        // Missing values are removed so an older key is not read back on restore.
        name?.let {
            state.bundle.putCharSequence("name", it)
        } ?: state.bundle.remove("name")
        fundraiser?.let {
            val adapter = moshi.adapter(Fundraiser::class.java)
            state.bundle.putString("fundraiser", adapter.toJson(it))
        } ?: state.bundle.remove("fundraiser")
    }

    private fun deleteImageOrVideo(imageOrVideo: ImageOrVideo) {
        imagesOrVideos -= imageOrVideo
        view.notifyDataChanged()
    }

    /**
     * && binds tighter than ||, so this is (description and any local PDF valid) or (no
     * description but a valid local PDF) or a remote PDF or any media. Example: text "Hi" with an
     * oversized local PDF and nothing else gives false, because the first two terms fail.
     */
    private val canFinish: Boolean
        get() = hasDescription && (!hasLocalPdf || hasValidLocalPdf) || !hasDescription && hasValidLocalPdf || hasRemotePdf || hasImagesOrVideos

    /**
     * Link previews, media and PDFs are mutually gated by these three getters, so only one kind of
     * attachment can be added at a time.
     */
    private val canGetWebLinkPreview: Boolean
        get() = imagesOrVideos.isEmpty() && localPdf == null && remotePdf == null

    private val canSelectMedia: Boolean
        get() = localPdf == null && remotePdf == null && !hasWebLinkPreview

    private val canSelectPdf: Boolean
        get() = imagesOrVideos.isEmpty() && !hasWebLinkPreview

    private val hasFundraiser: Boolean
        get() = fundraiser != null

    private val hasImagesOrVideos: Boolean
        get() = imagesOrVideos.isNotEmpty()

    private val hasLocalPdf: Boolean
        get() = localPdf != null

    private val hasRemotePdf: Boolean
        get() = remotePdf != null

    private val hasDescription: Boolean
        get() = description.isNotBlank()

    /**
     * Valid only once the size is within MAX_PDF_SIZE and loadPdfThumbnail has stored a bitmap; a
     * PDF whose thumbnail failed stays invalid.
     */
    private val hasValidLocalPdf: Boolean
        get() = hasLocalPdf && (localPdf?.size ?: 0L) <= BackendClient.MAX_PDF_SIZE && localPdf?.bitmap != null

    private val hasWebLinkPreview: Boolean
        get() = linkPreviewResponse != null

    override fun maxPdfSize(): Long = BackendClient.MAX_PDF_SIZE

    override fun localPdf(): LocalPdf? = localPdf

    private val localImagesOrVideos: List<LocalImageOrVideo>
        get() = imagesOrVideos.filterIsInstance<LocalImageOrVideo>()

    /**
     * Everything not picked locally, i.e. items loaded from an existing fundraiser.
     */
    private val nonLocalImagesOrVideos: List<ImageOrVideo>
        get() = imagesOrVideos.filterNot { it is LocalImageOrVideo }

    /**
     * On success the stored PDF gets the bitmap, which can make hasValidLocalPdf true. On failure
     * it keeps the exception, and the view is told either way.
     */
    private fun loadPdfThumbnail(pdf: LocalPdf) {
        launchWithSupervisorScope {
            try {
                val bitmap = view.loadThumbnail(pdf)
                this@CreateOrEditFundraiserController.localPdf = pdf.copy(bitmap = bitmap)
            } catch (ex: Exception) {
                localPdf = pdf.copy(exception = ex)
                view.notifyErrorOccurred(ErrorMessageType.UNABLE_TO_OPEN_FILE)
            } finally {
                view.notifyDataChanged()
            }
        }
    }

    private fun localPdfSelected(pdf: LocalPdf) {
        // Stored even when too large, so the view can still show it while canFinish stays false.
        this.localPdf = pdf
        // The size check comes first, so an oversized PDF never has its thumbnail loaded.
        when {
            pdf.size > BackendClient.MAX_PDF_SIZE -> {
                view.notifyErrorOccurred(ErrorMessageType.FILE_TOO_LARGE)
            }

            pdf.bitmap == null -> {
                loadPdfThumbnail(pdf)
            }
        }
        view.notifyDataChanged()
    }

    private fun messageChanged(message: String) {
        this.description = message
        // Text is passed to the link preview handler only while no media or PDF is attached.
        if (canGetWebLinkPreview) linkPreviewHandler.textChanged(text = message)
        view.notifyDataChanged()
    }

    private fun navigateBackIfPossible() {
        // Back is ignored while an upload is running.
        if (isLoading) return
        view.navigateBack(fundraiserCreated = isEditing)
    }

    private fun navigateToChoosePhotoPage() {
        // Only local picks are passed, so server-side items are not offered again in the picker.
        view.navigateToChooseMediaPage(
            parameters = ChooseMediaParameters(
                chooseMediaItems = localImagesOrVideos.toChooseMediaItems()
            )
        )
    }

    private fun navigateToFullscreenMediaGalleryPage(imageOrVideo: ImageOrVideo) {
        view.navigateToFullscreenMediaGalleryPage(parameters = FullScreenMediaGalleryParameters(
            mediaList = imagesOrVideos.toFullscreenMediaItems(),
            selectedMediaItemIndex = imagesOrVideos.indexOf(imageOrVideo)
        ))
    }

    private fun pdfDeleted(pdf: Pdf) {
        // Only the matching kind of PDF is cleared.
        if (pdf is RemotePdf) {
            this.remotePdf = null
        } else if (pdf is LocalPdf) {
            this.localPdf = null
        }
        view.notifyDataChanged()
    }

    private fun setFundraiser(value: Fundraiser?) {
        fundraiser = value
        // A null value leaves the draft as it is. Only the first PDF and first link preview are
        // kept, and images come before videos.
        value?.let { fundraiser ->
            name = fundraiser.name
            description = fundraiser.description.orEmpty()
            remotePdf = fundraiser.pdfs.firstOrNull()
            imagesOrVideos = fundraiser.images + fundraiser.videos
            linkPreviewResponse = fundraiser.linkPreviews.firstOrNull()?.toWebLinkPreviewResponse()
        }
    }

    private fun setLoading(value: Boolean) {
        isLoading = value
        uploadInfo = uploadInfo()
        view.notifyDataChanged()
    }

    override fun canFinish(): Boolean = canFinish

    override fun canSelectMedia(): Boolean = canSelectMedia

    override fun canSelectPdf(): Boolean = canSelectPdf

    override fun imagesOrVideos(): List<ImageOrVideo> = imagesOrVideos

    /**
     * Editing means a fundraiser was passed in or restored.
     */
    override val isEditing: Boolean
        get() = hasFundraiser

    override fun isLoading(): Boolean = isLoading

    override fun linkPreviewResponse(): LinkPreviewResponse? = linkPreviewResponse

    override fun linkPreviewState(): LinkPreviewState = linkPreviewHandler.state

    override fun description(): String = description

    override fun name(): String? = name

    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onChooseMediaButtonClicked() {
        navigateToChoosePhotoPage()
    }

    override fun onDeleteImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo) {
        deleteImageOrVideo(imageOrVideo = imageOrVideo)
    }

    override fun onDeletePdfButtonClicked(pdf: Pdf) {
        pdfDeleted(pdf = pdf)
    }

    override fun onDeleteWebLinkPreviewButtonClicked(webLinkPreviewResponse: LinkPreviewResponse?) {
        // The argument is not used; the handler clears its own preview.
        linkPreviewHandler.linkPreviewDeleted()
    }

    override fun onFinishButtonClicked() {
        createOrEditFundraiser()
    }

    override fun onDescriptionChanged(message: String) {
        messageChanged(message = message)
    }

    override fun onImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo) {
        navigateToFullscreenMediaGalleryPage(imageOrVideo = imageOrVideo)
    }

    /**
     * The state argument is not stored; the view reads the state from the handler through
     * linkPreviewState.
     */
    override fun onLinkPreviewUpdated(
        state: LinkPreviewState,
        linkPreviewResponse: LinkPreviewResponse?,
    ) {
        this.linkPreviewResponse = linkPreviewResponse
        view.notifyDataChanged()
    }

    override fun onLocalPdfSelected(localPdf: LocalPdf) {
        localPdfSelected(pdf = localPdf)
    }

    override fun onLocalVideosOrImagesSelected(localImagesOrVideos: List<LocalImageOrVideo>) {
        // The new selection replaces earlier local picks, while server items are kept at the
        // front.
        imagesOrVideos = nonLocalImagesOrVideos + localImagesOrVideos
        view.notifyDataChanged()
    }

    /**
     * Remote PDFs open nothing here; only local ones are shown.
     */
    override fun onPdfButtonClicked(pdf: Pdf) {
        (pdf as? LocalPdf)?.let { view.navigateToShowPdfPage(localPdf = it) }
    }

    override fun onSelectPdfButtonClicked() {
        view.navigateToSelectPdfPage()
    }

    override fun onShowMoreMediaButtonClicked() {
        navigateToChoosePhotoPage()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // Without a name from parameters or restored state the screen closes at once.
        name ?: view.navigateBack(fundraiserCreated = isEditing)
        val state =
            if (linkPreviewResponse != null) LinkPreviewState.SUCCEEDED else LinkPreviewState.UNKNOWN
        linkPreviewHandler.initialise(state = state, linkPreviewResponse = linkPreviewResponse)
    }

    override fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse) {
        view.openUrl(url = linkPreviewResponse.url)
    }

    override fun pdf(): RemotePdf? = remotePdf

    override fun uploadInfo() = uploadInfo
}
