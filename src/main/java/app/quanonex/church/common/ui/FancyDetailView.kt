/*
 * A detail screen layout that shows a large header picture above a scrolling content card and
 * turns a transparent header into a solid toolbar as the user scrolls. Callers set text through
 * updateUI and the picture through updateImage, and child views declared in XML end up inside the
 * card. Each scroll event runs four updates: the status bar, the toolbar elevation, the picture
 * overlay and the fade between the in-card title and the toolbar title. The fade keeps its running
 * animator and an isAnimating flag across scroll events, so only one fade runs at a time.
 */
package app.quanonex.church.common.ui

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP_MR1
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.marginTop
import androidx.transition.AutoTransition
import app.quanonex.church.R
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.setUseTintForLightStatusBar
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.android.animation.addOnAnimationStartListener
import app.quanonex.church.common.extension.android.animation.alphaAnimator
import app.quanonex.church.common.extension.android.animation.playParallel
import app.quanonex.church.common.extension.android.animation.setDurationInMillis
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.FancyDetailViewBinding
import app.quanonex.church.model.Image

class FancyDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var isSubtitleVisible: Boolean = true
        set(value) {
            field = value
            binding.subtitleTextView.isVisible = value
        }

    var isDescriptionVisible: Boolean = true
        set(value) {
            field = value
            binding.descriptionTextView.isVisible = value
        }

    var hasBackButton: Boolean = false
        set(value) {
            field = value
            binding.backButtonWhiteCircleView.isVisible = value
        }

    var hasRightButton: Boolean = false
        set(value) {
            field = value
            binding.rightButtonWhiteCircleView.isVisible = value
        }

    private var placeHolderResId: Int? = null
    /**
     * Set by the animator's start and end listeners, and cleared directly when a running fade is
     * cut short.
     */
    private var isAnimating = false
    private var animatorSet: AnimatorSet? = null
    /**
     * Inflating with attachToRoot calls addView on this view before this property is assigned.
     */
    private val binding = FancyDetailViewBinding.inflate(layoutInflater, this, true)

    init {
        if (attrs != null) {
            context.withStyledAttributes(attrs, R.styleable.FancyDetailView) {
                binding.contentCardView.setCardBackgroundColor(
                    getColor(R.styleable.FancyDetailView_cardBackgroundColor, color(R.color.white))
                )
            }
        }
        binding.nestedScrollView.setOnScrollChangeListener { _, _ ->
            updateStatusBar()
            updateToolbarElevation()
            updateTransparentOverlay()
            updateTitleAndNameContainerVisibilityIfNeeded()
        }
        binding.descriptionTextView.setOnClickListener {
            toggleAboutMaxLines()
        }

        // Runs after the first layout because it needs the view's measured height. For example, a
        // height of 2000 gives a 1100 picture, and with a 40 top margin the details area is at
        // least 940 tall.
        doOnLayout {
            binding.statusBarView.layoutHeight = activity?.statusBarHeight ?: 0
            binding.pictureImageView.layoutHeight = (height * 0.55).toInt()
            binding.detailsNestedScrollView.minimumHeight =
                (height + binding.detailsNestedScrollView.marginTop) - binding.pictureImageView.layoutHeight
        }
    }

    // Children are placed inside the content card once the layout has been inflated.
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // While inflate is still running, binding is null, so the inflated root is attached to
        // this FrameLayout itself. Views added later go into the card.
        if (binding?.contentCardView == null) {
            super.addView(child, index, params)
        } else {
            binding.contentCardView.addView(child, index, params)
        }
    }

    fun updateUI(title: String?, subtitle: String?, description: String?) {
        this.title = title
        this.subtitle = subtitle
        this.description = description
    }

    fun updateImage(imageUri: Uri) {
        binding.pictureImageView.loadImage(imageUri)
        binding.picturePlaceholderImageView.isGone = true
    }

    /**
     * The picture loads only when a URL is found for the key. The placeholder is shown only when a
     * resource id is passed, and it is reloaded only when that id differs from the one in the
     * previous call.
     */
    fun updateImage(image: Image?, placeHolderResId: Int? = null) {
        FileApiImpl.fileUrl(image?.key)?.let { binding.pictureImageView.loadImage(it) }
        binding.picturePlaceholderImageView.isVisible = placeHolderResId != null
        if (placeHolderResId != null && this.placeHolderResId != placeHolderResId) {
            binding.picturePlaceholderImageView.loadImage(drawable(placeHolderResId))
        }
        this.placeHolderResId = placeHolderResId
    }

    fun scrollToTop() = binding.nestedScrollView.scrollToTop()

    private val activity: Activity? get() = context.activity
    private val appBarThreshold: Int get() = binding.statusAndToolbarContainer.height
    /**
     * Compares the title's on-screen top with the height of the status bar and toolbar container.
     * It is true once the title has scrolled up to that line.
     */
    private val appBarThresholdExceeded get() = binding.titleTextView.locationOnScreen[1] <= appBarThreshold
    private val nestedScrollViewThresholdExceeded get() = binding.detailsNestedScrollView.locationOnScreen[1] < appBarThreshold
    private var description: String? = null
        set(value) {
            field = value
            binding.descriptionTextView.text = value
        }
    private var subtitle: String? = null
        set(value) {
            field = value
            binding.subtitleTextView.text = value
        }

    private var title: String? = null
        set(value) {
            field = value
            binding.titleTextView.text = value
            binding.toolbarTitleTextView.text = value
        }

    private fun toggleAboutMaxLines() = onUiThread {
        beginDelayedTransition(AutoTransition())
        // Switches between three lines and unlimited lines. If the layout starts with any limit
        // other than Int.MAX_VALUE, the first tap expands the text.
        binding.descriptionTextView.maxLines = if (binding.descriptionTextView.maxLines == Int.MAX_VALUE) 3 else Int.MAX_VALUE
    }

    private fun updateStatusBar() {
        activity?.setUseTintForLightStatusBar(appBarThresholdExceeded)
        // Only on API 22 is the window colour also set, to white when scrolled past the threshold
        // and transparent otherwise.
        if (SDK_INT == LOLLIPOP_MR1) {
            activity?.window?.statusBarColor = color(
                if (appBarThresholdExceeded) {
                    R.color.white
                } else {
                    R.color.transparent
                }
            )
        }
    }

    private fun updateTitleAndNameContainerVisibilityIfNeeded() {
        val endAlpha = if (appBarThresholdExceeded) 1f else 0f
        val titleEndAlpha = if (appBarThresholdExceeded) 0f else 1f
        val needsFade = binding.statusAndToolbarContainer.alpha != endAlpha
        // Once the whole title is above the app bar, any fade still running is stopped and both
        // alphas jump to their final values. Its listeners are removed first, so end() does not
        // run the end listener and start another fade.
        if (binding.titleTextView.locationOnScreen[1] + binding.titleTextView.height < appBarThreshold) {
            animatorSet?.run {
                removeAllListeners()
                cancel()
                end()
            }
            isAnimating = false
            binding.statusAndToolbarContainer.alpha = 1f
            binding.titleTextView.alpha = 0f
        }
        // needsFade is computed before the snap above, so after a snap no fade is started on that
        // call.
        if (needsFade && !isAnimating) {
            animatorSet = AnimatorSet().playParallel(
                binding.statusAndToolbarContainer.alphaAnimator(endAlpha),
                binding.titleTextView.alphaAnimator(titleEndAlpha)
            ).addOnAnimationStartListener {
                isAnimating = true
            }.addOnAnimationEndListener {
                isAnimating = false
                // Checks the state again once the fade ends, in case scrolling moved past the
                // threshold while the fade was running.
                updateTitleAndNameContainerVisibilityIfNeeded()
            }.setDurationInMillis(300)
            animatorSet?.start()
        }
    }

    private fun updateToolbarElevation() {
        binding.statusAndToolbarContainer.elevation =
            if (nestedScrollViewThresholdExceeded) dimen(R.dimen.toolbar_elevation).toFloat() else 0f
        binding.toolbar.elevation = if (nestedScrollViewThresholdExceeded) dimen(R.dimen.toolbar_elevation).toFloat() else 0f
    }

    private fun updateTransparentOverlay() {
        val toolbarHeight = binding.statusAndToolbarContainer.height.toFloat()
        val startHeight = 100
        // For example, with a 200 toolbar and the details area at screen y 300, overlayMax is 200
        // and the alpha is 0.5. As the details area reaches the toolbar, overlayMax falls toward
        // 100 and the alpha rises toward 1.
        val overlayMax = startHeight + (binding.detailsNestedScrollView.locationOnScreen[1] - toolbarHeight)
        val percentage = startHeight / overlayMax
        binding.transparentOverlay.alpha = if (appBarThresholdExceeded) percentage else 0f
    }
}
