/*
 * Maps index values to static button handlers on GroupDetailViewImpl: 0 access, 1 edit, 2 change
 * picture, 3 add members, 4 notification settings, 5 leave, and anything else delete. Each handler
 * gets the owning view and the clicked View.
 */
package app.quanonex.church.group.detail;

import android.view.View;

public final class GroupDetailClickListener implements View.OnClickListener {
    public final int index;
    public final GroupDetailViewImpl owner;

    public GroupDetailClickListener(GroupDetailViewImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        GroupDetailViewImpl owner = this.owner;
        switch (index) {
            case 0: {
                GroupDetailViewImpl.accessButtonClicked(owner, view);
                return;
            }
            case 1: {
                GroupDetailViewImpl.editGroupButtonClicked(owner, view);
                return;
            }
            case 2: {
                GroupDetailViewImpl.changePictureButtonClicked(owner, view);
                return;
            }
            case 3: {
                GroupDetailViewImpl.addMembersButtonClicked(owner, view);
                return;
            }
            case 4: {
                GroupDetailViewImpl.notificationSettingsButtonClicked(owner, view);
                return;
            }
            case 5: {
                GroupDetailViewImpl.leaveGroupButtonClicked(owner, view);
                return;
            }
            // Indexes 6 and above, and any negative index, reach the delete handler, so a new
            // button needs its own case before this default.
            default: {
                GroupDetailViewImpl.deleteGroupButtonClicked(owner, view);
                return;
            }
        }
    }
}
