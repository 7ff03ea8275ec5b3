/*
 * Routes clicks on the user profile screen to one of three static handlers on UserProfileActivity,
 * selected by the which code stored at construction.
 */
package app.quanonex.church.user.profile;

import android.view.View;

public final class UserProfileClickListener implements View.OnClickListener {
    public final int which;
    public final UserProfileActivity target;

    public UserProfileClickListener(UserProfileActivity activity, int which) {
        this.which = which;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        UserProfileActivity activity = this.target;
        // 0 drops to the back handler after the switch, and 1 goes to the edit handler. Any other
        // value, such as 2, goes to the message handler.
        switch (which) {
            default: {
                UserProfileActivity.onMessageButtonClicked(activity, view);
                return;
            }
            case 1: {
                UserProfileActivity.onEditButtonClicked(activity, view);
                return;
            }
            case 0: 
        }
        UserProfileActivity.onBackButtonClicked(activity, view);
    }
}
