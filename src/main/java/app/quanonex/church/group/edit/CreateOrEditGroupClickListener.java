/*
 * Dispatches a click to CreateOrEditGroupViewImpl's group-picture handler for index 0, or to its
 * admin-settings handler for every other index, forwarding the owner and the clicked View.
 */
package app.quanonex.church.group.edit;

import android.view.View;

public final class CreateOrEditGroupClickListener implements View.OnClickListener {
    /**
     * Chosen once in the constructor; it decides which of the two handlers this instance calls.
     */
    public final int index;
    public final CreateOrEditGroupViewImpl owner;

    public CreateOrEditGroupClickListener(CreateOrEditGroupViewImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CreateOrEditGroupViewImpl owner = this.owner;
        switch (index) {
            case 0: {
                CreateOrEditGroupViewImpl.onGroupPictureButtonClick(owner, view);
                return;
            }
            default: {
                CreateOrEditGroupViewImpl.onGroupAdminSettingsButtonClick(owner, view);
                return;
            }
        }
    }
}
