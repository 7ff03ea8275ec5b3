/*
 * Declares, without implementing, what its callers can ask of the Android screen layer: moving
 * between pages, showing error and information messages, turning picked PDFs, images and videos
 * into files, clearing caches and push notifications, checking and asking for permissions, and
 * opening or saving files and URLs. Most navigation methods take optional parameters and a
 * TransitionType that defaults to null, while a few pages require their parameters. Work that may
 * wait on input, output or the user is declared suspend, so callers must run it from a coroutine.
 */
package app.quanonex.church.donkey

import android.graphics.Bitmap
import android.net.Uri

import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.mvc.MvcView
import app.quanonex.church.common.ui.ObservableLifecycleView
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.giving.history.GivingHistoryParameters
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Comment
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.post.Post
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.user.detail.UserDetailParameters
import app.quanonex.church.webview.WebViewParameters

import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Also inherits the MvcView and ObservableLifecycleView contracts, so an implementer must satisfy
 * both.
 */
interface DonkeyView : MvcView, ObservableLifecycleView {

    fun navigateToAppSettingsPage()

    fun navigateToAskOrEnablePushPermissionPage(parameters: AskOrEnablePushPermissionParameters? = null, transitionType: TransitionType? = null)

    fun navigateToChooseMediaPage(parameters: ChooseMediaParameters? = null)

    fun navigateToCreateGroupPage()

    fun navigateToCreateOrEditPostPage(parameters: CreateOrEditPostParameters)

    fun navigateToFullscreenMediaGalleryPage(parameters: FullScreenMediaGalleryParameters)

    fun navigateToGivingHistoryPage(parameters: GivingHistoryParameters? = null, transitionType: TransitionType? = null)

    /**
     * extraFlag defaults to null like the other arguments, so the group page can be opened with no
     * arguments at all.
     */
    fun navigateToGroupDetailPage(parameters: GroupDetailParameters? = null, transitionType: TransitionType? = null, extraFlag: IntentFlagType? = null)

    /**
     * Its parameter names, mainParameters and intentFlagType, differ from those of the other
     * navigation methods, which matters for callers using named arguments.
     */
    fun navigateToMainPage(mainParameters: MainParameters? = null, transitionType: TransitionType? = null, intentFlagType: IntentFlagType? = null)

    fun navigateToPostDetailPage(parameters: PostDetailParameters, transitionType: TransitionType? = null)

    fun navigateToSearchPage(transitionType: TransitionType? = null)

    fun navigateToSelectPdfPage()

    fun navigateToShowPdfPage(localPdf: LocalPdf)

    /**
     * The handler receives the update page's controller, to prepare it.
     */
    fun navigateToUpdateAppPage(controllerPreparationHandler: (Any) -> Unit)

    /**
     * The transition type has no default here, unlike in the other navigation methods, so every
     * caller must pass one.
     */
    fun navigateToUserDetailPage(parameters: UserDetailParameters, transitionType: TransitionType)

    fun navigateToUserProfilePage(transitionType: TransitionType? = null)

    fun navigateToWebPage(parameters: WebViewParameters, transitionType: TransitionType? = null)

    fun navigateToWelcomePage()

    fun notifyInternetConnectionStateChanged(isConnected: Boolean)

    fun notifySessionInvalidated()

    /**
     * Only messageType must be given, and even it may be null; exception, button and callback
     * default to null.
     */
    fun notifyErrorOccurred(messageType: ErrorMessageType?, exception: Exception? = null, buttonType: MessageButtonType? = null, callback: (() -> Unit)? = null)

    /**
     * The parameters hold the values put into the message text for the given type; none means the
     * message takes no values.
     */
    fun notifyInformationMessage(informationMessageType: InformationMessageType, vararg parameters: String, messageButtonType: MessageButtonType? = null, callback: (() -> Unit)? = null)

    /**
     * Only this conversion declares IOException, so Java callers must handle it; the progress
     * callback receives each item and its progress in percent.
     */
    @Throws(IOException::class)
    suspend fun localPdfsToFiles(cacheType: CacheType, localPdfs: List<LocalPdf>, onCompressProgressUpdated: (Media, Int) -> Unit): List<LocalPdfFile>

    /**
     * Same shape as localPdfsToFiles, but it does not declare IOException; images come back as
     * plain Files and videos as LocalVideoFile.
     */
    suspend fun localImagesToFiles(cacheType: CacheType, localImages: List<LocalImage>, onCompressProgressUpdated: (Media, Int) -> Unit): List<File>

    suspend fun localVideosToFiles(cacheType: CacheType, localVideos: List<LocalVideo>, onCompressProgressUpdated: (Media, Int) -> Unit): List<LocalVideoFile>

    /**
     * Takes the same CacheType that the conversion methods receive, so callers pick which cache to
     * clear.
     */
    fun cleanMediaCache(cacheType: CacheType)

    fun cleanUserOrGroupPictureCache()

    fun cancelAllPushNotifications()

    /**
     * Accepts a null identifier; what happens then is left to the implementer.
     */
    fun cancelPushNotification(notificationIdentifier: Int?)

    fun cancelCommentPushNotification(post: Post, comment: Comment)

    fun isMainPageActive(): Boolean

    fun isMainPageCreated(): Boolean

    fun hasPermission(permission: AndroidPermission): Boolean

    suspend fun askPermission(permission: AndroidPermission): Boolean

    suspend fun askPermissionDownloadAndShowToast(title: String, url: String)

    fun openUrl(url: String)

    /**
     * The return type is non-null, so a thumbnail that cannot be made must surface as an
     * exception.
     */
    suspend fun loadThumbnail(localPdf: LocalPdf): Bitmap

    suspend fun photoToFile(localImage: LocalImage, imageUri: Uri): File

    /**
     * Takes the same LocalImage and Uri pair as photoToFile but yields a separate thumbnail file.
     */
    suspend fun photoToThumbnailFile(localImage: LocalImage, imageUri: Uri): File

    fun openPdf(uri: Uri)

    /**
     * Returns a nullable Uri while openPdf needs a non-null one, so callers must check the result
     * before opening it.
     */
    fun pdfUri(remotePdf: RemotePdf): Uri?

    suspend fun saveFile(inputStream: InputStream, key: String): Uri

}
