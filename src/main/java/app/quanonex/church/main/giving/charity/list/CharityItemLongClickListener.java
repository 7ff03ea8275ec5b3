/*
 * Routes a long click to one of three static handlers picked by a fixed integer, passing the view
 * captured at construction plus the pressed view, and returns the handler's boolean unchanged as
 * the consumed flag.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

import app.quanonex.church.user.detail.ProfileItemViewHolder;

public final class CharityItemLongClickListener implements View.OnLongClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final View targetView;

    public CharityItemLongClickListener(View view, int i) {
        this.handlerId = i;
        this.targetView = view;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Ids other than 0 and 1, for example 7 or -1, reach the default handler.
        switch (this.handlerId) {
            case 0:
                return CharityRowViewHolder.onContainerLongClick(this.targetView, view);
            case 1:
                return CharityRowViewHolder.onAmountTextLongClick(this.targetView, view);
            default:
                return ProfileItemViewHolder.onContainerLongClick(this.targetView, view);
        }
    }
}
