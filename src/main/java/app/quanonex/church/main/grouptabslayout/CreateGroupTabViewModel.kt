/*
 * Tab model whose type defaults to CREATE_GROUP, for the create-group tab.
 */
package app.quanonex.church.main.grouptabslayout

data class CreateGroupTabViewModel(
    override val type: TabType = TabType.CREATE_GROUP
) : TabViewModel(type)
