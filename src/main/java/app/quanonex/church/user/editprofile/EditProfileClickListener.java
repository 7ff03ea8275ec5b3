/*
 * Forwards clicks on the edit-profile screen to one of two static handlers on EditProfileViewImpl,
 * chosen by the which code set when the listener is built.
 */
package app.quanonex.church.user.editprofile;

import android.view.View;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int which;
    public final EditProfileViewImpl target;

    public EditProfileClickListener(EditProfileViewImpl editProfileViewImpl, int which) {
        this.which = which;
        this.target = editProfileViewImpl;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        EditProfileViewImpl editProfileViewImpl = this.target;
        // 0 falls out of the switch to the change-picture handler. Any other code, including 1,
        // goes to the birthday field handler.
        switch (which) {
            default: {
                EditProfileViewImpl.onBirthdayFieldClicked(editProfileViewImpl, view);
                return;
            }
            case 0: 
        }
        EditProfileViewImpl.onChangePictureClicked(editProfileViewImpl, view);
    }
}
