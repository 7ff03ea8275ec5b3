/*
 * Dispatches a click on a charity row to one of three static row view holder handlers, selected by
 * the fixed id given at construction, with the holder and the clicked view as arguments.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

public final class CharityRowClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final CharityRowViewHolder viewHolder;

    public CharityRowClickListener(CharityRowViewHolder charityRowViewHolder, int i) {
        this.handlerId = i;
        this.viewHolder = charityRowViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        CharityRowViewHolder charityRowViewHolder = this.viewHolder;
        // 0 and 1 map to their own handlers; every other id, such as 2 or 9, takes the default
        // branch.
        switch (i) {
            case 0:
                CharityRowViewHolder.onAmountTextClicked(charityRowViewHolder, view);
                return;
            case 1:
                CharityRowViewHolder.onDecreaseButtonClicked(charityRowViewHolder, view);
                return;
            default:
                CharityRowViewHolder.onIncreaseButtonClicked(charityRowViewHolder, view);
                return;
        }
    }
}
