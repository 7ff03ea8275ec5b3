/*
 * Tab model whose type defaults to DISCOVER, for the discover tab.
 */
package app.quanonex.church.main.grouptabslayout

data class DiscoverTabViewModel(
    override val type: TabType = TabType.DISCOVER
) : TabViewModel(type)
