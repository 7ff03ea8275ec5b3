/*
 * Holds one row's label and optional icon for SimpleListAdapter.
 */
package app.quanonex.church.common.ui.widget

import android.graphics.drawable.Drawable

data class SimpleListItem(val name: String, val icon: Drawable?)
