/*
 * Supplies the fullscreen gallery view with its media list, selected index and download flag, and
 * closes the screen on back clicks. State starts from the view's launch parameters and is saved to
 * and restored from a bundle under three keys. On resume with an empty list, it navigates back.
 */
package app.quanonex.church.fullscreenmediagallery

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.repository.SessionRepository
import com.squareup.moshi.Types
import kotlin.random.Random

class FullscreenMediaGalleryController(
    private val view: FullscreenMediaGalleryView,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), FullscreenMediaGalleryView.DataSource,
    FullscreenMediaGalleryView.Delegate {

    // Parameters
    private val parameters: FullScreenMediaGalleryParameters? = view.parameters

    // State
    private var viewModels: List<MediaViewModel> = parameters?.mediaList?.map {
        // Each media item is paired with a fresh Random.nextInt() value when the controller is
        // built, while a restore replaces the list with the saved values.
        MediaViewModel(Random.nextInt(), it)
    } ?: emptyList()
    /**
     * With no parameters the defaults are index 0 and downloads allowed, the same values
     * onViewRestore uses for missing keys.
     */
    private var selectedMediaItemIndex: Int = parameters?.selectedMediaItemIndex ?: 0
    private var canDownload: Boolean = parameters?.canDownload ?: true

    /**
     * The view reads state through dataSource and reports clicks through delegate, so both point
     * at this controller as soon as it exists.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    // Overridden Methods - FullscreenMediaGalleryView.DataSource
    override fun selectedMediaItemIndex(): Int = selectedMediaItemIndex

    override fun viewModels(): List<MediaViewModel> = viewModels

    override fun canDownload(): Boolean = canDownload

    // Overridden Methods - FullscreenMediaGalleryView.Delegate
    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    // Overridden Methods - DonkeyController
    override fun onViewRestore(savedState: BetterBundle) {
        val bundle = savedState.bundle
        // View models are stored as JSON; an unparsable value falls back to an empty list
        val viewModelsJson = if (bundle.containsKey("viewModels")) bundle.get("viewModels") as String else null
        val restoredViewModels: List<MediaViewModel>? = if (viewModelsJson != null) {
            try {
                val type = Types.newParameterizedType(List::class.java, MediaViewModel::class.java)
                moshi.adapter<List<MediaViewModel>>(type).fromJson(viewModelsJson)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // A missing key or failed parse leaves an empty list, which onViewResume then treats as
        // nothing to show.
        viewModels = restoredViewModels ?: emptyList()
        val restoredIndex =
            if (bundle.containsKey("defaultActiveMediaIndex")) bundle.get("defaultActiveMediaIndex") as Int else null
        selectedMediaItemIndex = restoredIndex ?: 0
        val restoredCanDownload =
            if (bundle.containsKey("canDownload")) bundle.get("canDownload") as Boolean else null
        canDownload = restoredCanDownload ?: true
    }

    override fun onViewSave(state: BetterBundle) {
        // The keys written here must match those onViewRestore reads, "defaultActiveMediaIndex"
        // included.
        state.bundle.putString("viewModels", moshi.adapter(List::class.java).toJson(viewModels))
        state.bundle.putInt("defaultActiveMediaIndex", selectedMediaItemIndex)
        state.bundle.putBoolean("canDownload", canDownload)
    }

    override fun onViewResume() {
        super.onViewResume()
        // For example, null parameters or an empty mediaList leave nothing to display, so the
        // screen closes on resume.
        if (viewModels.isEmpty()) {
            view.navigateBack()
        }
    }
}
