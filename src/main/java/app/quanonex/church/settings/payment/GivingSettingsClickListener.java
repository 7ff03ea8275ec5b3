/*
 * Turns clicks on the giving PIN settings into calls on GivingSettingsViewImpl's static handlers.
 * It picks one of three by the which code given at construction and passes along the clicked view.
 */
package app.quanonex.church.settings.payment;

import android.view.View;

public final class GivingSettingsClickListener implements View.OnClickListener {
    public final int which;
    public final GivingSettingsViewImpl target;

    public GivingSettingsClickListener(GivingSettingsViewImpl givingSettingsViewImpl, int which) {
        this.which = which;
        this.target = givingSettingsViewImpl;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        GivingSettingsViewImpl givingSettingsViewImpl = this.target;
        // 0 reaches the change-PIN call after the switch, and 1 goes to delete-PIN. Any other
        // value, such as 2, goes to create-PIN.
        switch (which) {
            default: {
                GivingSettingsViewImpl.onCreatePinClicked(givingSettingsViewImpl, view);
                return;
            }
            case 1: {
                GivingSettingsViewImpl.onDeletePinClicked(givingSettingsViewImpl, view);
                return;
            }
            case 0: 
        }
        GivingSettingsViewImpl.onChangePinClicked(givingSettingsViewImpl, view);
    }
}
