/*
 * Forwards a click to one of two static methods on the held shared-groups view, selected by the id
 * fixed at construction, with that view and the clicked view as arguments.
 */
package app.quanonex.church.post;

import android.view.View;

public final class SharedDiscoverGroupsClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final SharedDiscoverGroupsView sharedDiscoverGroupsView;

    public SharedDiscoverGroupsClickListener(SharedDiscoverGroupsView sharedDiscoverGroupsView, int i) {
        this.handlerId = i;
        this.sharedDiscoverGroupsView = sharedDiscoverGroupsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        SharedDiscoverGroupsView sharedDiscoverGroupsView = this.sharedDiscoverGroupsView;
        // Only 0 picks the first method; any other id, such as 1 or 4, picks the second.
        switch (i) {
            case 0:
                SharedDiscoverGroupsView.onDeleteClicked(sharedDiscoverGroupsView, view);
                return;
            default:
                SharedDiscoverGroupsView.onActionClicked(sharedDiscoverGroupsView, view);
                return;
        }
    }
}
