/*
 * Works as a passive view: the data source answers every question about albums, filter, selection
 * and loading, while taps, menu actions and picker, camera or crop results all go to the delegate.
 * updateUI redraws from scratch, so the screen mirrors the data source's current answers. The
 * navigateBack variants with arguments set the result before finishing.
 */
package app.quanonex.church.choosemedia

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.ChoosePictureIntent
import app.quanonex.church.common.extension.android.ChooseVideoIntent
import app.quanonex.church.common.extension.android.getParcelableFromExtras
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView
import app.quanonex.church.common.ui.recyclerview.IndexPath
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.cropphoto.CropImageItem
import app.quanonex.church.cropphoto.CropPhotoParameters
import app.quanonex.church.cropphoto.CropPhotoViewImpl
import app.quanonex.church.cropphoto.toLocalImage
import app.quanonex.church.databinding.ViewChooseMediaBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.MimeType
import app.quanonex.church.model.toMimeType
import com.google.android.material.chip.Chip
import com.squareup.moshi.Types

/**
 * The app's own media chooser: the device's albums as filter chips over a grid of their media, with
 * tiles that take a picture or open the system's picture or video picker. Its result carries the
 * chosen items as JSON under "chosenMediaItems", or one image under "chosenImageItem" with its
 * cropped copy under "croppedImageUri".
 */
class ChooseMediaViewImpl : DonkeyBaseActivity(), ChooseMediaView, EasyRecyclerView.DataSource, EasyRecyclerView.Delegate {

    /**
     * Both start null and every use goes through ?., so calls made before they are set are
     * dropped.
     */
    override var delegate: ChooseMediaView.Delegate? = null
    override var dataSource: ChooseMediaView.DataSource? = null

    /**
     * Read once, on first access; malformed JSON is caught by runCatching and, like a missing
     * extra, yields default ChooseMediaParameters. The extra is removed from the intent whether or
     * not parsing worked.
     */
    override val parameters: ChooseMediaParameters by lazy {
        intent.extras?.getString("parameters")
            ?.let { runCatching { moshi.adapter(ChooseMediaParameters::class.java).fromJson(it) }.getOrNull() }
            .also { intent.removeExtra("parameters") } ?: ChooseMediaParameters()
    }

    private lateinit var binding: ViewChooseMediaBinding

    private var finishMenuItem: MenuItem? = null

    /** Where the camera writes the picture being taken. */
    private var pictureUri: Uri? = null

    /**
     * Recomputed on every read by flattening the filtered albums in order, so row indexes follow
     * the data source's current answer.
     */
    private val items get() = dataSource?.filterResult()?.flatMap { it.localImagesOrVideos } ?: emptyList()

