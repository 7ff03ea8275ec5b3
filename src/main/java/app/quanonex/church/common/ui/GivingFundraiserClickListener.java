/*
 * Binds a click on a GivingFundraiserView button to one of its two static handlers, passing the
 * target and the clicked View: kind 0 selects delete handling and any other kind give handling.
 */
package app.quanonex.church.common.ui;

import android.view.View;

// Forwards GivingFundraiserView clicks by kind.
public final class GivingFundraiserClickListener implements View.OnClickListener {

    public final int kind;
    public final GivingFundraiserView target;

    public GivingFundraiserClickListener(GivingFundraiserView target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                GivingFundraiserView.handleDeleteClick(target, view);
                break;
            }
            default: {
                GivingFundraiserView.handleGiveClick(target, view);
                break;
            }
        }
    }
}
