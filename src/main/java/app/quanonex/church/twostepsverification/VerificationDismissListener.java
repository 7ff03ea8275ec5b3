/*
 * Shares one dismiss listener between two sheet types held as l_2. Which code 0 treats the target
 * as a ConfirmActionSheet and any other code as a DeleteUserSheet, then passes the dismissed
 * dialog to that sheet's static handler.
 */
package app.quanonex.church.twostepsverification;

import android.content.DialogInterface;

import app.quanonex.church.user.DeleteUserSheet;

import com.google.android.material.bottomsheet.l_2;

public final class VerificationDismissListener implements DialogInterface.OnDismissListener {
    public final int which;
    public final l_2 target;

    public VerificationDismissListener(l_2 sheet, int which) {
        this.which = which;
        this.target = sheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int which = this.which;
        l_2 sheet = this.target;
        // The cast follows the code alone. The target given at construction must be of the type
        // its code selects, or the cast throws ClassCastException when the dialog is dismissed.
        switch (which) {
            default: {
                DeleteUserSheet.handleDismiss((DeleteUserSheet)sheet, dialogInterface);
                return;
            }
            case 0: 
        }
        ConfirmActionSheet.handleDismiss((ConfirmActionSheet)sheet, dialogInterface);
    }
}
