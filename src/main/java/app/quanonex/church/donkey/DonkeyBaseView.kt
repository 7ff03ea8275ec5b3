/*
 * Provides a base for custom views that hands nearly every DonkeyView request (permissions,
 * media-to-file conversion, notifications, message dialogs, cache cleanup and page navigation) to
 * the hosting activity, reached through the donkeyActivity cast. Media picking is handled here
 * instead: a choose-media launcher is registered when the view is constructed,
 * navigateToChooseMediaPage starts it with JSON-encoded parameters, and its results arrive in two
 * open hooks that subclasses override. The view keeps no state of its own beyond that launcher, so
 * every other call's behaviour and threading come from the activity.
 */
package app.quanonex.church.donkey

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.content.Intent
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.choosemedia.getChooseMediaLauncher
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.mvc.BaseView
import app.quanonex.church.common.ui.android.IntentFlagType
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

open class DonkeyBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr), DonkeyView {

    /**
     * Built in a property initializer, so it is created exactly once per view instance during
     * construction, before any subclass initializer runs; the callbacks are bound references to
     * the open hooks, so a subclass override receives the results even though the launcher is
     * created in this base class.
     */
    private val chooseMediaLauncher = donkeyActivity.getChooseMediaLauncher(
        onImagesOrVideosSelected = ::onPicturesOrVideosSelected,
        onPictureCropped = ::onPictureSelectedAndCropped
    )

    /**
     * A getter with no backing field, so the cast is repeated on every access and nothing is
     * cached; if the context's activity is not a DonkeyBaseActivity, each access throws
     * ClassCastException.
     */
    val donkeyActivity: DonkeyBaseActivity
        get() = activity as DonkeyBaseActivity

    /**
     * Expression body: the return type is inferred from the activity's method, so changing that
     * signature changes this override's type too.
     */
    override suspend fun askPermission(permission: AndroidPermission) =
        donkeyActivity.askPermission(permission = permission)

    override suspend fun askPermissionDownloadAndShowToast(title: String, url: String) =
        donkeyActivity.askPermissionDownloadAndShowToast(title = title, url = url)

    override suspend fun loadThumbnail(localPdf: LocalPdf): Bitmap =
        donkeyActivity.loadThumbnail(localPdf = localPdf)

    /**
     * The progress callback receives each image and its progress, and is forwarded to the activity
     * as is.
     */
    override suspend fun localImagesToFiles(
        cacheType: CacheType,
        localImages: List<LocalImage>,
        onCompressProgressUpdated: (Media, Int) -> Unit
    ): List<File> = donkeyActivity.localImagesToFiles(
        cacheType = cacheType,
        localImages = localImages,
        onCompressProgressUpdated = onCompressProgressUpdated
    )

    @Throws(IOException::class)
    override suspend fun localPdfsToFiles(
        cacheType: CacheType,
        localPdfs: List<LocalPdf>,
        onCompressProgressUpdated: (Media, Int) -> Unit
    ): List<LocalPdfFile> = donkeyActivity.localPdfsToFiles(
        cacheType = cacheType,
        localPdfs = localPdfs,
        onCompressProgressUpdated = onCompressProgressUpdated
    )

    override suspend fun localVideosToFiles(
        cacheType: CacheType,
        localVideos: List<LocalVideo>,
        onCompressProgressUpdated: (Media, Int) -> Unit
    ): List<LocalVideoFile> = donkeyActivity.localVideosToFiles(
        cacheType = cacheType,
        localVideos = localVideos,
        onCompressProgressUpdated = onCompressProgressUpdated
    )

    /**
     * The only navigation method in this class that does not go to the activity's navigateTo
     * methods, because the result must come back through this view's own launcher and into the
     * hooks below.
     */
    override fun navigateToChooseMediaPage(parameters: ChooseMediaParameters?) {
        // Named, not linked, like the screens DonkeyBaseActivity opens
        val intent = Intent().setClassName(context, "app.quanonex.church.choosemedia.ChooseMediaViewImpl")
        // With parameters null, jsonParameters is null and the launch below still happens; what
        // putParameters does with a null string is left to that extension.
        val jsonParameters = parameters?.let { it ->
            moshi.adapter(ChooseMediaParameters::class.java)
                .toJson(it)
        }
        chooseMediaLauncher.launch(intent.putParameters(jsonParameters))
        // Called right after launch so that the modal push animation applies to the activity start
        // that was just requested.
        donkeyActivity.overridePendingTransition(ModalPushActivityTransition)
    }

