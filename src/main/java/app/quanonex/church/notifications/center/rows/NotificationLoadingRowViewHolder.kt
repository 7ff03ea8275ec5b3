/*
 * Wraps a row view, adding only an override that turns off BetterViewHolder's divider flag.
 */
package app.quanonex.church.notifications.center.rows

import android.view.View

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

class NotificationLoadingRowViewHolder(
    itemView: View
): BetterViewHolder(itemView) {
    override var hasDivider = false
}
