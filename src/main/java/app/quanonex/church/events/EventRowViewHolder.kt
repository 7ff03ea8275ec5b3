/*
 * Fills one event row of the list from an EventItemViewModel, through views bound once from
 * RowEventBinding. updateWith fans out to the per-part update methods, each of which writes one
 * area of the row and can also be called on its own. Taps on the group image or name go to two
 * nullable callbacks that the owner assigns; a tap on the location opens a maps chooser and a long
 * press copies it. Each update sets visibility both ways and rebinds listeners, so a recycled
 * holder keeps nothing from the previous row.
 */
package app.quanonex.church.events

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.ShowMapsIntent
import app.quanonex.church.common.extension.android.chooseActivityIfPossible
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToast
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.datetime.localTimeRangeToShortStyleString
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.recyclerview.colorStateList
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowEventBinding
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.hasDurationOfMultipleDays
import app.quanonex.church.model.thumbnailUrl
import app.quanonex.church.model.isHome

internal class EventRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowEventBinding.bind(itemView)

    /**
     * Left null, a tap on the image does nothing.
     */
    var onGroupImageClicked: ((Group) -> Unit)? = null

    var onGroupNameClicked: ((Group) -> Unit)? = null

    init {
        // Forwards button taps to whatever click listener is set on the whole row.
        binding.eventRowButton.setOnClickListener { itemView.callOnClick() }
    }

    private fun copyLocationAndNotify(location: String) {
        context.copyToClipboardAndShowToast(location, location)
    }

    private fun openMaps(location: String) {
        context.chooseActivityIfPossible(
                ShowMapsIntent(location),
                getString(R.string.open_address, location)
        )
    }

    /**
     * The branch order matters: all-day wins, then the first day, then the last day, then middle
     * days. For a three-day event, day indexes 0, 1 and 2 (total 2) show "from" the start time,
     * all day, and "to" the end time.
     */
    fun updateTime(event: Event) {
        val startLocalTime = event.start.toLocalTime()
        val endLocalTime = event.end.toLocalTime()

        val isAllDay = event.isAllDay

        val isFirstDay = event.numberOfDaysFromInitialStart == 0
        val isLastDay = event.numberOfDaysFromInitialStart == event.totalNumberOfDaysFromInitialStart

        binding.eventTimeTextView.text = when {
            isAllDay -> getString(R.string.agenda_all_day)
            event.hasDurationOfMultipleDays && isFirstDay -> "${getString(R.string.from)} ${startLocalTime.toShortStyleString(context)}"
            event.hasDurationOfMultipleDays && isLastDay -> "${getString(R.string.to)} ${endLocalTime.toShortStyleString(context)}"
            event.hasDurationOfMultipleDays -> getString(R.string.agenda_all_day)
            else -> (startLocalTime..endLocalTime).localTimeRangeToShortStyleString(context)
        }
    }

    /**
     * Indexes are zero-based, so index 1 of total 2 is passed as 2 and 3.
     */
    fun updateDayOfDays(event: Event) {
        val currentDay = event.numberOfDaysFromInitialStart + 1
        val totalDay = event.totalNumberOfDaysFromInitialStart + 1
        binding.eventDayOfDaysTextView.text = getString(R.string.day_of_days, currentDay, totalDay)
        binding.eventDayOfDaysTextView.visibility = if (event.hasDurationOfMultipleDays) VISIBLE else GONE
    }

    /**
     * A null showGroupName leaves the current visibility alone.
     */
    fun updateGroupName(group: Group, showGroupName: Boolean? = null) {
        if (showGroupName != null) binding.eventGroupNameTextView.visibility = if (showGroupName) VISIBLE else GONE
        binding.eventGroupNameTextView.text = group.name
        binding.eventGroupNameTextView.setTextColor(colorStateList(R.color.selector_link))
        // The listener is rebound on each call, so a recycled row reports its current group.
        binding.eventGroupNameTextView.setOnClickListener { onGroupNameClicked?.invoke(group) }
    }

    fun updateImage(group: Group) {
        val image = group.image
        val imageUrl = image?.thumbnailUrl
        val hasImage = imageUrl != null

        // Home groups get no listener, so their image does not react to taps.
        val onClickListener = if (group.isHome) null else View.OnClickListener { onGroupImageClicked?.invoke(group) }

        // Visibility is reset before any load, so a recycled row without a URL shows the
        // placeholder.
        binding.eventGroupImageView.visibility = if (hasImage) VISIBLE else GONE
        binding.eventGroupImageViewPlaceHolder.visibility = if (!hasImage) VISIBLE else GONE
        binding.eventGroupImageViewContainer.setOnClickListener(onClickListener)
        // Needed because setOnClickListener makes a view clickable even when given null.
        binding.eventGroupImageViewContainer.isClickable = onClickListener != null

        if (imageUrl != null) {
            // On a failed load, fall back to the placeholder
            binding.eventGroupImageView.loadThumbnail(imageUrl, true) {
                binding.eventGroupImageView.visibility = GONE
                binding.eventGroupImageViewPlaceHolder.visibility = VISIBLE
            }
        }
    }

    fun updateLocation(event: Event) {
        val location = event.location
        binding.eventLocationTextView.text = location
        // Text is set even when null or blank; only visibility hides it.
        binding.eventLocationTextView.visibility = if (location.isNotNullOrBlank()) VISIBLE else GONE
        binding.eventLocationTextView.setOnClickListener { location?.let(::openMaps) }
        // Returning true consumes the long press, so no click, and so no maps chooser, follows it.
        binding.eventLocationTextView.setOnLongClickListener { location?.let(::copyLocationAndNotify); true }
    }

    fun updateTitle(event: Event) {
        // The attachments icon shows only when the event has at least one PDF.
        binding.eventAttachmentsImageView.visibility = if (event.pdfs.isNotEmpty()) VISIBLE else GONE
        binding.eventTitleTextView.text = event.title
    }

    /**
     * Calls every part update, so all row state is overwritten.
     */
    fun updateWith(viewModel: EventItemViewModel, showGroupName: Boolean) {
        val group = viewModel.group
        val event = viewModel.event

        updateImage(group)
        updateTitle(event)
        updateDayOfDays(event)
        updateTime(event)
        updateGroupName(group, showGroupName)
        updateLocation(event)
    }
}
