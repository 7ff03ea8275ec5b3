/*
 * Hands a dialog button press, with the dialog and the pressed button's index, to a companion
 * handler along with the activity captured at construction; it keeps no other state.
 */
package app.quanonex.church.donkey;

import android.content.DialogInterface;

public final class SessionInvalidatedListener implements DialogInterface.OnClickListener {
    public final DonkeyBaseActivity activity;

    public SessionInvalidatedListener(DonkeyBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        NotifySessionInvalidatedAction.Companion.onSessionDialogConfirmed(this.activity, dialogInterface, i);
    }
}