    override fun navigateToUpdateAppPage(controllerPreparationHandler: (Any) -> Unit) {
        // The handler is passed through untouched; when and with what it is invoked is up to the
        // activity.
        donkeyActivity.navigateToUpdateAppPage(controllerPreparationHandler)
    }

    override fun notifyErrorOccurred(
        messageType: ErrorMessageType?,
        exception: Exception?,
        buttonType: MessageButtonType?,
        callback: (() -> Unit)?
    ) {
        donkeyActivity.notifyErrorOccurred(
            messageType = messageType,
            exception = exception,
            buttonType = buttonType,
            callback = callback
        )
    }

    override fun notifyInformationMessage(
        informationMessageType: InformationMessageType,
        vararg parameters: String,
        messageButtonType: MessageButtonType?,
        callback: (() -> Unit)?
    ) {
        // A vararg passed on by name needs the spread operator, which unpacks the received array
        // back into separate arguments; passing the array without it would not compile.
        donkeyActivity.notifyInformationMessage(
            informationMessageType = informationMessageType,
            parameters = *parameters,
            messageButtonType = messageButtonType,
            callback = callback
        )
    }

    /**
     * Overrides in Kotlin stay open, so a subclass can still react to session invalidation; this
     * base version ignores it.
     */
    override fun notifySessionInvalidated() {
        // do nothing at this moment
    }

    /**
     * Both photo conversions take the same LocalImage and Uri pair and differ only in which
     * activity method produces the file.
     */
    override suspend fun photoToFile(localImage: LocalImage, imageUri: Uri) =
        donkeyActivity.photoToFile(localImage = localImage, imageUri = imageUri)

    override suspend fun photoToThumbnailFile(localImage: LocalImage, imageUri: Uri) =
        donkeyActivity.photoToThumbnailFile(localImage = localImage, imageUri = imageUri)

    /**
     * The stream and key are handed over as is; closing the stream and choosing the file for the
     * key are done by the activity.
     */
    override suspend fun saveFile(inputStream: InputStream, key: String) =
        donkeyActivity.saveFile(inputStream = inputStream, key = key)

    // region activities
    override fun cancelAllPushNotifications() {
        donkeyActivity.cancelAllPushNotifications()
    }

    override fun cancelCommentPushNotification(post: Post, comment: Comment) {
        donkeyActivity.cancelCommentPushNotification(post = post, comment = comment)
    }

    /**
     * A null identifier is forwarded as null; how the activity treats it is decided there.
     */
    override fun cancelPushNotification(notificationIdentifier: Int?) {
        donkeyActivity.cancelPushNotification(notificationIdentifier = notificationIdentifier)
    }

    override fun cleanMediaCache(cacheType: CacheType) {
        donkeyActivity.cleanMediaCache(cacheType = cacheType)
    }

    override fun cleanUserOrGroupPictureCache() {
        donkeyActivity.cleanUserOrGroupPictureCache()
    }

    /**
     * Checks only and requests nothing; askPermission above is the suspending call that can prompt
     * the user.
     */
    override fun hasPermission(permission: AndroidPermission) =
        donkeyActivity.hasPermission(permission = permission)

    override fun isMainPageActive() =
        donkeyActivity.isMainPageActive()

    override fun isMainPageCreated() =
        donkeyActivity.isMainPageCreated()

    override fun navigateToAppSettingsPage() {
        donkeyActivity.navigateToAppSettingsPage()
    }

    /**
     * Expression body: returns whatever the activity's navigation method returns, unlike the
     * block-bodied navigation overrides that return Unit.
     */
    override fun navigateToAskOrEnablePushPermissionPage(
        parameters: AskOrEnablePushPermissionParameters?,
        transitionType: TransitionType?
    ) =
        donkeyActivity.navigateToAskOrEnablePushPermissionPage(
            parameters = parameters,
            transitionType = transitionType
        )

