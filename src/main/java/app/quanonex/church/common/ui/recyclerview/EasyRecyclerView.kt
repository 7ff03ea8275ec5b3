/*
 * Wraps a private adapter that asks dataSource for everything, always as section 0: the row count,
 * view type, stable id and view holder. Rows are inflated from their view type, so viewTypeForRow
 * must return a layout resource id. Binding and clicks go to delegate with the row's IndexPath.
 * Without a dataSource the list is empty.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows come from a [DataSource] by [IndexPath]; the view type of a row is its layout id.
 * The rows form one section, without a header.
 */
open class EasyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRecyclerView(context, attrs, defStyleAttr) {

    var dataSource: DataSource? = null
    var delegate: Delegate? = null

    interface DataSource {
        fun viewTypeForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Int
        fun numberOfRowsInSection(recyclerView: EasyRecyclerView, section: Int): Int
        fun viewHolderForItemView(recyclerView: EasyRecyclerView, itemView: View, viewType: Int): BetterViewHolder
        fun stableIdForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Long
    }

    interface Delegate {
        fun prepareViewHolderForDisplay(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {}
        fun onRowSelected(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {}
    }

    init {
        initialise(attrs, Adapter())
    }

    fun numberOfRowsInSection(section: Int) = dataSource?.numberOfRowsInSection(this, section) ?: 0

    @Suppress("UNUSED_PARAMETER")
    fun isSectionHeader(position: Int) = false

    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun indexPath(position: Int) = IndexPath(0, position)

    private inner class Adapter : RecyclerView.Adapter<BetterViewHolder>() {
        override fun getItemCount() = numberOfRowsInSection(0)

        override fun getItemViewType(position: Int) = dataSource?.viewTypeForRow(this@EasyRecyclerView, indexPath(position)) ?: 0

        override fun getItemId(position: Int) = dataSource?.stableIdForRow(this@EasyRecyclerView, indexPath(position)) ?: NO_ID

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetterViewHolder {
            val itemView = LayoutInflater.from(context).inflate(viewType, parent, false)
            // A data source may return its own holder subclass; without one, a plain
            // BetterViewHolder is used.
            val viewHolder = dataSource?.viewHolderForItemView(this@EasyRecyclerView, itemView, viewType) ?: BetterViewHolder(itemView)
            viewHolder.setOnClickListener {
                // The position is read at click time, not at creation, because the holder is
                // reused for other rows; NO_POSITION, as after the row was removed, ignores the
                // click.
                val position = viewHolder.bindingAdapterPosition
                if (position != NO_POSITION) delegate?.onRowSelected(this@EasyRecyclerView, viewHolder, indexPath(position))
            }
            return viewHolder
        }

        override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
            // The delegate fills the holder before the holder's own prepareForDisplay runs.
            delegate?.prepareViewHolderForDisplay(this@EasyRecyclerView, holder, indexPath(position))
            holder.prepareForDisplay()
        }

        // A recycled holder gets prepareForReuse before its next bind.
        override fun onViewRecycled(holder: BetterViewHolder) = holder.prepareForReuse()
    }
}
