/*
 * Signals a donation over the fixed maximum, with a localized message that embeds that maximum
 * formatted as currency.
 */
package app.quanonex.church.donkey

import android.content.Context
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.formatAsCurrency

class DonationAmountExceeded : DonkeyException() {
  override fun localizedMessage(context: Context): String =
    context.getString(
      R.string.donation_maximum_amount_error_text,
      // maximum donation amount
      7500f.formatAsCurrency()
    )
}
