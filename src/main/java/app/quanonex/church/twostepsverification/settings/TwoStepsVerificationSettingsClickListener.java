/*
 * Routes clicks on the two-step verification settings screen to
 * TwoStepsVerificationSettingsViewImpl's static handlers, choosing among three by the which code
 * supplied at construction. This lets the software token container and both delete actions share
 * one listener class.
 */
package app.quanonex.church.twostepsverification.settings;

import android.view.View;

public final class TwoStepsVerificationSettingsClickListener implements View.OnClickListener {
    public final int which;
    public final TwoStepsVerificationSettingsViewImpl target;

    public TwoStepsVerificationSettingsClickListener(TwoStepsVerificationSettingsViewImpl twoStepsVerificationSettingsViewImpl, int which) {
        this.which = which;
        this.target = twoStepsVerificationSettingsViewImpl;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        TwoStepsVerificationSettingsViewImpl twoStepsVerificationSettingsViewImpl = this.target;
        // 0 drops out of the switch to the software token container handler, and 1 deletes the
        // software token. Any other value, for example 2, goes to the SMS delete handler.
        switch (which) {
            default: {
                TwoStepsVerificationSettingsViewImpl.onDeleteSMSClick(twoStepsVerificationSettingsViewImpl, view);
                return;
            }
            case 1: {
                TwoStepsVerificationSettingsViewImpl.onSoftwareTokenDeleteClick(twoStepsVerificationSettingsViewImpl, view);
                return;
            }
            case 0: 
        }
        TwoStepsVerificationSettingsViewImpl.onSoftwareTokenContainerClick(twoStepsVerificationSettingsViewImpl, view);
    }
}
