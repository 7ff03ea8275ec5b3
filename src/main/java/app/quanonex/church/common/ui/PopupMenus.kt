/*
 * Shows popup menus at any point on screen. A 1 by 1 anchor view is added to the activity's
 * content view at the given position, and a PopupMenu is attached to it. popupMenu inflates the
 * menu resource, can override item titles, forwards clicks and removes the anchor when the popup
 * is dismissed. The show helpers build on it: each maps item ids to callbacks bound to its charity
 * or user, sets item visibility and then calls show.
 */
package app.quanonex.church.common.ui

import android.app.Activity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.contentView
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.model.Charity
import app.quanonex.church.model.Position
import app.quanonex.church.user.MinimalUser

object PopupMenus {

    fun popupMenu(
        activity: Activity,
        menuResId: Int,
        position: Position,
        menuItemTitles: Map<Int, String>? = null,
        clickHandler: ((MenuItem) -> Unit)? = null,
    ): PopupMenu {
        // PopupMenu must attach to a view, so a temporary view placed at the requested point
        // serves as the anchor.
        val popupMenuAnchor = placeAnchorView(activity, position)
        val popupMenu = PopupMenu(activity, popupMenuAnchor)
        val menu = popupMenu.menu
        val menuInflater = popupMenu.menuInflater
        menuInflater.inflate(menuResId, menu)
        // Every click on an item counts as handled because the listener returns true, even when
        // clickHandler is null or ignores the item.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            clickHandler?.invoke(menuItem)
            true
        }
        // The anchor view only exists for this popup, so it is removed again on dismiss
        popupMenu.setOnDismissListener {
            activity.contentView.removeView(popupMenuAnchor)
        }
        // Titles are matched by item id and applied after inflation, so they replace the ones from
        // the menu resource.
        menuItemTitles?.forEach { (itemId, title) ->
            menu.findItem(itemId).title = title
        }
        return popupMenu
    }

    fun showCharityAdminMenu(
        activity: Activity,
        position: Position,
        charity: Charity,
        showStopCharity: Boolean = true,
        onEditCharityClicked: (Charity) -> Unit,
        onStopCharityClicked: (Charity) -> Unit,
    ) {
        val popup = popupMenu(activity, R.menu.charity_admin, position) { menuItem ->
            when (menuItem.itemId) {
                R.id.editCharityMenuItem -> onEditCharityClicked(charity)
                R.id.stopCharityMenuItem -> onStopCharityClicked(charity)
            }
        }
        // Visibility is changed after popupMenu returns and before show, so hidden items never
        // appear on screen.
        popup.menu.findItem(R.id.stopCharityMenuItem).isVisible = showStopCharity
        popup.show()
    }

    fun showGroupAdminPopup(
        activity: Activity,
        position: Position,
        user: MinimalUser,
        showMakeGroupAdmin: Boolean = true,
        showDeleteGroupMember: Boolean = true,
        onMakeGroupMemberClicked: (MinimalUser) -> Unit,
        onDeleteGroupMemberClicked: (MinimalUser) -> Unit,
    ) {
        // The delete item's title is formatted with the user's first name and passed to popupMenu
        // through menuItemTitles.
        val title = activity.getString(R.string.delete_group_member, user.firstName)
        val popup = popupMenu(
            activity = activity,
            menuResId = R.menu.group_admin,
            position = position,
            menuItemTitles = mapOf(
                R.id.deleteGroupMemberMenuItem to title,
            ),
        ) { menuItem ->
            when (menuItem.itemId) {
                R.id.makeGroupAdminMenuItem -> onMakeGroupMemberClicked(user)
                R.id.deleteGroupMemberMenuItem -> onDeleteGroupMemberClicked(user)
            }
        }
        // Both flags default to true, so by default both items are visible.
        popup.menu.findItem(R.id.makeGroupAdminMenuItem).isVisible = showMakeGroupAdmin
        popup.menu.findItem(R.id.deleteGroupMemberMenuItem).isVisible = showDeleteGroupMember
        popup.show()
    }

    fun showUserAdminMenu(
        activity: Activity,
        position: Position,
        user: MinimalUser,
        onDeleteUserClicked: (MinimalUser) -> Unit,
    ) {
        val popup = popupMenu(activity, R.menu.menu_user_admin, position) { menuItem ->
            when (menuItem.itemId) {
                R.id.deleteUserMenuItem -> onDeleteUserClicked(user)
            }
        }
        popup.show()
    }

    /**
     * The view is added to the activity's content view and then placed at position.x and
     * position.y in that view's coordinates. Width and height are set after addView, once the view
     * has layout params from its parent. The caller must remove the view; popupMenu does this when
     * the popup is dismissed.
     */
    fun placeAnchorView(activity: Activity, position: Position): View {
        val anchor = View(activity)
        val contentView = activity.contentView
        contentView.addView(anchor)
        anchor.layoutWidth = 1
        anchor.layoutHeight = 1
        anchor.x = position.x
        anchor.y = position.y
        return anchor
    }
}
