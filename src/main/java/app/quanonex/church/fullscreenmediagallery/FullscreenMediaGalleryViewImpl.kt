/*
 * Displays a post's media one page at a time in a BetterViewPager, with this activity serving as
 * both its data source and its delegate. The data source supplies the page view models and the
 * starting index, and they are re-read on every access. Every page shares a single lazily built
 * player. Selecting a page hands the player to that page's holder, and recycling a holder stops
 * it. The lifecycle callbacks pause it on stop, resume it on start only if it was playing, and
 * release it on destroy.
 */
package app.quanonex.church.fullscreenmediagallery

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.transition.FadeActivityTransition
import app.quanonex.church.databinding.ViewFullscreenMediaGalleryBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Shows the media of a post page by page; the page in view plays its video with the one shared
 * player, and a page that scrolls away stops it.
 */
class FullscreenMediaGalleryViewImpl : DonkeyBaseActivity(), FullscreenMediaGalleryView,
    BetterViewPager.DataSource, BetterViewPager.Delegate {

    override lateinit var dataSource: FullscreenMediaGalleryView.DataSource
    override lateinit var delegate: FullscreenMediaGalleryView.Delegate

    /** Read once: the "parameters" extra is removed after parsing. */
    override val parameters: FullScreenMediaGalleryParameters? by lazy {
        // A missing extra and a string Moshi cannot parse both produce null, because runCatching
        // turns the parse error into a failure. The removal in also runs in every case.
        intent.extras?.getString("parameters")
            ?.let { runCatching { moshi.adapter(FullScreenMediaGalleryParameters::class.java).fromJson(it) }.getOrNull() }
            .also { intent.removeExtra("parameters") }
    }

    private lateinit var binding: ViewFullscreenMediaGalleryBinding

    /**
     * Built on first access, which may be the first selected video page or the first onStop or
     * onDestroy.
     */
    private val player by lazy { SimpleExoPlayer.Builder(this).build() }

    /**
     * Set in onStop to whether the player was playing, so that onStart resumes playback only in
     * that case.
     */
    private var resumePlaybackOnStart = false

    /**
     * Not cached, so the page count and every page lookup follow the data source's current list.
     */
    private val viewModels get() = dataSource.viewModels()

    override fun onCreate() {
        super.onCreate()
        binding = ViewFullscreenMediaGalleryBinding.inflate(layoutInflater).also { setContentView(it.root) }
        initialiseToolbar(R.drawable.ic_close, "")
        binding.viewPager.dataSource = this
        binding.viewPager.delegate = this
        // Opens on the item the data source marks as selected; for example, index 2 shows the
        // third media item first.
        binding.viewPager.currentPage = dataSource.selectedMediaItemIndex()
    }

    override fun onStart() {
        super.onStart()
        if (resumePlaybackOnStart) player.playWhenReady = true
        // Cleared so that a later onStart resumes playback only if a new onStop recorded playing
        // again.
        resumePlaybackOnStart = false
    }

    override fun onStop() {
        super.onStop()
        // Must be read before the next line, otherwise it would always record false and playback
        // would never resume.
        resumePlaybackOnStart = player.playWhenReady
        player.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is not used again after this, since the activity is going away.
        player.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar close icon takes the same delegate path as the back button, and the item is
        // still passed on to super.
        if (item.itemId == android.R.id.home) delegate.onBackButtonClicked()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    /**
     * Does nothing here, because pages are filled through the pager's prepare callbacks instead.
     */
    override fun updateUI(animated: Boolean) = Unit

    override fun navigateBack() = finish(FadeActivityTransition)

    // Pages
    override fun numberOfPages(viewPager: BetterViewPager) = viewModels.size

    override fun viewTypeForPageAt(viewPager: BetterViewPager, position: Int) = R.layout.page_fullscreen_media_view

    /**
     * Each page's stable id is its view model's id converted to a Long.
     */
    override fun stableIdForPageAt(viewPager: BetterViewPager, position: Int) = viewModels[position].id.toLong()

    override fun viewHolderForItemView(viewPager: BetterViewPager, itemView: View, viewType: Int) =
        FullscreenMediaPageViewHolder(itemView)

    override fun prepareViewHolderForDisplay(viewPager: BetterViewPager, viewHolder: BetterViewPager.ViewHolder, position: Int) {
        (viewHolder as FullscreenMediaPageViewHolder).updateWith(viewModels[position].mediaItem)
    }

    /**
     * A holder leaving the screen stops the shared player, so a video cannot keep playing behind
     * another page.
     */
    override fun prepareViewHolderForReuse(viewPager: BetterViewPager, viewHolder: BetterViewPager.ViewHolder) {
        (viewHolder as FullscreenMediaPageViewHolder).stopVideo(player)
    }

    override fun onPageSelected(viewPager: BetterViewPager, position: Int) {
        val mediaItem = viewModels[position].mediaItem
        // Returns without touching the player when the pager has no current holder of this type
        // yet.
        val viewHolder = viewPager.currentViewHolder as? FullscreenMediaPageViewHolder ?: return
        // A video page starts the shared player on its own holder, and an image page stops it, so
        // at most one page plays at a time.
        if (mediaItem.isVideo) viewHolder.playVideo(mediaItem, player) else viewHolder.stopVideo(player)
    }
}