    /**
     * Launchers are field initializers because registerForActivityResult must run before the
     * activity starts; an empty or cancelled pick calls nothing.
     */
    private val pickPicturesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pickedUris(result).map { localImage(it) }.takeIf { it.isNotEmpty() }?.let { delegate?.onPicturesSelected(it) }
    }

    /**
     * Each picked uri becomes a LocalVideo filled from localImage's fields for that uri.
     */
    private val pickVideosLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pickedUris(result).map { uri -> localImage(uri).run { LocalVideo(bucketName, name, mimeType, uri, dateTakenInMillis, width, height, 0) } }
            .takeIf { it.isNotEmpty() }?.let { delegate?.onVideosSelected(it) }
    }

    /**
     * The camera writes into pictureUri, so only the result code matters; with no pending uri the
     * result is dropped.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = pictureUri ?: return@registerForActivityResult
        if (result.resultCode == RESULT_OK) delegate?.onPictureTaken(localImage(uri))
    }

    /**
     * The delegate hears of the crop only when both the original image, read back from JSON, and
     * the cropped Uri are present.
     */
    private val cropPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        val image = data.getStringExtra(CropPhotoViewImpl.ORIGINAL_IMAGE_ITEM)
            ?.let { moshi.adapter(CropImageItem::class.java).fromJson(it)?.toLocalImage() }
        val croppedImageUri = data.getParcelableFromExtras(CropPhotoViewImpl.CROPPED_IMAGE_URI, Uri::class.java)
        if (image != null && croppedImageUri != null) delegate?.onPictureCropped(image, croppedImageUri)
    }

    /**
     * Multi-select pickers fill clipData, a single pick only data. Example: three pictures give
     * itemCount 3 and three uris; one picture without clipData gives one uri; a cancel gives none.
     */
    private fun pickedUris(result: ActivityResult): List<Uri> {
        val data = result.data?.takeIf { result.resultCode == RESULT_OK } ?: return emptyList()
        val clipData = data.clipData ?: return listOfNotNull(data.data)
        return (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
    }

    /**
     * Only the uri and the call time feed it: no album name, width and height 0, now as date
     * taken, and JPEG when the resolver reports no type.
     */
    private fun localImage(uri: Uri) = LocalImage(
        bucketName = "",
        name = uri.lastPathSegment ?: "",
        mimeType = contentResolver.getType(uri)?.toMimeType() ?: MimeType.JPEG,
        uri = uri,
        dateTakenInMillis = System.currentTimeMillis(),
        width = 0,
        height = 0,
    )

    override fun onCreate() {
        super.onCreate()
        binding = ViewChooseMediaBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // The grid is wired to this activity before the first updateUI, so that draw already reads
        // rows from here.
        binding.gridRecyclerView.dataSource = this
        binding.gridRecyclerView.delegate = this
        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create_or_edit_post, menu)
        finishMenuItem = menu.findItem(R.id.finishMenuItem)
        // The finish item exists only once the menu is built, so updateUI runs again to set its
        // visibility.
        updateUI(animated = false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate?.onBackButtonClicked()
            R.id.finishMenuItem -> delegate?.onFinishButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate?.onBackButtonClicked()
    }

    override fun updateUI(animated: Boolean) {
        if (!::binding.isInitialized) return
        val dataSource = dataSource ?: return
        binding.activityIndicator.isVisible = dataSource.isLoading()
        finishMenuItem?.isVisible = dataSource.canSelectMultiple()
        // One chip per album; the checked ones filter the grid.
        val albums = dataSource.albums()
        val shownAlbumNames = dataSource.filterResult().map { it.name }
        // Chips are rebuilt on every call, so their checked state and listeners match the current
        // albums and never pile up.
        binding.filterChipGroup.removeAllViews()
        albums.forEach { album ->
            binding.filterChipGroup.addView(Chip(this).apply {
                text = album.name
                isCheckable = true
                // No chip is checked when every album is shown. Example: albums A, B, C with
                // filter result A, B checks A and B; with A, B, C it checks none.
                isChecked = albums.size != shownAlbumNames.size && album.name in shownAlbumNames
                setOnClickListener { delegate?.onFilterChanged(album) }
            })
        }
        binding.gridRecyclerView.notifyDataSetChanged()
    }

    // Grid
    override fun numberOfRowsInSection(recyclerView: EasyRecyclerView, section: Int) = items.size

    /**
     * The take-picture, select-picture and select-video tiles are flagged LocalImage entries in
     * the list itself, so they get their own layout as view type.
     */
    override fun viewTypeForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Int {
        val item = items[indexPath.row]
        return if (item is LocalImage && (item.isTakePicture || item.isSelectPicture || item.isSelectVideo)) R.layout.row_select_or_take_media
        else R.layout.row_local_image_or_video
    }

    override fun viewHolderForItemView(recyclerView: EasyRecyclerView, itemView: View, viewType: Int): BetterViewHolder =
        if (viewType == R.layout.row_select_or_take_media) SelectOrTakeMediaViewHolder(itemView) else LocalImageOrVideoViewHolder(itemView)

    /**
     * A row keeps its id across updates as long as its uri stays the same.
     */
    override fun stableIdForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath) = items[indexPath.row].uri.hashCode().toLong()

    override fun prepareViewHolderForDisplay(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {
        val item = items[indexPath.row]
        // Multi-select is assumed when no data source is set; a tile is selected when a selected
        // item shares its uri.
        val canSelectMultiple = dataSource?.canSelectMultiple() ?: true
        when (viewHolder) {
            is SelectOrTakeMediaViewHolder -> viewHolder.updateWith(item as LocalImage, canSelectMultiple)
            is LocalImageOrVideoViewHolder -> viewHolder.updateWith(item, canSelectMultiple,
                dataSource?.selectedImagesOrVideos()?.any { it.uri == item.uri } == true)
        }
    }

    override fun onRowSelected(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {
        delegate?.onLocalImageOrVideoSelected(items[indexPath.row])
    }

    // Navigation
    override fun navigateToSelectPicturePageIfPossible(canSelectMultiple: Boolean) =
        pickPicturesLauncher.launch(ChoosePictureIntent(canSelectMultiple))

    override fun navigateToSelectVideoPageIfPossible(canSelectMultiple: Boolean) =
        pickVideosLauncher.launch(ChooseVideoIntent(canSelectMultiple))

    /**
     * Inserts an empty MediaStore image row and gives its uri to the camera as EXTRA_OUTPUT, so
     * pictureUri is known when the result arrives; a null insert opens no camera.
     */
    override fun navigateToTakePicturePageIfPossible() {
        pictureUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // The current milliseconds in the name give each shot its own name.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, MimeType.JPEG.value)
        }) ?: return
        takePictureLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, pictureUri))
    }

    override fun navigateToCropPhotoPage(parameters: CropPhotoParameters) {
        cropPhotoLauncher.launch(Intent(this, CropPhotoViewImpl::class.java)
            .putParameters(moshi.adapter(CropPhotoParameters::class.java).toJson(parameters)))
        overridePendingTransition(ModalPushActivityTransition)
    }

    /**
     * setResult must come before finish to reach the caller, so the variants below set it before
     * calling this.
     */
    override fun navigateBack() = finish(ModalPopActivityTransition)

    override fun navigateBack(images: List<LocalImageOrVideo>) {
        // Moshi needs the parameterized type because the list's element type is erased at runtime.
        val type = Types.newParameterizedType(List::class.java, ChooseMediaItem::class.java)
        setResult(RESULT_OK, Intent().putExtra("chosenMediaItems", moshi.adapter<List<ChooseMediaItem>>(type).toJson(images.toChooseMediaItems())))
        navigateBack()
    }

    override fun navigateBack(croppedImage: LocalImage, croppedImageUri: Uri) {
        setResult(RESULT_OK, Intent()
            .putExtra("chosenImageItem", moshi.adapter(ChooseMediaItem::class.java).toJson(croppedImage.toChooseMediaItem()))
            .putExtra("croppedImageUri", croppedImageUri))
        navigateBack()
    }
}
