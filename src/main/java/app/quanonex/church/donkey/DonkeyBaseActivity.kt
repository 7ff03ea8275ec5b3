/*
 * Carries out DonkeyView requests with Android APIs. Each message request becomes an action object
 * passed to onUiThread. Each navigation request turns its parameters into JSON with moshi and
 * starts the target activity with a transition. Media are copied from content URIs into a cache
 * subdirectory per CacheType, then compressed and given thumbnails. Picked media and PDFs arrive
 * through activity result launchers created at construction and are handed to open callbacks that
 * subclasses override. The snackbars are built lazily, once each, and reused.
 */
package app.quanonex.church.donkey

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import app.quanonex.church.Application
import app.quanonex.church.R
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.choosemedia.getChooseMediaLauncher
import app.quanonex.church.common.extension.android.ChoosePdfIntent
import app.quanonex.church.common.extension.android.OpenAppSettingsIntent
import app.quanonex.church.common.extension.android.OpenBrowserIntent
import app.quanonex.church.common.extension.android.ShowPdfIntent
import app.quanonex.church.common.extension.android.findFile
import app.quanonex.church.common.extension.android.graphics.thumbnailForPdf
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.graphics.toFile
import app.quanonex.church.common.extension.java.io.copyToDirectory
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.mvc.BaseActivity
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.FadeActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.giving.history.GivingHistoryParameters
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Comment
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.MimeType
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.post.Post
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.user.detail.UserDetailParameters
import app.quanonex.church.webview.WebViewParameters
import com.google.android.material.snackbar.Snackbar
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import app.quanonex.church.appupdate.AppUpdateViewImpl
import app.quanonex.church.choosemedia.ChooseMediaViewImpl
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryViewImpl
import app.quanonex.church.group.detail.GroupDetailViewImpl
import app.quanonex.church.group.edit.CreateOrEditGroupViewImpl
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.giving.history.GivingHistoryActivity
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionActivity
import app.quanonex.church.post.creatoredit.CreateOrEditPostViewImpl
import app.quanonex.church.post.detail.PostDetailViewImpl
import app.quanonex.church.search.SearchActivity
import app.quanonex.church.user.detail.UserDetailViewImpl
import app.quanonex.church.user.profile.UserProfileActivity
import app.quanonex.church.webview.WebViewImpl
import app.quanonex.church.welcome.WelcomeViewImpl

/**
 * Base activity of the screens: implements [DonkeyView] with the helper actions of this package.
 * Messages show as snackbars over the content, above [snackBarAnchor]; media are converted to files
 * in a cache directory per [CacheType].
 */
abstract class DonkeyBaseActivity : BaseActivity(), DonkeyView {

    /** The view snackbars are shown in, and the view they are shown above (null: the bottom of the screen). */
    open val snackBarContainer: View get() = findViewById(android.R.id.content)
    /**
     * Read when each snackbar is first built, so an overriding subclass must have these views
     * ready by the first message.
     */
    open val snackBarAnchor: View? get() = null

    /**
     * Built on first use and then reused; its indefinite duration keeps it up until it is
     * dismissed.
     */
    val internetConnectionSnackbar by lazy {
        snackbar(getString(R.string.message_no_internet_connection), Snackbar.LENGTH_INDEFINITE)
    }
    /**
     * Built once with empty text and a long duration; the same instance serves every error
     * message.
     */
    val errorSnackbar by lazy { snackbar("", Snackbar.LENGTH_LONG) }
    /**
     * A separate instance from errorSnackbar, so informative and error messages do not share one
     * Snackbar.
     */
    val informativeSnackbar by lazy { snackbar("", Snackbar.LENGTH_LONG) }

    /** The dialog telling that the session ended, while it is shown. */
    var sessionInvalidatedDialog: AlertDialog? = null

    /**
     * Created while the activity is constructed, since result launchers must be registered before
     * the activity starts; the two open callbacks receive what the choose media page returns.
     */
    private val chooseMediaLauncher =
        getChooseMediaLauncher(::onPicturesOrVideosSelected, ::onPictureSelectedAndCropped)

