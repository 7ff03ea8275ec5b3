/*
 * Relays each layout change to a static page view holder method, adding the holder and a view
 * captured at construction before the callback's own arguments.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

public final class CharityListPageLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CharityListPageViewHolder viewHolder;
    public final View targetView;

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The eight ints are the new left, top, right and bottom, then the old ones, in the order
        // View.OnLayoutChangeListener defines.
        CharityListPageViewHolder.scheduleScrollChange(this.targetView, this.viewHolder, view, i, i2, i3, i4, i5, i6, i7, i8);
    }

    public CharityListPageLayoutChangeListener(CharityListPageViewHolder charityListPageViewHolder, View view) {
        this.targetView = view;
        this.viewHolder = charityListPageViewHolder;
    }
}
