package app.quanonex.church.common.ui.recyclerview

/**
 * The place of a row in an [EasyRecyclerView]: its section and its row within that section.
 */
data class IndexPath(val section: Int, val row: Int)
