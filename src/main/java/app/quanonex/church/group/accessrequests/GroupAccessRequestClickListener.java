/*
 * Routes a button click in an access-request row to the holder's deny handler for index 0, or to
 * its grant handler for any other index, passing the holder and the clicked View.
 */
package app.quanonex.church.group.accessrequests;

import android.view.View;

public final class GroupAccessRequestClickListener implements View.OnClickListener {
    public final int index;
    public final GroupAccessRequestRowViewHolder owner;

    public GroupAccessRequestClickListener(GroupAccessRequestRowViewHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        GroupAccessRequestRowViewHolder owner = this.owner;
        switch (index) {
            case 0: {
                GroupAccessRequestRowViewHolder.onDenyAccessClick(owner, view);
                return;
            }
            // Any index other than 0, negatives included, grants access.
            default: {
                GroupAccessRequestRowViewHolder.onGrantAccessClick(owner, view);
                return;
            }
        }
    }
}
