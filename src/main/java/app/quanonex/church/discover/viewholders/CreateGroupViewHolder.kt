/*
 * Holder for the create-group cell; it binds no data and adds nothing to BetterViewHolder.
 */
package app.quanonex.church.discover.viewholders

import android.view.View

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

class CreateGroupViewHolder(itemView: View) : BetterViewHolder(itemView)
