/*
 * Dispatches clicks in the confirm-action sheet to ConfirmActionSheet's static handlers. Which
 * code 0 confirms and any other value cancels.
 */
package app.quanonex.church.twostepsverification;

import android.view.View;

public final class ConfirmActionClickListener implements View.OnClickListener {
    public final int which;
    public final ConfirmActionSheet target;

    public ConfirmActionClickListener(ConfirmActionSheet confirmActionSheet, int which) {
        this.which = which;
        this.target = confirmActionSheet;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        ConfirmActionSheet confirmActionSheet = this.target;
        // An unexpected code, say 7, is handled as cancel, because only the exact value 0 reaches
        // the confirm call below.
        switch (which) {
            default: {
                ConfirmActionSheet.handleConfirmCancel(confirmActionSheet, view);
                return;
            }
            case 0: 
        }
        ConfirmActionSheet.handleConfirmClick(confirmActionSheet, view);
    }
}
