/*
 * View holder for the loading row, with no behavior beyond its base.
 */
package app.quanonex.church.events

import android.view.View

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

internal class EventLoadingRowViewHolder(itemView: View) : BetterViewHolder(itemView)
