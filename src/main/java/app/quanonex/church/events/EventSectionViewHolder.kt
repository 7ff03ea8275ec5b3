/*
 * Shows one section header with the date formatted by how it relates to the current date.
 */
package app.quanonex.church.events

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.extension.datetime.isToday
import app.quanonex.church.common.extension.datetime.toEventSectionStyleString
import app.quanonex.church.common.extension.datetime.toEventSectionStyleStringWithYear
import app.quanonex.church.common.extension.datetime.toEventSectionStyleStringWithoutDay
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowEventSectionBinding

import org.joda.time.LocalDate

internal class EventSectionViewHolder(itemView: View) : BetterViewHolder(itemView) {

    /**
     * Section headers report no divider, unlike the base default.
     */
    override var hasDivider = false

    private val binding = RowEventSectionBinding.bind(itemView)

    fun updateWith(date: LocalDate?) {
        val today = getString(R.string.today)
        // True when the date is null or in a different year than now.
        val isDifferentYear = !(date != null && date.year == now.year)

        // A date in another year gets the year form; this year's today gets the short form
        // followed by the today string; any other date this year gets the plain form. A null date
        // ends up as null text.
        binding.sectionTitle.text = if (isDifferentYear)
            date?.toEventSectionStyleStringWithYear()
        else if (date != null && date.isToday())
            "${date.toEventSectionStyleStringWithoutDay()}$today"
        else
            date?.toEventSectionStyleString()
    }
}
