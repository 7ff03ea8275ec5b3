/*
 * Runs the media picker screen. It reads albums from the album repository, drops GIFs or MP4s when
 * asked, narrows the list to the albums chosen as filters, and gives the result to the view
 * through the data-source getters. Loading and filtering run in coroutines on Dispatchers.IO and
 * tell the view to re-read state with notifyDataChanged. Delegate callbacks either change the
 * selection, open the take, select or crop pages, or navigate back with the chosen items. The
 * selection and the three option flags are saved and restored across view recreation, with the
 * selection stored as a JSON list of ChooseMediaItem.
 */
package app.quanonex.church.choosemedia

import android.content.res.Resources
import android.net.Uri
import androidx.annotation.Keep
import app.quanonex.church.R
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.core.toggle
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.cropphoto.CropPhotoParameters
import app.quanonex.church.cropphoto.toCropImageItem
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.Album
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.MimeType
import app.quanonex.church.repository.AlbumRepository
import app.quanonex.church.repository.SessionRepository
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers

/**
 * Registers itself as the view's data source and delegate in init, and as an album repository
 * observer between onViewCreate and onViewDestroy.
 */
class ChooseMediaController(
    private val view: ChooseMediaView,
    private val albumRepository: AlbumRepository,
    private val resources: Resources,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), ChooseMediaView.DataSource,
    ChooseMediaView.Delegate, AlbumRepository.Observer {

    //
    // Properties
    //

    private val externalStoragePermission = AndroidPermission.READ_EXTERNAL_STORAGE
    /**
     * May be null. The flags below then default to allowing multiple selection with no GIF or
     * video exclusion.
     */
    private val parameters = view.parameters

    /**
     * Repository albums after excludeFilesIfNeeded, keeping only albums that still have items.
     * These are the source for filterResult.
     */
    private var albums = listOf<Album>()
    /**
     * Albums picked as filters. Only their names are compared, so an equal name in a reloaded
     * album still matches.
     */
    private var albumsToFilter = listOf<Album>()
    private var canSelectMultiple = parameters?.canSelectMultiple ?: true
    private var excludeGIFs = parameters?.excludeGIFs ?: false
    private var excludeVideos = parameters?.excludeVideos ?: false
    /**
     * What the view shows. It is never empty after filterAlbums runs, and its first album carries
     * the action tiles.
     */
    private var filterResult = listOf<Album>()
    private var isLoading = false
    private var selectedImagesOrVideos: List<LocalImageOrVideo> =
        parameters?.chooseMediaItems?.toLocalImagesOrVideos() ?: listOf()

    //
    // Lifecycle
    //

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // Registered before initialiseAlbums, so repository updates during the first build still
        // reach this controller.
        albumRepository.addObserver(this)
        askExternalStoragePermissionIfNeeded()
        initialiseAlbums()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        albumRepository.removeObserver(this)
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        canSelectMultiple = savedState.get("canSelectMultiple") ?: true
        excludeGIFs = savedState.get("excludeGIFs") ?: false
        excludeVideos = savedState.get("excludeVideos") ?: false
        // Reverses onViewSave: the JSON list of ChooseMediaItem is parsed back and converted to
        // local items. A missing key gives an empty selection.
        selectedImagesOrVideos =
            savedState.bundle.getString("selectedImagesOrVideos")?.let { moshi.adapter<List<ChooseMediaItem>>(Types.newParameterizedType(List::class.java, ChooseMediaItem::class.java)).fromJson(it) }?.toLocalImagesOrVideos()
                ?: listOf()
    }

    override fun onViewResume() {
        super.onViewResume()
        // Runs on each resume, so albums reload after the user returns, for example from granting
        // storage access in settings.
        loadAlbumsIfAllowed()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.bundle.putBoolean("canSelectMultiple", canSelectMultiple)
        state.bundle.putBoolean("excludeGIFs", excludeGIFs)
        state.bundle.putBoolean("excludeVideos", excludeVideos)
        state.bundle.putString("selectedImagesOrVideos", moshi.adapter<List<ChooseMediaItem>>(Types.newParameterizedType(List::class.java, ChooseMediaItem::class.java)).toJson(selectedImagesOrVideos.toChooseMediaItems()))
    }

    //
    // DataSource
    //

    override fun albums(): List<Album> {
        return albums
    }

    override fun canSelectMultiple(): Boolean {
        return canSelectMultiple
    }

    override fun filterResult(): List<Album> {
        return filterResult
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun selectedImagesOrVideos(): List<LocalImageOrVideo> {
        return selectedImagesOrVideos
    }

    //
    // Delegate
    //

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onFilterChanged(album: Album) {
        albumsToFilter = albumsToFilter.toggle(album)
        filterAlbums()
    }

    override fun onFinishButtonClicked() {
        navigateBackWithSelectedMedia()
    }

    /**
     * Both outcomes rebuild from albumRepository.albums rather than from the passed exception or
     * list.
     */
    override fun onLoadingAlbumsFailed(exception: Exception) {
        initialiseAlbums()
    }

    override fun onLoadingAlbumsSucceeded(albums: List<Album>) {
        initialiseAlbums()
    }

    override fun onLocalImageOrVideoSelected(localImageOrVideo: LocalImageOrVideo) {
        localImageOrVideoSelected(localImageOrVideo)
    }

    override fun onPictureCropped(localImage: LocalImage, croppedImageUri: Uri) {
        view.navigateBack(localImage, croppedImageUri)
    }

    override fun onPictureTaken(localImage: LocalImage) {
        photoTaken(localImage)
    }

    override fun onPicturesSelected(localImages: List<LocalImage>) {
        if (canSelectMultiple) {
            // New items go first, and distinctBy keeps the first item for each uri. So a re-picked
            // item replaces the old entry with the same uri. Example: existing [A], picked [A2, B]
            // where A2 has A's uri, gives [A2, B].
            selectedImagesOrVideos = localImages + selectedImagesOrVideos
            selectedImagesOrVideos = selectedImagesOrVideos.distinctBy { it.uri }
            view.notifyDataChanged()
            navigateBackWithSelectedMedia()
        } else {
            // In single mode only the first picked image is cropped. An empty list does nothing.
            navigateToCropPhotoPage(localImages.firstOrNull() ?: return)
        }
    }

    override fun onVideosSelected(localVideos: List<LocalVideo>) {
        selectedImagesOrVideos = localVideos + selectedImagesOrVideos
        selectedImagesOrVideos = selectedImagesOrVideos.distinctBy { it.uri }
        view.notifyDataChanged()
        navigateBackWithSelectedMedia()
    }

    //
    // Albums - Convenience
    //

    private fun filterAlbums() = launchWithSupervisorScope(Dispatchers.IO) {
        // No filters means every album is shown. Otherwise albums are matched by name, so filters
        // [Camera] over albums [Camera, Downloads] show only Camera.
        var filterResult = if (albumsToFilter.isEmpty()) {
            albums
        } else {
            val albumNames = albumsToFilter.map { it.name }
            albums.filter { albumNames.contains(it.name) }
        }
        if (filterResult.isEmpty()) {
            // Adds an empty camera album so the first() call below cannot fail and the action
            // tiles still appear when there is no media.
            filterResult += Album(resources.getString(R.string.camera), listOf())
        }
        // The first album also shows the take picture / select picture / select video tiles
        filterResult = filterResult.replaceElement(0, albumWithExtraItems(filterResult.first()))
        this@ChooseMediaController.filterResult = filterResult
        view.notifyDataChanged()
    }

    private fun initialiseAlbums() = launchWithSupervisorScope(Dispatchers.IO) {
        // Exclusion runs before the emptiness check, so an album holding only GIFs disappears when
        // GIFs are excluded.
        albums = albumRepository.albums.map { Album(it.name, it.localImagesOrVideos.excludeFilesIfNeeded()) }.filter { it.localImagesOrVideos.isNotEmpty() }
        // Must run before filterAlbums, so a filter naming a vanished album does not hide every
        // album.
        resetFilterIfNeeded()
        filterAlbums()
        setLoading(false)
    }

    private fun loadAlbumsIfAllowed() = launchWithSupervisorScope(Dispatchers.IO) {
        val isExternalStoragePermissionGranted = view.hasPermission(externalStoragePermission)
        if (isExternalStoragePermissionGranted) {
            // The spinner shows only on a cold load. When the repository already holds albums, the
            // old list stays visible while it refreshes.
            setLoading(albumRepository.albums.isEmpty())
            try {
                albumRepository.loadAlbums()
            } catch (exception: Exception) {
                exception.printStackTrace()
                // On success the flag is cleared later, when initialiseAlbums runs after the
                // repository update.
                setLoading(false)
            }
        }
    }

    private fun resetFilterIfNeeded() {
        val allAlbumNames = albums.map { it.name }
        val filteredAlbumNames = albumsToFilter.map { it.name }
        // A single stale name clears every filter, not just that one. Example: filters [A, B], and
        // B no longer exists, so the filter becomes empty and all albums show.
        filteredAlbumNames.forEach { filteredAlbumName ->
            if (!allAlbumNames.contains(filteredAlbumName)) {
                albumsToFilter = listOf()
                return
            }
        }
    }

    //
    // Media
    //

    private fun askExternalStoragePermissionIfNeeded() = launchWithSupervisorScope {
        if (!view.hasPermission(externalStoragePermission)) {
            // On a grant, albums load at once instead of waiting for the next resume.
            val isDenied = !(view.askPermission(externalStoragePermission))
            if (isDenied) {
                view.notifyInformationMessage(InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED)
            } else {
                loadAlbumsIfAllowed()
            }
        }
    }

    private fun localImageOrVideoSelected(localImageOrVideo: LocalImageOrVideo) {
        // The action tiles are checked first, so they are never added to the selection.
        if (localImageOrVideo is LocalImage && localImageOrVideo.isTakePicture) {
            view.navigateToTakePicturePageIfPossible()
        } else if (localImageOrVideo is LocalImage && localImageOrVideo.isSelectPicture) {
            view.navigateToSelectPicturePageIfPossible(canSelectMultiple)
        } else if (localImageOrVideo is LocalImage && localImageOrVideo.isSelectVideo) {
            view.navigateToSelectVideoPageIfPossible(canSelectMultiple)
        } else if (canSelectMultiple) {
            // Toggles the stored instance with the same uri when there is one, so a second tap on
            // the same media matches what is already in the list.
            val itemToToggle = selectedImagesOrVideos.firstOrNull() { it.uri == localImageOrVideo.uri } ?: localImageOrVideo
            // Counts as if adding one more item. With 25 selected, 26 > 25, so a new item is
            // refused, but tapping a selected item still goes through.
            val isMaxLimitExceeded = selectedImagesOrVideos.size + 1 > SELECT_MULTIPLE_MEDIA_LIMIT
            val isItemCurrentlySelected = itemToToggle in selectedImagesOrVideos

            if (isItemCurrentlySelected || !isMaxLimitExceeded) {
                selectedImagesOrVideos = selectedImagesOrVideos.toggle(itemToToggle)
                view.notifyDataChanged()
            } else {
                view.notifyErrorOccurred(ErrorMessageType.SELECT_MULTIPLE_MEDIA_LIMIT_EXCEEDED)
            }
        } else if (localImageOrVideo is LocalImage) {
            navigateToCropPhotoPage(localImageOrVideo)
        }
    }

    /**
     * GIF items are kept only when GIFs are not excluded, and MP4 items only when videos are not
     * excluded. Every other mime type is always kept.
     */
    fun List<LocalImageOrVideo>.excludeFilesIfNeeded(): List<LocalImageOrVideo> {
        return filter { file ->
            when (file.mimeType)  {
                MimeType.GIF -> !excludeGIFs
                MimeType.MP4 -> !excludeVideos
                else -> true
            }
        }
    }

    private fun albumWithExtraItems(album: Album): Album {
        // The action tiles have an empty uri, date taken -1 and a fixed name. They are appended
        // after the album's real items.
        val takePictureImage = LocalImage(album.name, name = ChooseMediaView.TAKE_PICTURE_NAME, mimeType = MimeType.JPEG, uri = Uri.parse(""), dateTakenInMillis = -1, width = 0, height = 0)
        val selectPictureImage = LocalImage(album.name, name = ChooseMediaView.SELECT_PICTURE_NAME, mimeType = MimeType.JPEG, uri = Uri.parse(""), dateTakenInMillis = -1, width = 0, height = 0)
        val selectVideoImage = LocalImage(album.name, name = ChooseMediaView.SELECT_VIDEO_NAME, mimeType = MimeType.JPEG, uri = Uri.parse(""), dateTakenInMillis = -1, width = 0, height = 0)
        // When videos are excluded, the select-video tile is left out and only two tiles are
        // added.
        val extraImages = if (excludeVideos) listOf(takePictureImage, selectPictureImage) else listOf(takePictureImage, selectPictureImage, selectVideoImage)
        return Album(
            album.name,
            localImagesOrVideos = album.localImagesOrVideos + extraImages
        )
    }

    private fun navigateBackWithSelectedMedia()  {
        view.navigateBack(selectedImagesOrVideos)
    }

    private fun navigateToCropPhotoPage(localImage: LocalImage) {
        val cropImageItem = localImage.toCropImageItem()
        val cropPhotoParameters = CropPhotoParameters(cropImageItem)
        view.navigateToCropPhotoPage(cropPhotoParameters)
    }

    private fun photoTaken(localImage: LocalImage) {
        if (canSelectMultiple) {
            // Replaces the whole selection with the new photo rather than adding to it, then
            // returns at once.
            selectedImagesOrVideos = listOf(localImage)
            view.notifyDataChanged()
            navigateBackWithSelectedMedia()
        } else {
            navigateToCropPhotoPage(localImage)
        }
    }

    @Keep
    companion object {
        /**
         * Upper bound on the multi-select list, checked in localImageOrVideoSelected before an
         * item is added.
         */
        const val SELECT_MULTIPLE_MEDIA_LIMIT = 25
    }

    private fun setLoading(loading: Boolean) {
        // Every change to the loading state also refreshes the view.
        isLoading = loading
        view.notifyDataChanged()
    }
}
