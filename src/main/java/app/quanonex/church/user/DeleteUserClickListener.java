/*
 * Dispatches clicks in the delete-user sheet to DeleteUserSheet's static handlers. Which code 0
 * runs delete and any other value runs cancel.
 */
package app.quanonex.church.user;

import android.view.View;

public final class DeleteUserClickListener implements View.OnClickListener {
    public final int which;
    public final DeleteUserSheet target;

    public DeleteUserClickListener(DeleteUserSheet deleteUserSheet, int which) {
        this.which = which;
        this.target = deleteUserSheet;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        DeleteUserSheet deleteUserSheet = this.target;
        // Only the exact value 0 reaches the delete call after the switch, so any other code
        // defaults to the cancel path.
        switch (which) {
            default: {
                DeleteUserSheet.handleCancelClick(deleteUserSheet, view);
                return;
            }
            case 0: 
        }
        DeleteUserSheet.handleDeleteClick(deleteUserSheet, view);
    }
}
