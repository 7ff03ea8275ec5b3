/*
 * Binds one toggle row of the notification settings list, for either a general setting or a group,
 * into a shared settings view. Each updateWith call sets the divider and the position-based
 * background, then the icon, the title and the switch state, in that order. Switch changes go out
 * through onIsEnabledListener, which the owner assigns. A group row may start a thumbnail load and
 * keep its RequestManager. prepareForReuse passes that RequestManager to clear and restores the
 * primary-color tint before the holder is bound again.
 */
package app.quanonex.church.notifications.settings

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.recyclerview.colorStateList
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowNotificationSettingBinding
import app.quanonex.church.model.thumbnailUrl
import com.bumptech.glide.RequestManager

class NotificationSettingRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowNotificationSettingBinding.bind(itemView)

    /**
     * Read at each switch change rather than captured, so the owner can assign or replace it after
     * construction; while it is null, changes are dropped.
     */
    var onIsEnabledListener: ((Boolean) -> Unit)? = null

    /**
     * Set only by a group row's thumbnail load and never reset to null here, so prepareForReuse
     * hands clear whatever load was kept last.
     */
    private var requestManager: RequestManager? = null

    /**
     * Runs once per holder, so this setup holds for every later bind; the icon is made visible
     * because both row kinds show one.
     */
    init {
        binding.settingsView.container.background = null
        binding.settingsView.onCheckedChangeListener = {
            onIsEnabledListener?.invoke(it)
        }
        binding.settingsView.imageView.visibility = View.VISIBLE
    }

    fun updateWith(viewModel: GeneralNotificationSettingViewModel) {
        // Every row except the last in its section draws a divider; for three groups, only the
        // third has none.
        hasDivider = !viewModel.isLastInSection
        binding.settingsView.button.background = getBackgroundDrawable(
            isFirstInSection = viewModel.isFirstInSection,
            isLastInSection = viewModel.isLastInSection
        )
        updateImage(viewModel)
        updateTitle(viewModel)
        updateIsEnabled(viewModel.isEnabled)
    }

    /**
     * The when is an expression with no else, so a new GeneralNotificationSettingType will not
     * compile until it gets an icon here and a title in updateTitle.
     */
    fun updateImage(viewModel: GeneralNotificationSettingViewModel) {
        binding.settingsView.imageView.apply {
            val drawableResId = when (viewModel.type) {
                GeneralNotificationSettingType.REGISTERED_USERS -> R.drawable.ic_notification_setting_registered_users
                GeneralNotificationSettingType.GROUP_ACCESS_REQUESTS -> R.drawable.ic_notification_setting_group_access_requests
                GeneralNotificationSettingType.LIKES -> R.drawable.ic_notification_setting_likes
            }
            setImageDrawable(drawable(drawableResId))
        }
    }

    fun updateTitle(viewModel: GeneralNotificationSettingViewModel) {
        binding.settingsView.title = (
            when (viewModel.type) {
                GeneralNotificationSettingType.REGISTERED_USERS -> getString(R.string.notifications_user_to_be_approved)
                GeneralNotificationSettingType.GROUP_ACCESS_REQUESTS -> getString(R.string.notifications_user_group_access_requests)
                GeneralNotificationSettingType.LIKES -> {
                    // The span runs from the marker's start to two past it, covering just the "%s"
                    // characters; a marker at index 6 spans 6 to 8. The string resource must
                    // contain "%s".
                    val spannableString = SpannableString(resources.getString(R.string.notification_settings_likes))
                    // Replace the "%s" placeholder with a like icon
                    spannableString.setSpan(
                        ImageSpan(context, R.drawable.ic_like_love_small),
                        spannableString.indexOf("%s"), spannableString.indexOf("%s") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString
                }
            }
        )
    }

    fun updateWith(viewModel: GroupNotificationSettingViewModel) {
        hasDivider = !viewModel.isLastInSection
        binding.settingsView.button.background = getBackgroundDrawable(
            isFirstInSection = viewModel.isFirstInSection,
            isLastInSection = viewModel.isLastInSection
        )
        updateImage(viewModel)
        updateTitle(viewModel)
        updateIsEnabled(viewModel.isEnabled)
    }

    /**
     * Group rows show the group's photo when it has a thumbnail URL, and otherwise the placeholder
     * at once; the placeholder is also the callback handed to loadThumbnail.
     */
    fun updateImage(viewModel: GroupNotificationSettingViewModel) {
        val groupImage = viewModel.group.image
        val thumbnailUrl = groupImage.thumbnailUrl
        if (thumbnailUrl != null) {
            // The tint is removed so the photo keeps its own colors instead of being washed in the
            // recycled tint.
            binding.settingsView.imageView.imageTintList = null
            requestManager = binding.settingsView.imageView.loadThumbnail(thumbnailUrl, true) {
                setPlaceHolder()
            }
        } else {
            setPlaceHolder()
        }
    }

    fun updateTitle(viewModel: GroupNotificationSettingViewModel) {
        val group = viewModel.group
        binding.settingsView.title = group.name
    }

    /**
     * Only sets the switch state; reporting a user's change is handled by the callback wired in
     * init.
     */
    fun updateIsEnabled(isEnabled: Boolean) {
        binding.settingsView.isChecked = isEnabled
    }

    /**
     * Undoes the group-only state, namely the placeholder background, the white or cleared tint
     * and the pending load, so that a recycled holder next bound as a general row shows its icon
     * in the primary color.
     */
    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.apply {
            settingsView.imageView.background = null
            settingsView.imageView.imageTintList = colorStateList(R.color.colorPrimary)
            settingsView.imageView.clear(requestManager)
        }
    }

    /**
     * Draws the group icon in white over the placeholder background; prepareForReuse undoes both
     * the background and the tint.
     */
    private fun setPlaceHolder() {
        binding.apply {
            settingsView.imageView.background = drawable(R.drawable.ic_picture_placeholder)
            settingsView.imageView.imageTintList = colorStateList(R.color.white)
            settingsView.imageView.setImageDrawable(drawable(R.drawable.ic_group_placeholder))
        }
    }
}