    /**
     * A cancelled pick, or a result without a URI, does nothing; otherwise the PDF is handled in a
     * coroutine started with launch.
     */
    private val selectPdfLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { launch { handleSelectedPdf(it) } }
        }

    /**
     * The anchor lifts the snackbar above that view; a null anchor leaves it at the bottom of the
     * container.
     */
    private fun snackbar(text: String, duration: Int) =
        Snackbar.make(snackBarContainer, text, duration).setAnchorView(snackBarAnchor)

    /**
     * Null parameters stay null instead of being serialised; the reified type picks the moshi
     * adapter for the declared class.
     */
    private inline fun <reified T : Any> json(parameters: T?) =
        parameters?.let { moshi.adapter(T::class.java).toJson(it) }

    /**
     * Each CacheType gets its own subdirectory, named after cacheType.name and created on demand;
     * cleanMediaCache deletes the same path.
     */
    private fun mediaCacheDir(cacheType: CacheType) = File(cacheDir, cacheType.name).apply { mkdirs() }

    /**
     * Computed on every read, so the directory is made again after cleanUserOrGroupPictureCache
     * deleted it.
     */
    private val pictureCacheDir get() = File(cacheDir, "picture").apply { mkdirs() }

    /**
     * From Q (Android 10) on, the MediaStore Downloads collection; before that, the general
     * external files collection, where insertFile sets the file path itself.
     */
    private val downloads: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Downloads.EXTERNAL_CONTENT_URI
        else MediaStore.Files.getContentUri("external")

    /**
     * The stream is closed by use; a provider that returns no stream gives a FileNotFoundException
     * carrying the file name.
     */
    private fun copyToDirectory(uri: Uri, dir: File, name: String) =
        contentResolver.openInputStream(uri)?.use { it.copyToDirectory(dir, name) } ?: throw FileNotFoundException(name)

    /**
     * Only PNG keeps its format; every other MIME type is re-encoded as JPEG, which has no
     * transparency.
     */
    private fun LocalImage.compressFormat() =
        if (mimeType == MimeType.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG

    // region Picked media
    /** Called with the pictures or videos picked on the choose media page. */
    open fun onPicturesOrVideosSelected(localImagesOrVideos: List<LocalImageOrVideo>) {}

    /** Called with the picture picked and cropped on the choose media page. */
    open fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {}

    /** Called with the PDF picked on the select PDF page. */
    open fun onPdfSelected(localPdf: LocalPdf) {}

    /** The picked PDF's name and size, or null when the provider knows nothing of it. */
    suspend fun getLocalPdf(uri: Uri): LocalPdf? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, as a provider query can block; a null cursor gives null, and
        // use closes the cursor in every case.
        contentResolver.query(uri, null, null, null, null)?.use {
            // Only the first row is read; getColumnIndexOrThrow throws IllegalArgumentException
            // when the provider has no name or size column.
            if (!it.moveToFirst()) null
            else LocalPdf(
                name = it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)),
                uri = uri,
                size = it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)),
            )
        }
    }

    /** A new entry in the device's downloads, named [name]. */
    fun insertFile(name: String): Uri? = contentResolver.insert(downloads, ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        // Before Q the row's DATA column is set to a path in the public Downloads directory; from
        // Q on only the display name is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            put(MediaStore.MediaColumns.DATA, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name).path)
        }
    })
    // endregion

    // region Messages
    fun showErrorMessageIfPossible(message: String, buttonType: MessageButtonType?, callback: (() -> Unit)?) =
        onUiThread(ShowErrorMessageAction(this, buttonType, message, callback))

    /**
     * Like every message method here, it builds an action with this activity and hands it to
     * onUiThread.
     */
    fun showInformativeMessageIfPossible(message: String, buttonType: MessageButtonType?, callback: (() -> Unit)?) =
        onUiThread(ShowInformativeMessageAction(this, buttonType, message, callback))

    override fun notifyErrorOccurred(messageType: ErrorMessageType?, exception: Exception?, buttonType: MessageButtonType?, callback: (() -> Unit)?) =
        onUiThread(NotifyErrorOccurredAction(exception, this, messageType, buttonType, callback))

    /**
     * The vararg strings reach the action as one array.
     */
    override fun notifyInformationMessage(informationMessageType: InformationMessageType, vararg parameters: String, messageButtonType: MessageButtonType?, callback: (() -> Unit)?) =
        onUiThread(NotifyInformationMessageAction(informationMessageType, this, parameters, messageButtonType, callback))

    override fun notifyInternetConnectionStateChanged(isConnected: Boolean) =
        onUiThread(NotifyInternetConnectionStateChangedAction(isConnected, this))

    override fun notifySessionInvalidated() = onUiThread(NotifySessionInvalidatedAction(this))
    // endregion

    // region Navigation
    override fun navigateToAppSettingsPage() = startActivity(OpenAppSettingsIntent(this))

    /**
     * Each page below gets its parameters as JSON, or none when they are null, and leaves starting
     * it to the startActivity extension; some pages use the caller's transition, others a fixed
     * one.
     */
    override fun navigateToAskOrEnablePushPermissionPage(parameters: AskOrEnablePushPermissionParameters?, transitionType: TransitionType?) =
        startActivity(AskOrEnablePushPermissionActivity::class, json(parameters), transitionType)

    /**
     * Started through the launcher rather than startActivity, so the result reaches
     * onPicturesOrVideosSelected or onPictureSelectedAndCropped.
     */
    override fun navigateToChooseMediaPage(parameters: ChooseMediaParameters?) {
        chooseMediaLauncher.launch(Intent(this, ChooseMediaViewImpl::class.java).putParameters(json(parameters)))
        // Applied right after the launch, because launching through the launcher takes no
        // transition.
        overridePendingTransition(ModalPushActivityTransition)
    }

    /**
     * Always a modal push, like the create or edit post page.
     */
    override fun navigateToCreateGroupPage() =
        startActivity(CreateOrEditGroupViewImpl::class, transitionType = TransitionType.MODAL_PUSH)

    override fun navigateToCreateOrEditPostPage(parameters: CreateOrEditPostParameters) =
        startActivity(CreateOrEditPostViewImpl::class, json(parameters), TransitionType.MODAL_PUSH)

    /**
     * Fades instead of sliding.
     */
    override fun navigateToFullscreenMediaGalleryPage(parameters: FullScreenMediaGalleryParameters) =
        startActivity(FullscreenMediaGalleryViewImpl::class, json(parameters), TransitionType.FADE)

    override fun navigateToGivingHistoryPage(parameters: GivingHistoryParameters?, transitionType: TransitionType?) =
        startActivity(GivingHistoryActivity::class, json(parameters), transitionType)

    /**
     * The extra flag is passed through to the intent, as for the main page.
     */
    override fun navigateToGroupDetailPage(parameters: GroupDetailParameters?, transitionType: TransitionType?, extraFlag: IntentFlagType?) =
        startActivity(GroupDetailViewImpl::class, json(parameters), transitionType, extraFlag)

    override fun navigateToMainPage(mainParameters: MainParameters?, transitionType: TransitionType?, intentFlagType: IntentFlagType?) =
        startActivity(MainViewImpl::class, json(mainParameters), transitionType, intentFlagType)

    override fun navigateToPostDetailPage(parameters: PostDetailParameters, transitionType: TransitionType?) =
        startActivity(PostDetailViewImpl::class, json(parameters), transitionType)

    override fun navigateToSearchPage(transitionType: TransitionType?) =
        startActivity(SearchActivity::class, transitionType = transitionType)

    /**
     * The chosen PDF comes back through selectPdfLauncher.
     */
    override fun navigateToSelectPdfPage() = selectPdfLauncher.launch(ChoosePdfIntent())

    /**
     * Shows the local copy through openPdf, so a missing PDF viewer is handled the same way.
     */
    override fun navigateToShowPdfPage(localPdf: LocalPdf) = openPdf(localPdf.uri)

    /**
     * Unlike the other pages, this one gets a controller preparation handler instead of JSON, and
     * a transition object instead of a TransitionType.
     */
    override fun navigateToUpdateAppPage(controllerPreparationHandler: (Any) -> Unit) =
        startActivity(AppUpdateViewImpl::class, controllerPreparationHandler, FadeActivityTransition)

    override fun navigateToUserDetailPage(parameters: UserDetailParameters, transitionType: TransitionType) =
        startActivity(UserDetailViewImpl::class, json(parameters), transitionType)

    override fun navigateToUserProfilePage(transitionType: TransitionType?) =
        startActivity(UserProfileActivity::class, transitionType = transitionType)

    override fun navigateToWebPage(parameters: WebViewParameters, transitionType: TransitionType?) =
        startActivity(WebViewImpl::class, json(parameters), transitionType)

    /** Starts over at the welcome page, on a new task. */
    override fun navigateToWelcomePage() =
        startActivity(WelcomeViewImpl::class, type = IntentFlagType.CLEAR_TASK_AND_NEW_TASK)

    /**
     * Opens the URL outside the app, without a transition.
     */
    override fun openUrl(url: String) = startActivity(OpenBrowserIntent(url))

    override fun openPdf(uri: Uri) {
        try {
            startActivity(ShowPdfIntent(uri))
        } catch (exception: ActivityNotFoundException) {
            // When no installed app can show PDFs, startActivity throws ActivityNotFoundException,
            // which becomes an UNABLE_TO_OPEN_FILE error message.
            notifyErrorOccurred(ErrorMessageType.UNABLE_TO_OPEN_FILE, exception)
        }
    }
    // endregion

    // region Permissions and notifications
    override fun hasPermission(permission: AndroidPermission) = hasAndroidPermission(permission)

    /**
     * Suspends until the user answers and returns whether the permission was granted.
     */
    override suspend fun askPermission(permission: AndroidPermission) = AskPermissionCoroutine(this, permission)()

    override suspend fun askPermissionDownloadAndShowToast(title: String, url: String) {
        // Downloads only when write access is granted; after a refusal nothing more happens here.
        if (askPermission(AndroidPermission.WRITE_EXTERNAL_STORAGE)) downloadAndShowToast(title, url)
    }

    /**
     * Both flags are kept on the app's Application subclass, shared by every activity.
     */
    override fun isMainPageActive() = (application as Application).isMainActivityActive

    override fun isMainPageCreated() = (application as Application).isMainActivityCreated

    /**
     * Clears every notification this app has posted.
     */
    override fun cancelAllPushNotifications() = NotificationManagerCompat.from(this).cancelAll()

    override fun cancelPushNotification(notificationIdentifier: Int?) {
        // A null identifier cancels nothing.
        notificationIdentifier?.let { NotificationManagerCompat.from(this).cancel(it) }
    }

    /** Comment notifications are identified like the others: by the hash of their ids and type. */
    override fun cancelCommentPushNotification(post: Post, comment: Comment) =
        cancelPushNotification("${post.id}${comment._id}${NotificationType.COMMENT_ON_POST}".hashCode())
    // endregion

    // region Files
    override suspend fun localImagesToFiles(cacheType: CacheType, localImages: List<LocalImage>, onCompressProgressUpdated: (Media, Int) -> Unit): List<File> =
        localImages.map { localImage ->
            onCompressProgressUpdated(localImage, 0)
            // Images are handled one after another; an exception in any step ends the whole call
            // with that exception, and the later images are not converted.
            val dir = mediaCacheDir(cacheType)
            // The copy is made on the IO dispatcher, so the compressor reads a plain file instead
            // of the content URI.
            val file = withContext(Dispatchers.IO) { copyToDirectory(localImage.uri, dir, localImage.name) }
            // The result is written as compressed_ plus the name, next to the uncompressed copy;
            // progress is reported only as 0 before and 100 after.
            Compressor.compress(this, file, compressionPatch = CompressImageToFileAction(localImage.compressFormat(), dir, "compressed_${localImage.name}"))
                .also { onCompressProgressUpdated(localImage, 100) }
        }

    override suspend fun localVideosToFiles(cacheType: CacheType, localVideos: List<LocalVideo>, onCompressProgressUpdated: (Media, Int) -> Unit): List<LocalVideoFile> =
        localVideos.map { localVideo ->
            val dir = mediaCacheDir(cacheType)
            // The coroutine reports progress as a number, turned into an Int for the callback; a
            // null result means no file, and the video fails with FileNotFoundException.
            val file = CompressVideoCoroutine(dir, localVideo, this) { onCompressProgressUpdated(localVideo, it.toInt()) }()
                ?: throw FileNotFoundException(localVideo.name)
            // The createVideoThumbnail call taking a path and kind is deprecated, hence the
            // suppression; a null thumbnail also fails the video.
            @Suppress("DEPRECATION")
            val thumbnail = ThumbnailUtils.createVideoThumbnail(file.path, MediaStore.Images.Thumbnails.MINI_KIND)
                ?: throw FileNotFoundException(localVideo.name)
            // The thumbnail is written into the same directory as a JPEG named thumbnail_ plus the
            // video's name plus .jpg.
            LocalVideoFile(file, thumbnail.toFile(dir, "thumbnail_${localVideo.name}.jpg", Bitmap.CompressFormat.JPEG))
        }

    override suspend fun localPdfsToFiles(cacheType: CacheType, localPdfs: List<LocalPdf>, onCompressProgressUpdated: (Media, Int) -> Unit): List<LocalPdfFile> =
        localPdfs.map { localPdf ->
            onCompressProgressUpdated(localPdf, 0)
            val dir = mediaCacheDir(cacheType)
            val file = withContext(Dispatchers.IO) { copyToDirectory(localPdf.uri, dir, localPdf.name) }
            // A thumbnail already held by the LocalPdf is reused; otherwise one is rendered from
            // the PDF's URI. Either way it is stored as a PNG.
            val thumbnail = (localPdf.bitmap ?: loadThumbnail(localPdf))
                .toFile(dir, "thumbnail_${localPdf.name}.png", Bitmap.CompressFormat.PNG)
            onCompressProgressUpdated(localPdf, 100)
            LocalPdfFile(file, thumbnail)
        }

    override fun cleanMediaCache(cacheType: CacheType) {
        // Removes the subdirectory with everything in it; mediaCacheDir makes it again on next
        // use.
        File(cacheDir, cacheType.name).deleteRecursively()
    }

    override fun cleanUserOrGroupPictureCache() {
        // Reading pictureCacheDir first creates the directory if absent, then it is deleted; the
        // next read makes it again.
        pictureCacheDir.deleteRecursively()
    }

    override suspend fun loadThumbnail(localPdf: LocalPdf) = thumbnailForPdf(this, localPdf.uri)

    override suspend fun photoToFile(localImage: LocalImage, imageUri: Uri): File {
        // The original is copied as original_ plus the name, and the compressed result takes the
        // plain name, so the two never share a file.
        val file = withContext(Dispatchers.IO) { copyToDirectory(imageUri, pictureCacheDir, "original_${localImage.name}") }
        return Compressor.compress(this, file, compressionPatch = CompressImageToFileAction(localImage.compressFormat(), pictureCacheDir, localImage.name))
    }

    override suspend fun photoToThumbnailFile(localImage: LocalImage, imageUri: Uri): File {
        val file = withContext(Dispatchers.IO) { copyToDirectory(imageUri, pictureCacheDir, "original_${localImage.name}") }
        // The compression settings are the same as in photoToFile; only the output name differs,
        // with a thumbnail_ prefix.
        return Compressor.compress(this, file, compressionPatch = CompressImageToFileAction(localImage.compressFormat(), pictureCacheDir, "thumbnail_${localImage.name}"))
    }

    /** The copy of the PDF saved by [saveFile] earlier, if any. */
    override fun pdfUri(remotePdf: RemotePdf): Uri? = contentResolver.findFile(downloads, remotePdf.key)

    /**
     * The named arguments key and stream do not match this method's parameters, so the call
     * resolves to another saveFile rather than to itself.
     */
    override suspend fun saveFile(inputStream: InputStream, key: String) = saveFile(key = key, stream = inputStream)
    // endregion
}
