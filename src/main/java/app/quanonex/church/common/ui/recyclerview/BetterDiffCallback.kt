/*
 * Supplies DiffUtil with the sizes of both lists, which may hold null entries, and leaves item and
 * content comparison to subclasses.
 */
package app.quanonex.church.common.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil

abstract class BetterDiffCallback<T>(
    val oldList: List<T?>,
    val newList: List<T?>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
