/*
 * Dispatches clicks in the user list to UserListViewImpl's static handlers, choosing search or add
 * by the which code given at construction.
 */
package app.quanonex.church.user.list;

import android.view.View;

public final class UserListClickListener implements View.OnClickListener {
    public final int which;
    public final UserListViewImpl target;

    public UserListClickListener(UserListViewImpl userListViewImpl, int which) {
        this.which = which;
        this.target = userListViewImpl;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        UserListViewImpl userListViewImpl = this.target;
        // Case 0 is empty and leaves the switch to reach the search call. Every other value goes
        // to the add handler.
        switch (which) {
            default: {
                UserListViewImpl.onAddButtonClicked(userListViewImpl, view);
                return;
            }
            case 0: 
        }
        UserListViewImpl.onSearchButtonClicked(userListViewImpl, view);
    }
}
