/*
 * Routes a click on an account screen item to one of five static handlers on the held account
 * view, chosen by the id fixed at construction, and passes that view and the clicked view through.
 */
package app.quanonex.church.myaccount;

import android.view.View;

public final class MyAccountClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final MyAccountViewImpl myAccountView;

    public MyAccountClickListener(MyAccountViewImpl myAccountViewImpl, int i) {
        this.handlerId = i;
        this.myAccountView = myAccountViewImpl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        MyAccountViewImpl myAccountViewImpl = this.myAccountView;
        // Ids 0 through 3 each have their own case; 4 and every other value, such as 9, reach the
        // default, so adding a handler means giving it a new case before the default.
        switch (i) {
            case 0:
                MyAccountViewImpl.onChangePasswordItemClicked(myAccountViewImpl, view);
                return;
            case 1:
                MyAccountViewImpl.onTwoStepsVerificationSettingsItemClicked(myAccountViewImpl, view);
                return;
            case 2:
                MyAccountViewImpl.onTermsAndConditionsItemClicked(myAccountViewImpl, view);
                return;
            case 3:
                MyAccountViewImpl.onDeleteAccountItemClicked(myAccountViewImpl, view);
                return;
            default:
                MyAccountViewImpl.onSignOutItemClicked(myAccountViewImpl, view);
                return;
        }
    }
}
