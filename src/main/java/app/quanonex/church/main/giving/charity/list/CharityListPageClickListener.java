/*
 * Forwards a click to one of two static methods on the held page view holder, chosen by the
 * integer given at construction; both fields are final, so one instance keeps the same holder and
 * handler for its whole life.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

public final class CharityListPageClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final CharityListPageViewHolder viewHolder;

    public CharityListPageClickListener(CharityListPageViewHolder charityListPageViewHolder, int i) {
        this.handlerId = i;
        this.viewHolder = charityListPageViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        CharityListPageViewHolder charityListPageViewHolder = this.viewHolder;
        // Only 0 picks the first handler; every other value, such as 1 or 5, goes to the second.
        switch (i) {
            case 0:
                CharityListPageViewHolder.onProfileButtonClick(charityListPageViewHolder, view);
                return;
            default:
                CharityListPageViewHolder.onBalanceTopUpClick(charityListPageViewHolder, view);
                return;
        }
    }
}