    override fun navigateToCreateGroupPage() {
        donkeyActivity.navigateToCreateGroupPage()
    }

    override fun navigateToCreateOrEditPostPage(parameters: CreateOrEditPostParameters) =
        donkeyActivity.navigateToCreateOrEditPostPage(parameters = parameters)

    override fun navigateToFullscreenMediaGalleryPage(parameters: FullScreenMediaGalleryParameters) {
        donkeyActivity.navigateToFullscreenMediaGalleryPage(parameters = parameters)
    }

    override fun navigateToGivingHistoryPage(parameters: GivingHistoryParameters?, transitionType: TransitionType?) {
        donkeyActivity.navigateToGivingHistoryPage(parameters = parameters, transitionType = transitionType)
    }

    /**
     * extraFlag is forwarded unchanged and may be null; the two page methods here take an
     * IntentFlagType, under different parameter names.
     */
    override fun navigateToGroupDetailPage(
        parameters: GroupDetailParameters?,
        transitionType: TransitionType?,
        extraFlag: IntentFlagType?
    ) =
        donkeyActivity.navigateToGroupDetailPage(
            parameters = parameters,
            transitionType = transitionType,
            extraFlag = extraFlag
        )

    override fun navigateToMainPage(
        mainParameters: MainParameters?,
        transitionType: TransitionType?,
        intentFlagType: IntentFlagType?
    ) =
        donkeyActivity.navigateToMainPage(
            mainParameters = mainParameters,
            transitionType = transitionType,
            intentFlagType = intentFlagType
        )

    override fun navigateToPostDetailPage(parameters: PostDetailParameters, transitionType: TransitionType?) =
        donkeyActivity.navigateToPostDetailPage(parameters = parameters, transitionType = transitionType)

    override fun navigateToSearchPage(transitionType: TransitionType?) =
        donkeyActivity.navigateToSearchPage(transitionType = transitionType)

    override fun navigateToSelectPdfPage() {
        donkeyActivity.navigateToSelectPdfPage()
    }

    override fun navigateToShowPdfPage(localPdf: LocalPdf) {
        donkeyActivity.navigateToShowPdfPage(localPdf = localPdf)
    }

    /**
     * Unlike most navigation overrides here, transitionType is not nullable, so callers must
     * always choose a transition for this page.
     */
    override fun navigateToUserDetailPage(
        parameters: UserDetailParameters,
        transitionType: TransitionType
    ) {
        donkeyActivity.navigateToUserDetailPage(parameters = parameters, transitionType = transitionType)
    }

    override fun navigateToUserProfilePage(transitionType: TransitionType?) {
        donkeyActivity.navigateToUserProfilePage(transitionType = transitionType)
    }

    override fun navigateToWebPage(parameters: WebViewParameters, transitionType: TransitionType?) {
        donkeyActivity.navigateToWebPage(parameters = parameters, transitionType = transitionType)
    }

    override fun navigateToWelcomePage() {
        donkeyActivity.navigateToWelcomePage()
    }

    /**
     * Reached only through the launcher's image-or-video callback; the default does nothing, so a
     * selection is silently dropped unless a subclass overrides this.
     */
    open fun onPicturesOrVideosSelected(localImagesOrVideos: List<LocalImageOrVideo>) {
        // override this in the inherited class to handle the picked picture/video
    }

    /**
     * Reached through the launcher's crop callback with the original LocalImage and the Uri of the
     * cropped result; the default ignores both.
     */
    open fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        // override this in the inherited class to handle the picked and cropped picture
    }

    override fun notifyInternetConnectionStateChanged(isConnected: Boolean) {
        // The connection state is handed to the activity rather than handled by the view, so every
        // view on the same activity shares one reaction.
        donkeyActivity.notifyInternetConnectionStateChanged(isConnected = isConnected)
    }

    override fun openPdf(uri: Uri) =
        donkeyActivity.openPdf(uri = uri)

    override fun openUrl(url: String) {
        donkeyActivity.openUrl(url = url)
    }

    /**
     * Returns the activity's Uri for the remote PDF; openPdf above then takes such a Uri.
     */
    override fun pdfUri(remotePdf: RemotePdf) =
        donkeyActivity.pdfUri(remotePdf = remotePdf)
    // endregion activities
}
