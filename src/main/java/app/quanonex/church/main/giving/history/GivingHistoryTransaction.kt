/*
 * Describes one giving-history transaction and picks its display name from string resources.
 */
package app.quanonex.church.main.giving.history

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.model.TransactionType

data class GivingHistoryTransaction(
    val id: String,
    val amount: Double,
    val charityName: String?,
    val type: TransactionType,
    val isAdminCorrection: Boolean,
    val isMonthlyPayment: Boolean
) {
    /**
     * The first matching branch wins, so an admin correction beats a deposit, which beats the
     * default-charity marker; otherwise the charity name is returned as is and may be null.
     */
    fun getName(resources: Resources) = when {
        isAdminCorrection -> resources.getString(R.string.balance_correction)
        type == TransactionType.BALANCE_DEPOSIT -> resources.getString(R.string.balance_top_up)
        charityName == "DEFAULT_CHARITY" -> resources.getString(R.string.default_charity_name)
        else -> charityName
    }
}
