/*
 * Sends a long click on a charity row to one of two static row view holder handlers chosen by the
 * construction-time id, and returns that handler's boolean as whether the event was consumed.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

public final class CharityRowLongClickListener implements View.OnLongClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final CharityRowViewHolder viewHolder;

    public CharityRowLongClickListener(CharityRowViewHolder charityRowViewHolder, int i) {
        this.handlerId = i;
        this.viewHolder = charityRowViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.handlerId;
        CharityRowViewHolder charityRowViewHolder = this.viewHolder;
        // Only 0 reaches the first handler; any other id reaches the second.
        switch (i) {
            case 0:
                return CharityRowViewHolder.onIncreaseButtonLongClick(charityRowViewHolder, view);
            default:
                return CharityRowViewHolder.onDecreaseButtonLongClick(charityRowViewHolder, view);
        }
    }
}
