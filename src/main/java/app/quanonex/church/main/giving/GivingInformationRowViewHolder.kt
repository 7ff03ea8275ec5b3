/*
 * Fills a giving-information row from a GivingInfoItem, setting the title, the description and an
 * optional highlighted part.
 */
package app.quanonex.church.main.giving

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.setTextColor
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGivingInformationBinding

class GivingInformationRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
  private val binding = RowGivingInformationBinding.bind(itemView)

  fun updateWith(givingInfoItem: GivingInfoItem) {
    // The plain title wins, and the spannable builder is called only when title is null. If both
    // are null, the text is cleared.
    binding.givingInformationRowTitleTextView.text = givingInfoItem.title
      ?: givingInfoItem.getSpannableTitle?.invoke(binding.givingInformationRowTitleTextView)
    // The base color is reset on every bind, so a recycled row does not keep an earlier highlight.
    binding.givingInformationRowDescriptionView.setTextColor(color(R.color.grey_1))
    binding.givingInformationRowDescriptionView.isVisible =
      givingInfoItem.description.isNotNullOrBlank()
    binding.givingInformationRowDescriptionView.text = givingInfoItem.description

    // Recolors only the matching part of the description in the primary color. The rest stays
    // grey.
    if (givingInfoItem.partOfDescriptionToHighlight != null) {
      binding.givingInformationRowDescriptionView.setTextColor(
        arrayOf(givingInfoItem.partOfDescriptionToHighlight),
        color(R.color.colorPrimary)
      )
    }
  }
}
