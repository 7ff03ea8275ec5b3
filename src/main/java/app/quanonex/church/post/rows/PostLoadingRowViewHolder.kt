/*
 * View holder for the loading row, with no extra views or callbacks.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

class PostLoadingRowViewHolder(itemView: View) : BetterViewHolder(itemView)
