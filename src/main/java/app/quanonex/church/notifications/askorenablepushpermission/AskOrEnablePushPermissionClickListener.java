/*
 * Forwards a click to one of two static methods on the held permission activity, chosen by the id
 * given at construction, together with the activity and the clicked view.
 */
package app.quanonex.church.notifications.askorenablepushpermission;

import android.view.View;

public final class AskOrEnablePushPermissionClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final AskOrEnablePushPermissionActivity activity;

    public AskOrEnablePushPermissionClickListener(AskOrEnablePushPermissionActivity askOrEnablePushPermissionActivity, int i) {
        this.handlerId = i;
        this.activity = askOrEnablePushPermissionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        AskOrEnablePushPermissionActivity askOrEnablePushPermissionActivity = this.activity;
        // Only 0 selects the first method; every other id, such as 1 or 2, goes to the second, so
        // no id value is rejected.
        switch (i) {
            case 0:
                AskOrEnablePushPermissionActivity.onNotificationViewClick(askOrEnablePushPermissionActivity, view);
                return;
            default:
                AskOrEnablePushPermissionActivity.onContinueButtonClick(askOrEnablePushPermissionActivity, view);
                return;
        }
    }
}
