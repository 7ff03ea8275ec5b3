/*
 * Sealed base for tab models, each exposing the TabType it represents.
 */
package app.quanonex.church.main.grouptabslayout

sealed class TabViewModel(open val type: TabType)
