/*
 * Shows a user profile with a large header picture and a card that scrolls over it, holding a
 * title, subtitle and expandable description. The host sets the status bar, toolbar and arrow
 * button views, then calls updateHeights, updateUI and updateImage. Each scroll of the nested
 * scroll view runs the same chain as updateToolbarVisibilityIfNeeded: it moves the arrow buttons,
 * tints the status bar, sets toolbar elevation, fades an overlay and cross-fades the card title
 * with the toolbar container. These steps compare the on-screen y of the title and details views
 * with the toolbar container's height. prepareForReuse resets scroll, picture and title alpha.
 */
package app.quanonex.church.user.detail

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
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
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.FancyUserDetailViewBinding
import app.quanonex.church.model.Image
import com.bumptech.glide.RequestManager

class FancyUserDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Share of the height passed to updateHeights given to the header picture.
         */
        const val IMAGE_HEIGHT_RATIO = 0.55
    }

    private val binding = FancyUserDetailViewBinding.inflate(layoutInflater, this, true)

    /**
     * Last placeholder resource shown, so a repeat call with the same id does not reload it.
     */
    private var placeHolderResId:Int? = null
    /**
     * Glide request manager from the last key-based image load, used by prepareForReuse to clear
     * the picture.
     */
    private var requestManager: RequestManager? = null

    /**
     * Set by the host; its alpha fades against the card title, and its height is the scroll
     * threshold for every update step.
     */
    var statusAndToolbarContainer: View? = null
    var statusBarView: View? = null
    var toolbar: View? = null
    var arrowButtons: List<View> = emptyList()

    private var newScrollY: Int = 0

    private var animatorSet: AnimatorSet? = null
    /**
     * Set by the animator's start and end listeners; while true, no new fade is started.
     */
    private var isAnimating = false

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


    init {
        if (attrs != null) {
            // Read any additional custom attributes
            context.obtainStyledAttributes(attrs, R.styleable.FancyUserDetailView, 0, 0).apply {
                // Custom attribute at index 0 is the card background color, white if unset.
                val contentCardViewColor = getColor(0, color(R.color.white))
                binding.contentCardView.setCardBackgroundColor(contentCardViewColor)
                // Returns the TypedArray to the system; it must not be read after this.
                recycle()
            }
        }

        // Stores the new scroll y first, because updateArrowButtonsPosition reads it.
        binding.nestedScrollView.setOnScrollChangeListener { newScrollY, _ ->
            this.newScrollY = newScrollY

            updateArrowButtonsPosition()

            updateStatusBar()
            updateToolbarElevation()
            updateTransparentOverlay()
            updateTitleAndNameContainerVisibilityIfNeeded()
        }

        binding.descriptionTextView.setOnClickListener {
            toggleAboutMaxLines()
        }
    }

    /**
     * Call before showing another user in the same view.
     */
    fun prepareForReuse() {
        newScrollY = 0
        binding.pictureImageView.clear(requestManager)
        binding.titleTextView.alpha = 1f
        binding.nestedScrollView.scrollToTop()
    }

    fun updateUI(title: String?, subtitle:String?, description: String?) {
        binding.titleTextView.text = title
        binding.subtitleTextView.text = subtitle
        binding.descriptionTextView.text = description
    }

    fun updateHeights(height: Int) {
        // Gives the status bar spacer the real status bar height, or 0 when the context has no
        // activity.
        statusBarView?.layoutHeight = activity?.statusBarHeight ?: 0
        binding.pictureImageView.layoutHeight = (height * IMAGE_HEIGHT_RATIO).toInt()

        val marginTop = (binding.detailsNestedScrollView.layoutParams as? ViewGroup.MarginLayoutParams?)?.topMargin ?: 0
        // Makes the details area fill at least the height below the picture. Example: height 2000
        // gives a 1100 picture; with a 900 top margin the minimum height is 900 + 2000 - 1100 =
        // 1800.
        binding.detailsNestedScrollView.minimumHeight = marginTop + height - binding.pictureImageView.layoutHeight
    }

    fun updateImage(image: Image?, placeHolderResId: Int? = null) {
        val imageUri = FileApiImpl.fileUrl(image?.key)
        // A remote load happens only when fileUrl returns a URL for the image key.
        imageUri?.let {
            this.requestManager = binding.pictureImageView.loadImage(model = imageUri, crossFade = true)
        }

        // The placeholder view is shown only while a placeholder id is passed; a null id hides it.
        binding.picturePlaceholderImageView.isVisible = placeHolderResId != null
        if (placeHolderResId != null && this.placeHolderResId != placeHolderResId) {
            binding.picturePlaceholderImageView.loadImage(model = drawable(placeHolderResId), crossFade = true)
        }
        this.placeHolderResId = placeHolderResId
    }

    /**
     * Loads a local Uri and hides the placeholder; the request manager is not stored here.
     */
    fun updateImage(imageUri: Uri) {
        binding.pictureImageView.loadImage(model = imageUri, crossFade = true)
        binding.picturePlaceholderImageView.isVisible = false
    }

    /**
     * Runs the same steps as a scroll event, for when layout changes without scrolling.
     */
    fun updateToolbarVisibilityIfNeeded() {
        updateArrowButtonsPosition()
        updateStatusBar()
        updateToolbarElevation()
        updateTransparentOverlay()
        updateTitleAndNameContainerVisibilityIfNeeded()
    }

    private val activity: Activity?
        get() = context.activity

    /**
     * Bottom edge of the toolbar container on screen, or 0 when no container is set.
     */
    private val appBarThreshold: Int
        get() = statusAndToolbarContainer?.height ?: 0

    /**
     * True once the top of the card title reaches the toolbar container's bottom.
     */
    private val appBarThresholdExceeded: Boolean
        get() = binding.titleTextView.locationOnScreen[1] <= appBarThreshold

    /**
     * True once the details area's top slides under the toolbar container; this drives elevation.
     */
    private val nestedScrollViewThresholdExceeded: Boolean
        get() = binding.detailsNestedScrollView.locationOnScreen[1] < appBarThreshold

    private fun updateTitleAndNameContainerVisibilityIfNeeded() {
        val hideToolbarTitle = if (appBarThresholdExceeded) 1.0f else 0f
        val showCardViewName = if (appBarThresholdExceeded) 0.0f else 1.0f

        // Compares the container's current alpha with its target, so a fade runs only on a change
        // of side.
        val needsToChangeVisibility = statusAndToolbarContainer?.alpha != hideToolbarTitle

        // When the whole title is above the bar, any running fade is stopped and both alphas are
        // set at once. Listeners are removed before cancel so the end listener does not rerun this
        // method.
        if (binding.titleTextView.locationOnScreen[1] + binding.titleTextView.height < appBarThreshold) {
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()
            animatorSet?.end()
            isAnimating = false

            statusAndToolbarContainer?.alpha = 1.0f
            binding.titleTextView.alpha = 0f
        }

        if (needsToChangeVisibility && !isAnimating) {
            animatorSet = AnimatorSet()
                .playParallel(
                    statusAndToolbarContainer!!.alphaAnimator(hideToolbarTitle),
                    binding.titleTextView.alphaAnimator(showCardViewName)
                )
                .addOnAnimationStartListener { isAnimating = true }
                .addOnAnimationEndListener {
                    isAnimating = false
                    // Runs again after the fade in case scrolling crossed the threshold back while
                    // it played.
                    updateTitleAndNameContainerVisibilityIfNeeded()
                }
                .setDurationInMillis(300)
            animatorSet?.start()
        }
    }

    private fun toggleAboutMaxLines() {
        onUiThread {
            beginDelayedTransition(AutoTransition())
            // Switches between 3 lines and unlimited lines; the delayed AutoTransition animates
            // the height change.
            binding.descriptionTextView.maxLines = if (binding.descriptionTextView.maxLines == Int.MAX_VALUE) 3 else Int.MAX_VALUE
        }
    }

    private fun updateStatusBar() {
        activity
            ?.setUseTintForLightStatusBar(appBarThresholdExceeded)

        // On API 22 only, the window status bar color is also set: white under the bar,
        // transparent over the picture.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            activity
                ?.window
                ?.setStatusBarColor(
                    if (appBarThresholdExceeded) {
                        color(R.color.white)
                    } else {
                        color(R.color.transparent)
                    }
                )
        }
    }

    private fun updateToolbarElevation() {
        statusAndToolbarContainer?.setElevation(if (nestedScrollViewThresholdExceeded) dimen(R.dimen.toolbar_elevation).toFloat() else 0f)
        toolbar?.setElevation(if (nestedScrollViewThresholdExceeded) dimen(R.dimen.toolbar_elevation).toFloat() else 0f)
    }

    fun updateArrowButtonsPosition() {
        // Buttons move only while every arrow button is fully transparent. Example: scroll y 150
        // gives translationY -150, so they travel with the content.
        if (arrowButtons.none { it.alpha > 0f }) {
            arrowButtons.forEach {
                if (newScrollY == 0) {
                    it.translationY = 0f
                } else {
                    it.translationY = (-newScrollY).toFloat()
                }
            }
        }
    }

    private fun updateTransparentOverlay() {
        val appBarHeight = statusAndToolbarContainer?.height?.toFloat() ?: 0f
        // Example: details top at 300 and bar height 200 gives offset 200, so alpha is 100 / 200 =
        // 0.5 once the title reaches the bar; before that alpha is 0.
        val offset = binding.detailsNestedScrollView.locationOnScreen[1] + 100 - appBarHeight

        binding.transparentOverlay.alpha = if (appBarThresholdExceeded) 100f / offset else 0f
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // During initialization, `binding` is null, so we cannot add views to the `contentCardView` yet.
        if (binding?.contentCardView == null) {
            super.addView(child, index, params)
        } else {
            // After init, views added to this view, such as its XML children, go into the content
            // card.
            binding?.contentCardView?.addView(child, index, params)
        }
    }
}
