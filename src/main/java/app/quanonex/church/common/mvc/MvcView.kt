/*
 * A single callback through which a controller makes its view show fresh data.
 */
package app.quanonex.church.common.mvc

/**
 * A view of the MVC pair; its controller tells it when the data it shows has changed.
 */
interface MvcView {
    fun notifyDataChanged()
}
