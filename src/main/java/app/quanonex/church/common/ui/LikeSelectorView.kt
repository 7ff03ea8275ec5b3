/*
 * A full-screen overlay that lets the user press a LikeButton and slide onto one of several
 * reaction icons. show places the icon strip above or below the button, takes over the button's
 * touch events and reveals the strip with a circular animation. onTouchEvent then tracks which
 * icon is under the finger, enlarging it and shrinking the one held in selectedLikeView. When the
 * finger lifts after a press or a move, hide reports the chosen type to onLikeSelected, releases
 * the button's touch listener and collapses the strip.
 */
package app.quanonex.church.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.useFullscreen
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.mvc.BaseActivity
import app.quanonex.church.databinding.LikeSelectorViewBinding
import app.quanonex.church.model.AppType
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.toChurch

@SuppressLint("ClickableViewAccessibility")
class LikeSelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = LikeSelectorViewBinding.inflate(layoutInflater, this, true)
    /**
     * Fixed at construction; its app type decides whether the faith slot shows the faith icon or
     * the chai icon.
     */
    private val church = "denboschccdebanier".toChurch()

    /**
     * Centre of the circular reveal, saved in show so that hide collapses around the same point.
     */
    private var animationCenterX = 0
    private var animationCenterY = 0
    /**
     * Last touch coordinates; 0,0 means there was no earlier event, and a finger lift resets them
     * to that.
     */
    private var oldX = 0f
    private var oldY = 0f
    /**
     * Set on ACTION_DOWN, or once movement passes moveThreshold. Icons can only be selected while
     * it is true, and a lift calls hide only then.
     */
    private var dismissOnActionUp = false
    private var selectedLikeView: View? = null
    private var likeButton: LikeButton? = null
    /**
     * Built lazily in display order. The second slot holds either the chai view or the faith view,
     * so hit testing never checks the hidden one.
     */
    private val likeViews: List<AppCompatImageView> by lazy {
        val faithImageView =
            when (church.appType) {
                // app_type this church is JEWISH
                AppType.JEWISH -> binding.likeSelectorChai
                else -> binding.likeSelectorFaith
            }
        listOf(
            binding.likeSelectorLove,
            faithImageView,
            binding.likeSelectorHope,
            binding.likeSelectorPraise,
            binding.likeSelectorThumbsUp,
            binding.likeSelectorFlower,
            binding.likeSelectorPray
        )
    }

    /*threshold variable is to check in onTouch event if movement detected from starting position,
     * if so we should only dismiss the pop up on action up
     * */
    private val moveThreshold = 4f
    /**
     * Subtracted to turn screen y into this view's coordinates; it is zero when the activity
     * reports useFullscreen.
     */
    private val heightOfStatusBar = if (activity?.useFullscreen == true) 0 else statusBarHeight

    /**
     * Enlarges the icon to 1.5x and lifts it by 33/46 of its height, so a 46 px icon moves up by
     * 33 px.
     */
    private fun scaleUp(view: View) {
        view
            .animate()
            .scaleY(1.5f)
            .scaleX(1.5f)
            .translationY(-(view.getHeight() * 33f) / 46)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Undoes scaleUp, returning both scale and translation to rest.
     */
    private fun scaleDown(view: View) {
        view
            .animate()
            .scaleX(1f)
            .scaleY(1f)
            .translationY(0f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Matches by view identity. Any other view, including null, gives null, and hide then reports
     * nothing.
     */
    private fun getSelectedLikeType(selectedLikeView: View?): LikeType? =
        when (selectedLikeView) {
            binding.likeSelectorLove -> LikeType.LOVE
            binding.likeSelectorFaith -> LikeType.FAITH
            binding.likeSelectorHope -> LikeType.HOPE
            binding.likeSelectorPraise -> LikeType.PRAISE
            binding.likeSelectorThumbsUp -> LikeType.THUMBS_UP
            binding.likeSelectorFlower -> LikeType.FLOWER
            binding.likeSelectorPray -> LikeType.PRAY
            binding.likeSelectorChai -> LikeType.CHAI
            else -> null
        }

    init {
        setClipChildren(false)

        // For Jewish app types the faith view is INVISIBLE rather than GONE, so it keeps its
        // layout space while the chai view is shown.
        binding.likeSelectorFaith.setVisibility(if (church.appType == AppType.JEWISH) View.INVISIBLE else View.VISIBLE)
        binding.likeSelectorChai.setVisibility(if (church.appType == AppType.JEWISH) View.VISIBLE else View.GONE)
    }

    fun show(likeButton: LikeButton, offsetY: Float = 0f) {
        this@LikeSelectorView.likeButton = likeButton
        // Sends the button's touches to this view's onTouchEvent, so the press that opened the
        // selector can slide onto an icon; hide removes this listener.
        likeButton.setOnTouchListener { _, event -> onTouchEvent(event!!) }

        // place the selector above the like button
        val targetY = likeButton.locationOnScreen[1].toFloat() - heightOfStatusBar - binding.likeSelectorView.getHeight() - dp(8)

        // Falls back to below when targetY is less than three quarters of an icon's height plus
        // offsetY. For example, a 40 px icon with offsetY 0 gives a 30 px limit.
        binding.likeSelectorView.setY(
            // not enough room above, so place the selector below the like button
            if (targetY < binding.likeSelectorLove.getHeight() * 1.5 / 2 + offsetY)
                likeButton.locationOnScreen[1].toFloat() - heightOfStatusBar + likeButton.getHeight() + dp(8) else targetY
        )

        setVisibility(VISIBLE)

        // Uses the strip's x within its parent as the centre x and half its height as the centre
        // y; hide reuses both values.
        animationCenterX = binding.likeSelectorView.getX().toInt()
        animationCenterY = binding.likeSelectorView.getHeight() / 2

        ViewAnimationUtils.createCircularReveal(
            binding.likeSelectorView,
            animationCenterX,
            animationCenterY,
            0f,
            binding.likeSelectorView.getWidth().toFloat()
        )
            .start()
    }

    /**
     * Order matters: the callback fires first, then the button's listener is detached and the
     * highlighted icon shrinks. The strip becomes INVISIBLE only when the collapse animation ends.
     */
    fun hide(selectedLikeType: LikeType? = null) {
        selectedLikeType?.let { onLikeSelected?.invoke(it) }
        likeButton?.setOnTouchListener(null)
        likeButton = null
        selectedLikeView?.let { scaleDown(it) }
        selectedLikeView = null
        ViewAnimationUtils.createCircularReveal(
            binding.likeSelectorView,
            animationCenterX,
            animationCenterY,
            binding.likeSelectorView.getWidth().toFloat(),
            0f
        )
            .addOnAnimationEndListener { setVisibility(INVISIBLE) }
            .start()
    }

    /**
     * Called from hide only when a type is passed.
     */
    var onLikeSelected: ((LikeType) -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // detect only if user is started moving
        val moveX = Math.abs(event.getX() - oldX)
        val moveY = Math.abs(event.getY() - oldY)
        // Zero coordinates mark the first event after a lift, so the distance from 0,0 is not
        // counted as movement.
        val userMoved = oldX != 0f || oldY != 0f

        // For example, a 5 px move on either axis passes the 4 px threshold.
        if (dismissOnActionUp.not() && userMoved && (moveX > moveThreshold || moveY > moveThreshold)) dismissOnActionUp = true

        // vertical bounds of the selector on screen, widened while the finger moves
        val popupViewTop = binding.likeSelectorView.locationOnScreen[1] - heightOfStatusBar
        val popupViewBottom = popupViewTop + binding.likeSelectorView.getHeight()

        var hitBandTop: Int
        var hitBandBottom: Int

        when (event.action) {
            // A lift with no earlier down and no threshold move leaves the selector open. A lift
            // returns before hit testing, so the icon highlighted last is the one reported.
            MotionEvent.ACTION_UP -> {
                oldX = 0f
                oldY = 0f
                // once the hand is lifted by the user, we can auto dismiss the popup and captured the selected view
                if (dismissOnActionUp) {
                    dismissOnActionUp = false
                    hide(getSelectedLikeType(selectedLikeView))
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                hitBandTop = popupViewTop - dp(60)
                hitBandBottom = popupViewBottom + dp(60)
            }
            MotionEvent.ACTION_DOWN -> {
                // A fresh press enables selection at once, using only the strip's own bounds.
                dismissOnActionUp = true
                hitBandTop = popupViewTop
                hitBandBottom = popupViewBottom
            } else -> {
                hitBandTop = popupViewTop
                hitBandBottom = popupViewBottom
            }
        }

        // Y comes from the activity's last recorded touch position, while x comes from the event.
        // The cast requires the host to be a BaseActivity.
        val context = activity as BaseActivity
        var fingerY = context.lastTouchPosition.y.toInt()
        fingerY -= heightOfStatusBar

        // find the like view under the touch position
        var selectedImageView: AppCompatImageView? = null
        // Picks the first icon whose horizontal span, offset by the strip's x, contains the event
        // x, provided the finger y lies inside the hit band.
        for (imageView in likeViews) {
            val isXInRange =
                imageView.getX() + binding.likeSelectorView.getX() <= event.getX() && event.getX() <= (imageView.getX() + binding.likeSelectorView.getX()) + imageView.getWidth()

            val isYInRange = hitBandTop <= fingerY && fingerY <= hitBandBottom

            if (isXInRange && isYInRange && dismissOnActionUp) {
                selectedImageView = imageView
                break
            }
        }

        // Animations run only when the icon changes, so repeated moves over the same icon do not
        // restart them.
        selectedImageView?.let {
            if (selectedImageView != selectedLikeView) scaleUp(it)
        }

        selectedLikeView?.let {
            if (selectedLikeView != selectedImageView) scaleDown(it)
        }

        // Becomes null when the finger leaves every icon, so a later lift reports no type.
        selectedLikeView = selectedImageView

        oldX = event.getX()
        oldY = event.getY()

        return true
    }
}
