/*
 * A card view that binds a SharedGroup, or a deleted placeholder when given null. Callers bind
 * with updateWith, set the callback properties to receive clicks, and call prepareForReuse when
 * the view is recycled. The click listeners read the group stored by the latest updateWith, so the
 * action and card buttons do nothing while no group is bound. hasWhiteBackground switches the
 * container between two rounded drawables.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.SharedGroupViewBinding
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.url

import com.bumptech.glide.RequestManager

import kotlin.properties.Delegates

class SharedGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var requestManager: RequestManager? = null
    private var sharedGroup: SharedGroup? = null
    /**
     * The observer runs only on assignment, so the initial false applies no drawable; the
     * container keeps its layout background until the first set.
     */
    var hasWhiteBackground by Delegates.observable(false) { _, _, newValue ->
        binding.sharedGroupContainer.background =
            if (newValue) drawable(R.drawable.shape_white_rounded_corner_16dp)
            else drawable(R.drawable.shape_grey_3_rounded_corner_16dp)
    }

    /**
     * Declared before init so the binding exists when the listeners are attached, because
     * initializers and init blocks run in declaration order.
     */
    private val binding: SharedGroupViewBinding = SharedGroupViewBinding.inflate(layoutInflater, this, true)

    init {
        // Clips children to the container's outline so content stays inside the rounded
        // background.
        binding.sharedGroupContainer.clipToOutline = true

        binding.sharedGroupDeleteButton.setOnClickListener { onDeleteButtonClicked?.invoke() }
        // The group is read at click time, not when the listener is set, so a later updateWith
        // changes what the callback receives.
        binding.sharedGroupActionButton.setOnClickListener { sharedGroup?.let { onActionButtonClicked?.invoke(it) } }
        binding.sharedGroupButton.setOnClickListener { sharedGroup?.let { onButtonClicked?.invoke(it) } }
    }

    fun updateWith(sharedGroup: SharedGroup?, showDeleteButton: Boolean) {
        this.sharedGroup = sharedGroup

        // Delete button
        binding.sharedGroupDeleteButton.visibility = if (showDeleteButton) VISIBLE else GONE

        // Group deleted or not
        val isGroupDeleted = sharedGroup == null
        // A bound group gets a fixed 140dp card; the deleted state shrinks to fit its message.
        binding.sharedGroupContainer.layoutHeight = if (isGroupDeleted) WRAP_CONTENT else dp(140)
        binding.sharedGroupDeletedTextView.visibility = if (isGroupDeleted) VISIBLE else GONE
        val isGroupAvailable = !isGroupDeleted
        binding.sharedGroupImageView.visibility = if (isGroupAvailable) VISIBLE else GONE
        binding.sharedGroupNameTextView.visibility = if (isGroupAvailable) VISIBLE else GONE
        binding.sharedGroupDescriptionTextView.visibility = if (isGroupAvailable) VISIBLE else GONE
        binding.sharedGroupActionButton.visibility = if (isGroupAvailable) VISIBLE else GONE
        // Deleted state stops here, leaving the image, texts and activity indicator as they were;
        // past this line the group is non-null.
        sharedGroup ?: return

        // Image
        sharedGroup.image?.let {
            // Each branch sets scale type, tint, background and padding, so a recycled view never
            // keeps styling from the other branch.
            binding.sharedGroupImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.sharedGroupImageView.imageTintList = null
            binding.sharedGroupImageView.background = drawable(R.drawable.shape_share_group_white)
            binding.sharedGroupImageView.setPadding(0, 0, 0, 0)
            // The returned request manager is kept for prepareForReuse.
            requestManager = binding.sharedGroupImageView.loadImage(
                it.url,
                CornerRadius(dp(15f), 0f, 0f, dp(15f)),
                crossFade = true
            )
        } ?: run {
            binding.sharedGroupImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.sharedGroupImageView.imageTintList = colorStateList(R.color.white)
            binding.sharedGroupImageView.background = drawable(R.drawable.shape_share_group_church_specific)
            // The placeholder icon is inset by 32dp on both sides.
            binding.sharedGroupImageView.setPadding(dp(32), 0, dp(32), 0)
            binding.sharedGroupImageView.setImageDrawable(drawable(R.drawable.ic_group_placeholder))
        }

        // Name & description
        binding.sharedGroupNameTextView.text = sharedGroup.name
        // The second line shows the member count through a plural resource, so for example 1 and 5
        // members can pick different wordings; the description field is not shown here.
        binding.sharedGroupDescriptionTextView.text = getPluralString(R.plurals.plural_group_with_members, sharedGroup.numberOfMembers)

        // Action button text depends on the group type and the membership state
        val groupType = sharedGroup.type
        // Only INVITATION_ONLY groups ask to request access; every other type offers membership
        // directly.
        val textForNonMemberState = when (groupType) {
            GroupType.INVITATION_ONLY -> getString(R.string.request_access)
            else -> getString(R.string.become_member)
        }
        // While loading, the text uses churchSpecificColor and the activity indicator is shown
        // below.
        binding.sharedGroupActionButton.setTextColor(
            color(if (sharedGroup.isLoading) R.color.churchSpecificColor else R.color.white)
        )
        // Written as an expression without else, so these three branches cover every
        // GroupMemberState.
        binding.sharedGroupActionButton.text = when (sharedGroup.groupMemberState) {
            GroupMemberState.NONE -> textForNonMemberState
            GroupMemberState.APPROVED -> getString(R.string.go_to_group)
            GroupMemberState.PENDING -> getString(R.string.withdraw_request)
        }
        binding.sharedGroupActivityIndicator.visibility = if (sharedGroup.isLoading) VISIBLE else GONE
    }

    /**
     * Passes the request manager from the last image load, or null if none has happened yet.
     */
    fun prepareForReuse() {
        binding.sharedGroupImageView.clear(requestManager)
    }

    /**
     * Fired by the action button with the bound group.
     */
    var onActionButtonClicked: ((SharedGroup) -> Unit)? = null

    /**
     * Fired by the card-wide button with the bound group.
     */
    var onButtonClicked: ((SharedGroup) -> Unit)? = null

    /**
     * Takes no argument, so it works for a deleted group too.
     */
    var onDeleteButtonClicked: (() -> Unit)? = null
}
