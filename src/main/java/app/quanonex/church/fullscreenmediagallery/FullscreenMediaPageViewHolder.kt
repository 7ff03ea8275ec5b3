/*
 * Shows one full-screen gallery page as either a zoomable image or a video in a player view.
 * Construction attaches a touch listener that stops the parent pager from taking a gesture while
 * the image is pinched or panned in the middle of its scroll range. `updateWith` sets what the
 * page shows. `playVideo` and `stopVideo` take a player owned by the caller, reset it, attach it
 * to or detach it from this page's view, and load or clear the video's source.
 */
package app.quanonex.church.fullscreenmediagallery

import android.annotation.SuppressLint
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.databinding.PageFullscreenMediaViewBinding
import com.bumptech.glide.load.model.GlideUrl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

@SuppressLint("ClickableViewAccessibility")
class FullscreenMediaPageViewHolder(itemView: View) : BetterViewPager.ViewHolder(itemView) {

    private val binding: PageFullscreenMediaViewBinding = PageFullscreenMediaViewBinding.bind(itemView)
    /**
     * Computed once per holder and reused by both video loaders, so the local and HTTP paths send
     * the same user agent.
     */
    private val userAgent: String

    init {
        userAgent = Util.getUserAgent(context, "FullScreenPlayer")

        // Keeps the pager from taking over the gesture while pinching or panning a zoomed image
        binding.fullscreenPageImageView.setOnTouchListener { view, motionEvent ->
            val pointerCount = motionEvent.pointerCount

            // True for any gesture with two or more fingers, or when the image can still scroll
            // both left and right, meaning it is zoomed and not resting at either edge.
            if (pointerCount >= 2 || view.canScrollHorizontally(1) && binding.fullscreenPageImageView.canScrollHorizontally(-1)) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // Stops the pager from intercepting. Returning false lets the image view
                        // handle the event itself and keep zooming or panning.
                        itemView.parent.requestDisallowInterceptTouchEvent(true)
                        false
                    }
                    MotionEvent.ACTION_UP -> {
                        // Hands interception back to the pager once the finger lifts, and consumes
                        // the event. Other actions fall to the branch below and are consumed
                        // without giving interception back.
                        itemView.parent.requestDisallowInterceptTouchEvent(false)
                        true
                    }
                    else -> true
                }
            } else {
                // Single-finger touches at an image edge go on to the image view, and the pager
                // may still intercept them to swipe to the next page.
                false
            }
        }
    }

    /**
     * Wraps the URI in a progressive media source built from the given factory. The URI must not
     * be null: `!!` throws a NullPointerException before any source is made.
     */
    private fun getMediaSource(dataSourceFactory: DataSource.Factory,
                               uri: Uri?): ProgressiveMediaSource {
        return ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri!!))
    }

    private fun loadVideo(uri: Uri?, player: SimpleExoPlayer?) {
        // DefaultDataSourceFactory is built from the context, so the same path reads both local
        // and network URIs.
        val mediaSource = getMediaSource(
                DefaultDataSourceFactory(
                        context,
                        userAgent
                ), uri
        )

        player?.setMediaSource(mediaSource)
        player?.prepare()
    }

    fun playVideo(mediaItem: FullScreenMediaItem, player: SimpleExoPlayer?) {
        // Stopping and clearing first means the player keeps nothing from the page that used it
        // before. Only then is it bound to this page's view.
        player?.stop()
        player?.clearMediaItems()
        binding.fullscreenPagePlayerView.player = player
        // Playback starts by itself as soon as `prepare` in the loader finishes, and plays once
        // with no repeat.
        player?.playWhenReady = true
        player?.repeatMode = Player.REPEAT_MODE_OFF

        // A URL takes priority over a URI. When both are null the player stays attached to this
        // view but has nothing to play.
        when {
            mediaItem.url != null -> loadVideo(mediaItem.url, player)
            mediaItem.uri != null -> loadVideo(mediaItem.uri, player)
        }
    }

    fun stopVideo(player: SimpleExoPlayer?) {
        player?.stop()
        player?.clearMediaItems()
        // Detaching the view leaves the player free to be attached to another page.
        binding.fullscreenPagePlayerView.player = null
    }

    // Same as loadVideo(Uri) but loads over HTTP with the player's user agent
    private fun loadVideo(urlSource: GlideUrl?, player: SimpleExoPlayer?) {
        // A null source leaves the player cleared but without any media.
        if (urlSource == null) {
            return
        }

        // Only the string form of the URL is used to build the URI.
        val uri = Uri.parse(urlSource.toStringUrl())

        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent(userAgent)
        }

        val mediaSource = getMediaSource(dataSourceFactory, uri)

        player?.setMediaSource(mediaSource)
        player?.prepare()
    }

    fun updateWith(mediaItem: FullScreenMediaItem) {
        // The player view is shown only for video items. The image view gets loaded in either
        // case.
        binding.fullscreenPagePlayerView.isVisible = mediaItem.isVideo

        // The same URL-before-URI order as `playVideo`. With neither set, the image view keeps
        // whatever it showed before.
        when {
            mediaItem.url != null -> binding.fullscreenPageImageView.loadImage(
                    mediaItem.url
            )
            mediaItem.uri != null -> binding.fullscreenPageImageView.loadImage(
                    mediaItem.uri
            )
        }
    }
}
