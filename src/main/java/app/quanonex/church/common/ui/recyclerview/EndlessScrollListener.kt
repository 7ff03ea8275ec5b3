/*
 * Checks every scroll of a list with a LinearLayoutManager; other layout managers are ignored.
 */
package app.quanonex.church.common.ui.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onLoadMore] when the list is scrolled to within [visibleThreshold] rows of its end; it calls
 * again only once more rows have arrived, or after [resetState].
 */
abstract class EndlessScrollListener(private val visibleThreshold: Int = 5) : RecyclerView.OnScrollListener() {

    /**
     * -1 matches no real count, so the first scroll near the end loads.
     */
    private var itemCountAtLastLoad = -1

    abstract fun onLoadMore()

    fun resetState() {
        itemCountAtLastLoad = -1
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        // Example: threshold 5 and 20 items with last visible position 15 give 15 + 5 >= 20, so it
        // loads and records 20; later scrolls wait until the count changes.
        if (itemCount != itemCountAtLastLoad && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= itemCount) {
            itemCountAtLastLoad = itemCount
            onLoadMore()
        }
    }
}
