/*
 * Sends clicks on the user detail arrows to UserDetailViewImpl, picking the left or right static
 * handler by the which code fixed at construction.
 */
package app.quanonex.church.user.detail;

import android.view.View;

public final class UserDetailClickListener implements View.OnClickListener {
    public final int which;
    public final UserDetailViewImpl target;

    public UserDetailClickListener(UserDetailViewImpl userDetailViewImpl, int which) {
        this.which = which;
        this.target = userDetailViewImpl;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        UserDetailViewImpl userDetailViewImpl = this.target;
        // 0 exits the switch to the left-arrow handler. Every other value, 1 or otherwise, goes to
        // the right-arrow handler.
        switch (which) {
            default: {
                UserDetailViewImpl.onRightArrowClicked(userDetailViewImpl, view);
                return;
            }
            case 0: 
        }
        UserDetailViewImpl.onLeftArrowClicked(userDetailViewImpl, view);
    }
}
