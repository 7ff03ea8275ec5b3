/*
 * Routes approve and deny clicks on an unapproved-user row to UnapprovedUserRowViewHolder's static
 * handlers, choosing one by the which code fixed at construction.
 */
package app.quanonex.church.user.unapprovedusers;

import android.view.View;

public final class UnapprovedUserClickListener implements View.OnClickListener {
    public final int which;
    public final UnapprovedUserRowViewHolder target;

    public UnapprovedUserClickListener(UnapprovedUserRowViewHolder unapprovedUserRowViewHolder, int which) {
        this.which = which;
        this.target = unapprovedUserRowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        UnapprovedUserRowViewHolder unapprovedUserRowViewHolder = this.target;
        // Only 0 reaches the approve call after the switch, and every other code is handled as
        // deny. Only a listener built with 0 approves.
        switch (which) {
            default: {
                UnapprovedUserRowViewHolder.onDenyClick(unapprovedUserRowViewHolder, view);
                return;
            }
            case 0: 
        }
        UnapprovedUserRowViewHolder.onApproveClick(unapprovedUserRowViewHolder, view);
    }
}
