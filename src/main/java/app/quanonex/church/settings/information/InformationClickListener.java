/*
 * Sends a click on a row of the information settings screen to one of seven static handlers on
 * InformationViewImpl, selected by the which code set at construction. Each handler receives both
 * the screen and the clicked view.
 */
package app.quanonex.church.settings.information;

import android.view.View;

public final class InformationClickListener implements View.OnClickListener {
    public final int which;
    public final InformationViewImpl target;

    public InformationClickListener(InformationViewImpl informationViewImpl, int which) {
        this.which = which;
        this.target = informationViewImpl;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        InformationViewImpl informationViewImpl = this.target;
        // 0 exits the switch to the website handler; 1 is email, 2 phone, 3 privacy policy, 4
        // terms and 5 licenses. Any other value, e.g. 6 or a negative, lands in default and goes
        // to the version handler.
        switch (which) {
            default: {
                InformationViewImpl.onVersionClicked(informationViewImpl, view);
                return;
            }
            case 5: {
                InformationViewImpl.onLicensesClicked(informationViewImpl, view);
                return;
            }
            case 4: {
                InformationViewImpl.onTermsClicked(informationViewImpl, view);
                return;
            }
            case 3: {
                InformationViewImpl.onPrivacyPolicyClicked(informationViewImpl, view);
                return;
            }
            case 2: {
                InformationViewImpl.onPhoneClicked(informationViewImpl, view);
                return;
            }
            case 1: {
                InformationViewImpl.onEmailClicked(informationViewImpl, view);
                return;
            }
            case 0: 
        }
        InformationViewImpl.onWebsiteClicked(informationViewImpl, view);
    }
}
