/*
 * Binds one fundraiser page inside a paged giving screen. It forwards refresh gestures and media,
 * PDF and link taps to the GivingView delegate. updateWith must be called before any content tap,
 * because the click lambdas read the lateinit fundraiser it stores. updateWith also decides which
 * refresh indicator is shown: the swipe spinner or the activity indicator, never both.
 */
package app.quanonex.church.main.giving

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.marginBottom
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.PageFundraiserBinding
import app.quanonex.church.model.Fundraiser

class FundraiserPageViewHolder(itemView: View) : PageViewHolder(itemView) {
  private val binding = PageFundraiserBinding.bind(itemView)

  // Delegate
  var delegate: GivingView.Delegate? = null

  // Properties
  var bottomSheetHeight: Int = 0
    set(value) {
      // Applies the height as bottom padding of the scroll view and bottom margin of the
      // indicator.
      field = value
      binding.fundraiserNestedScrollView.setPaddingBottom(field)
      binding.fundraiserActivityIndicator.marginBottom = field
    }

  // Internal properties
  private lateinit var fundraiser: Fundraiser

  init {
    binding.fundraiserSwipeRefreshLayout.setColorSchemeColors(color(R.color.churchSpecificColor))
    binding.fundraiserSwipeRefreshLayout.setOnRefreshListener { delegate?.onRefresh() }

    binding.fundraiserNestedScrollView.addAlternativeToolbars(binding.fundraiserFakeToolbarForElevation)

    // These lambdas read the lateinit fundraiser, so a tap before the first updateWith would
    // throw.
    binding.fundraiserContentView.onImageOrVideoButtonClicked = { imageOrVideo ->
      delegate?.onMediaButtonClicked(fundraiser, imageOrVideo)
    }
    binding.fundraiserContentView.onShowMoreImagesOrVideosButtonClicked = { imageOrVideo ->
      delegate?.onMediaButtonClicked(fundraiser, imageOrVideo)
    }
    binding.fundraiserContentView.onPdfButtonClicked = { pdf ->
      delegate?.onMediaButtonClicked(fundraiser, pdf)
    }
    binding.fundraiserContentView.onWebLinkPreviewButtonClicked = { webLinkPreviewResponse ->
      delegate?.onWebLinkPreviewButtonClicked(webLinkPreviewResponse)
    }
  }

  /**
   * Only stops or keeps a spinner that is already running. It never starts one, so a refresh that
   * did not come from a swipe shows the activity indicator instead.
   */
  private fun updateSwipeToRefreshLayout(refreshing: Boolean) {
    if (binding.fundraiserSwipeRefreshLayout.isRefreshing) {
      binding.fundraiserSwipeRefreshLayout.isRefreshing = refreshing
    }
  }

  // PageViewHolder implementation

  override fun manuallyPullToRefreshIfPossible() {
    // Skips the call while a refresh is already shown, so onRefresh is not fired twice.
    if (binding.fundraiserSwipeRefreshLayout.isRefreshing) return

    binding.fundraiserSwipeRefreshLayout.isRefreshing = true

    val delayInMilliseconds = 1_000L

    // The spinner appears at once, and onRefresh follows 1,000 ms later on the layout's handler.
    binding.fundraiserSwipeRefreshLayout.postDelayed({
      delegate?.onRefresh()
    }, delayInMilliseconds)
  }

  override fun scrollToTop() {
    binding.fundraiserNestedScrollView.smoothScrollTo(0, 0)
  }

  override fun isScrolledToTop(): Boolean =
    binding.fundraiserNestedScrollView.isScrolledToTop

  override fun isScrollStateIdle(): Boolean =
    binding.fundraiserNestedScrollView.isScrollStateIdle

  override val canScrollUp: Boolean
    get() = binding.fundraiserNestedScrollView.canScrollVertically(-1)

  // Public methods

  fun updateWith(fundraiser: Fundraiser, refreshing: Boolean) {
    // Stored for the click lambdas set up in init.
    this.fundraiser = fundraiser

    updateSwipeToRefreshLayout(refreshing)

    binding.fundraiserContentView.run {
      beginDelayedTransition(ParallelAutoTransition())
      updateWith(fundraiser)
      // Content is hidden while refreshing. For example, with refreshing true and no swipe
      // spinner, the content hides and the activity indicator below appears.
      isVisible = !refreshing
    }
    // Shows only when refreshing and the swipe spinner is not already visible, so the two
    // indicators never overlap.
    binding.fundraiserActivityIndicator.isVisible =
      refreshing && !binding.fundraiserSwipeRefreshLayout.isRefreshing
  }
}
