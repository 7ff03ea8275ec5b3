/*
 * Shows a menu in an alert dialog and keeps the dialog and the menu in step. When the menu closes,
 * the dialog is dismissed, and the dismissal then tells the presenter to close the menu with every
 * menu closing. A click on a dialog row performs that row's item on the menu. Menu and Back close
 * the menu when both their press and release arrive. All other keys are tried as menu shortcuts.
 * The three fields must be set before the dialog delivers any event.
 */
package menu;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import compat.AlertDialog;

/**
 * Shows a menu as a dialog and forwards key, click and dismiss events to the menu and its
 * presenter.
 */
public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenterCallback {
    public MenuBuilder menu;
    public AlertDialog dialog;
    public MenuPresenter presenter;

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Returning false leaves opening of submenus to other callbacks.
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        AlertDialog dialog;
        // A submenu closing on its own leaves the dialog open. Only this menu closing, or every
        // menu closing, dismisses it.
        if (allMenusAreClosing || menu == this.menu) {
            dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MenuPresenter presenter = this.presenter;
        // The adapter is created on first use.
        if (presenter.adapter == null) {
            presenter.adapter = new MenuAdapter(presenter);
        }
        // `which` is the clicked row position, resolved through the same adapter the presenter
        // uses to list the items.
        MenuItemImpl item = presenter.adapter.getItem(which);
        menu.performItemAction(item, null, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Passing true tells the presenter that every menu is closing, whichever way the dialog
        // was dismissed.
        presenter.onCloseMenu(menu, true);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        MenuBuilder menu = this.menu;
        Window window;
        View decor;

        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking starts only on the first, non-repeated press, so holding the key down does
            // not restart it.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                window = this.dialog.getWindow();
                if (window != null) {
                    decor = window.getDecorView();
                    if (decor != null) {
                        final KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null) {
                            ds.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                window = this.dialog.getWindow();
                if (window != null) {
                    decor = window.getDecorView();
                    if (decor != null) {
                        final KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        // Only a release whose press was tracked here closes the menu. A release
                        // without a matching press falls through to shortcut handling.
                        if (ds != null && ds.isTracking(event)) {
                            menu.close(true);
                            dialog.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Keys other than Menu and Back, and Menu or Back events that were not consumed above, are
        // offered to the menu as shortcuts with flags 0.
        return menu.performShortcut(keyCode, event, 0);
    }

}
