/*
 * Lists a menu's items by index, read when the property is accessed.
 */
package app.quanonex.church.common.extension.android

import android.view.Menu
import android.view.MenuItem

val Menu.items: List<MenuItem>
    get() {
        return (0 until size()).map { getItem(it) }
    }
