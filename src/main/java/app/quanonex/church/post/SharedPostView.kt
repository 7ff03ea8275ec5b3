/*
 * Draws a shared post as a card: a creator header, an optional delete button, a message collapsed
 * to six lines, a show-original link and at most one content view for the post's media, PDF, link
 * preview, charities, fundraiser, shared group or discover-groups block. updateWith drives each
 * bind. For a null post it draws a deleted placeholder. Otherwise it first resets the background,
 * clickability, listeners, margins and visibility that an earlier bind may have changed, then
 * picks the content view in a fixed priority order. getContentView creates, reuses or swaps the
 * single attached content child and re-anchors the show-original link above it;
 * setBottomConstraint pins that link to the card's bottom when there is no content. Most callback
 * fields are copied into child views during a bind, so they must be set before updateWith runs.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.marginTop
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.ui.BetterTextView
import app.quanonex.church.common.ui.GivingCharitiesView
import app.quanonex.church.common.ui.GivingFundraiserView
import app.quanonex.church.common.ui.media.ImageAndVideoView
import app.quanonex.church.common.ui.media.PdfView
import app.quanonex.church.databinding.SharedPostViewBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.linkpreview.LinkPreviewView
import app.quanonex.church.model.Church
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.Position
import app.quanonex.church.model.PostFundraiser
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.toWebLinkPreviewResponse
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML with an AttributeSet.
 */
class SharedPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: app.quanonex.church.databinding.SharedPostViewBinding

    /**
     * This callback and onDeleteButtonClicked are read only when a click happens, so later
     * reassignment takes effect at once. The other callbacks below are copied into child views
     * during a bind and only change on the next updateWith.
     */
    var onShowOriginalPostButtonClicked: ((post: Post) -> Unit)? = null
    var onDeleteButtonClicked: (() -> Unit)? = null
    var onCreatorInfoClicked: ((post: Post) -> Unit)? = null
    var onNavigateToGroupClicked: ((post: Post) -> Unit)? = null
    var onImageOrVideoButtonClicked: ((ImageOrVideo) -> Unit)? = null
    var onShowMoreImagesOrVideosButtonClicked: ((ImageOrVideo) -> Unit)? = null
    var onLinkPreviewButtonClicked: ((LinkPreviewResponse) -> Unit)? = null
    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
    var onGiveToCharitiesButtonClicked: (() -> Unit)? = null
    var onGiveToFundraiserButtonClicked: ((PostFundraiser) -> Unit)? = null
    var onSharedGroupButtonClicked: ((SharedGroup) -> Unit)? = null
    var onSharedGroupActionButtonClicked: ((SharedGroup) -> Unit)? = null
    var onSharedDiscoverGroupsButtonClicked: (() -> Unit)? = null
    /**
     * The one child currently added to sharedPostContainer below the show-original link, or null;
     * getContentView and removeContentViewIfNeeded are the only code that changes it.
     */
    private var contentView: View? = null

    /**
     * Exposed so callers can reach the message view directly.
     */
    val sharedPostMessageTextView: BetterTextView get() = binding.sharedPostMessageTextView

    init {
        // Passing this as parent with attach true makes the inflated layout a child of this
        // FrameLayout.
        binding = SharedPostViewBinding.inflate(layoutInflater, this, true)

        sharedPostMessageTextView.apply {
            canClickLinks = true
            isLinkifyEnabled = true
            // Six lines is the collapsed height; setMessage and toggleMessageMaxLines reuse the
            // same number.
            maxLines = 6
            ellipsis = this@SharedPostView.getString(R.string.read_more)
            ellipsisColor = this@SharedPostView.color(R.color.grey_1)
        }

        binding.sharedPostDeleteButton.setOnClickListener {
            onDeleteButtonClicked?.invoke()
        }
    }

    // Reuses the current content view when it already is a T, otherwise attaches the newly created one
    private inline fun <reified T : View> getContentView(viewClass: KClass<T>): T? {
        // Calls the class's primary constructor with the three-argument view signature. If the
        // class has no primary constructor, the function returns null and every caller's safe
        // calls skip setup. The new instance is built before the reuse check and is dropped when
        // the current child already has type T.
        viewClass.primaryConstructor?.call(context, null, 0)?.also { view: T ->
            val currentContentView: View? = contentView
            // The reified T allows this runtime type check. A reused child keeps the constraints
            // set when it was first attached, so returning early needs no relayout work.
            if (currentContentView is T) {
                return currentContentView
            }

            // Detaching the previous child first keeps at most one content view in the container.
            removeContentViewIfNeeded()

            binding.sharedPostContainer.addView(view)

            contentView = view

            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                // In ConstraintLayout a width of zero means the view fills the space between its
                // start and end constraints, here the full parent width.
                width = dp(0)
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // The child sits below the show-original link and is pinned to the card's bottom
                // with 16 dp of margin.
                topToBottom = binding.sharedPostShowOriginalTextView.id
                bottomMargin = dp(16)
            }.run {
                view.layoutParams = this
            }

            binding.sharedPostShowOriginalTextView
                .apply {
                    (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The link's bottom now points at the child's top, and its parent-bottom
                        // anchor is cleared so the link is not held to two bottoms;
                        // setBottomConstraint reverses exactly these two fields.
                        bottomToTop = view.id
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    }.run {
                        this@apply.layoutParams = this
                    }
                }

            return view
        }

        return null
    }

    private fun setCharitiesView() {
        // Charities carry no post data here; only the flags and the give callback are applied.
        val charitiesView: GivingCharitiesView? = getContentView(GivingCharitiesView::class)
        charitiesView?.hasWhiteBackground = true
        charitiesView?.isEditable = false
        charitiesView?.onGiveButtonClicked = onGiveToCharitiesButtonClicked
    }

    private fun setFundraiserView(post: Post) {
        // With no fundraiser object the method returns before any content view is attached or
        // swapped.
        val fundraiser: PostFundraiser = post.fundraiser
            ?: return
        val fundraiserView: GivingFundraiserView? = getContentView(GivingFundraiserView::class)
        fundraiserView?.hasWhiteBackground = true
        fundraiserView?.isEditable = false
        fundraiserView?.onGiveButtonClicked = onGiveToFundraiserButtonClicked
        fundraiserView?.updateWith(fundraiser)
    }

    private fun setImagesAndVideosView(post: Post) {
        val imageAndVideoView: ImageAndVideoView? = getContentView(ImageAndVideoView::class)
        imageAndVideoView?.isEditable = false
        imageAndVideoView?.setClickable(true)
        imageAndVideoView?.onImageOrVideoButtonClicked = onImageOrVideoButtonClicked
        imageAndVideoView?.onShowMoreImagesOrVideosButtonClicked = onShowMoreImagesOrVideosButtonClicked
        imageAndVideoView?.setImagesAndVideos(post.imagesAndVideos)
    }

    private fun setLinkPreview(post: Post) {
        val linkPreviewView: LinkPreviewView? = getContentView(LinkPreviewView::class)
        // Only the first link preview is shown. If it is missing or does not convert to a
        // response, the view gets UNKNOWN with a null response; otherwise it gets SUCCEEDED.
        val linkPreview: LinkPreview? = post.linkPreviews.firstOrNull()
        val linkPreviewResponse: LinkPreviewResponse? = linkPreview?.toWebLinkPreviewResponse()
        val state: LinkPreviewState = if (linkPreviewResponse == null) {
            LinkPreviewState.UNKNOWN
        } else {
            LinkPreviewState.SUCCEEDED
        }

        linkPreviewView?.hasWhiteBackground = true
        linkPreviewView?.isEditable = false
        linkPreviewView?.setClickable(true)
        linkPreviewView?.onLinkPreviewClicked = onLinkPreviewButtonClicked

        linkPreviewView?.updateWith(state, linkPreviewResponse)
    }

    private fun setPdfView(post: Post) {
        // For a concept post a local PDF wins. Otherwise the first remote PDF is used; with
        // neither, the view's contents are not updated.
        val isConcept: Boolean = post.isConcept
        val localPdf: LocalPdf? = post.localPdfs.firstOrNull()
        val remotePdf: RemotePdf? = post.pdfs.firstOrNull()

        val pdfView: PdfView? = getContentView(PdfView::class)
        pdfView?.hasWhiteBackground = true
        pdfView?.isEditable = false
        pdfView?.setClickable(true)
        pdfView?.onPdfButtonClicked = onPdfButtonClicked

        when {
            isConcept && localPdf != null -> {
                pdfView?.updateWith(localPdf)
            }
            remotePdf != null -> {
                pdfView?.updateWith(remotePdf)
            }
        }
    }

    private fun setSharedDiscoverGroupsView() {
        val sharedDiscoverGroupsView: SharedDiscoverGroupsView? = getContentView(SharedDiscoverGroupsView::class)
        sharedDiscoverGroupsView?.hasWhiteBackground = true
        sharedDiscoverGroupsView?.isEditable = false
        sharedDiscoverGroupsView?.onActionButtonClicked = onSharedDiscoverGroupsButtonClicked
    }

    private fun setSharedGroupView(post: Post) {
        val sharedGroupView: SharedGroupView? = getContentView(SharedGroupView::class)
        sharedGroupView?.hasWhiteBackground = true
        sharedGroupView?.onButtonClicked = onSharedGroupButtonClicked
        sharedGroupView?.onActionButtonClicked = onSharedGroupActionButtonClicked
        // The delete button inside the shared group card is always hidden here.
        sharedGroupView?.updateWith(post.sharedGroup, showDeleteButton = false)
    }

    fun prepareForReuse() {
        // Detaches the content child so the next bind starts without one.
        removeContentViewIfNeeded()
    }

    private fun removeContentViewIfNeeded() {
        contentView
            ?.also { view: View ->
                binding.sharedPostContainer.removeView(view)

                contentView = null
            }
    }

    /**
     * Used when the post has no content view: the link becomes the last element, anchored to the
     * card's bottom.
     */
    private fun setBottomConstraint() {
        binding.sharedPostShowOriginalTextView
            .apply {
                (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }.run {
                    this@apply.layoutParams = this
                }
            }
    }

    private fun setDeleteButton(canDelete: Boolean) {
        // Undoes the 4 dp top margin that setPostDeletedView applies.
        binding.sharedPostDeleteButton.marginTop = 0

        binding.sharedPostDeleteButton.visibility = if (canDelete) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setMessage(
        message: String?,
        postType: PostType,
        clickable: Boolean,
    ) {
        // Margin, padding and line limit are reset because the deleted placeholder sets 24 dp
        // values and an earlier tap may have expanded the text.
        sharedPostMessageTextView.marginTop = 0

        sharedPostMessageTextView
            .setPaddingBottom(dp(16))

        sharedPostMessageTextView.maxLines = 6

        // A null, empty or blank message hides the view entirely.
        sharedPostMessageTextView.visibility = if (message.isNotNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        sharedPostMessageTextView.setText(message, postType == PostType.FEED)

        // A tap on a long message toggles expansion. For example, ten wrapped lines give lineCount
        // 10, which is more than 6, so the text expands. A short message instead passes the tap to
        // the card with a ripple.
        if (clickable) {
            sharedPostMessageTextView.setOnClickListener {
                if (sharedPostMessageTextView.lineCount > 6 ||
                    sharedPostMessageTextView.isEllipsized
                ) {
                    toggleMessageMaxLines(message, postType)
                } else {
                    triggerContainerRipple()

                    // callOnClick only runs a listener when updateWith installed one, which
                    // happens when the card is clickable and shows the original-post link.
                    binding.sharedPostContainer.callOnClick()
                }
            }
        }
    }

    private fun setPostCreatorView(post: Post, clickable: Boolean) {
        // Restores the header that setPostDeletedView hides.
        binding.sharedPostCreatorView.visibility = VISIBLE
        binding.sharedPostCreatorView.onCreatorInfoClicked = onCreatorInfoClicked
        binding.sharedPostCreatorView.onNavigateToGroupClicked = onNavigateToGroupClicked
        binding.sharedPostCreatorView.updateWith(post, true, true, clickable, false)
    }

    private fun setPostDeletedView(canDelete: Boolean) {
        removeContentViewIfNeeded()

        // The deleted placeholder uses the plain background, with no listener, clickability or
        // focus.
        binding.sharedPostContainer.background = drawable(R.drawable.shape_grey_3_rounded_corner_24dp)
        binding.sharedPostContainer.setOnClickListener(null)
        binding.sharedPostContainer.isClickable = false
        binding.sharedPostContainer.isFocusable = false

        binding.sharedPostCreatorView.visibility = View.GONE
        binding.sharedPostDeleteButton.visibility = if (canDelete) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // These spacings replace the header's space; setDeleteButton and setMessage set them back
        // to 0 and 16 dp on the next non-null bind.
        binding.sharedPostDeleteButton.marginTop = dp(4)

        sharedPostMessageTextView.marginTop = dp(24)

        sharedPostMessageTextView
            .setPaddingBottom(dp(24))

        sharedPostMessageTextView.visibility = View.VISIBLE
        sharedPostMessageTextView.text = getString(R.string.shared_post_has_been_deleted)

        // Hidden because there is no original post to open; updateWith shows it again when
        // showOriginalPost is true.
        binding.sharedPostShowOriginalTextView.visibility = View.GONE
    }

    private fun toggleMessageMaxLines(message: String?, postType: PostType) {
        // Integer.MAX_VALUE marks the expanded state. For example, 6 becomes MAX_VALUE on the
        // first tap and 6 again on the second. Any other value also expands.
        sharedPostMessageTextView.maxLines = if (sharedPostMessageTextView.maxLines == Integer.MAX_VALUE) {
            6
        } else {
            Integer.MAX_VALUE
        }
        // The text is set again after the line limit changes.
        sharedPostMessageTextView.setText(message, postType == PostType.FEED)
    }

    private fun triggerContainerRipple() {
        // The last touch point recorded by the message view becomes the ripple's origin.
        val lastTouchDownPosition: Position = sharedPostMessageTextView.lastTouchDownPosition
        val x: Float = lastTouchDownPosition.x
        val y: Float = lastTouchDownPosition.y

        // Drawable.setHotspot does nothing on drawables without hotspot support, such as the plain
        // shape used when the card is not clickable.
        binding.sharedPostContainer.background.setHotspot(x, y)

        // Pressing and releasing straight away plays a single press feedback on the background.
        binding.sharedPostContainer.isPressed = true
        binding.sharedPostContainer.isPressed = false
    }

    fun updateWith(
        church: Church,
        post: Post?,
        canDelete: Boolean,
        showOriginalPost: Boolean,
        clickable: Boolean,
    ) {
        // A null post means the shared post was deleted; the content view is removed there and
        // nothing else is bound.
        if (post == null) {
            setPostDeletedView(canDelete)
            return
        }

        // The displayed text comes from the post itself, with the context and church as inputs.
        val message: String? = post.message(context, church)

        // The ripple background is used only when a tap can open the original post; otherwise a
        // tap would show feedback with no action.
        binding.sharedPostContainer.background = drawable(
            if (clickable && showOriginalPost) {
                R.drawable.shape_grey_3_rounded_corner_24dp_with_ripple
            } else {
                R.drawable.shape_grey_3_rounded_corner_24dp
            },
        )
        // A listener from a previous bind is cleared first; setting a listener, even none, makes
        // the view clickable, so that is set after it.
        binding.sharedPostContainer.setOnClickListener(null)
        binding.sharedPostContainer.isClickable = clickable
        binding.sharedPostContainer.isFocusable = clickable
        // The listener is only set when the card opens the original post.
        binding.sharedPostContainer
            .takeIf { clickable && showOriginalPost }
            ?.setOnClickListener {
                onShowOriginalPostButtonClicked?.invoke(post)
            }
        setPostCreatorView(post, clickable)
        setDeleteButton(canDelete)
        setMessage(message, post.type, clickable)
        // The link's listener is set on every bind; its visibility alone decides whether it can be
        // tapped.
        binding.sharedPostShowOriginalTextView.visibility = if (showOriginalPost) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.sharedPostShowOriginalTextView.setOnClickListener {
            onShowOriginalPostButtonClicked?.invoke(post)
        }

        when {
            // The first true branch wins, so a post with both images and a PDF shows only the
            // images, and the discover-groups type is checked only after all the has- flags. With
            // no match, no new content view is attached and the link is pinned to the card's
            // bottom.
            post.hasImagesAndVideos -> setImagesAndVideosView(post)
            post.hasPdfs -> setPdfView(post)
            post.hasLinkPreviews -> setLinkPreview(post)
            post.hasCharities -> setCharitiesView()
            post.hasFundraiser -> setFundraiserView(post)
            post.hasSharedGroup -> setSharedGroupView(post)
            post.contentType == PostContentType.DISCOVER_GROUPS -> setSharedDiscoverGroupsView()
            else -> setBottomConstraint()
        }
    }
}
