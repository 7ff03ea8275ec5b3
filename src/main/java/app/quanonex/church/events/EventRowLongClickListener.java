/*
 * Serves two long-click handlers through one class. Index 0 treats subject as a String and target
 * as an EventRowViewHolder; any other index treats them as a UserRowViewHolder and a View.
 */
package app.quanonex.church.events;

import android.view.View;

import app.quanonex.church.user.UserRowViewHolder;

public final class EventRowLongClickListener implements View.OnLongClickListener {
    public final int index;
    /**
     * Kept untyped, so the casts in onLongClick throw ClassCastException if the stored types don't
     * match the index.
     */
    public final Object subject;
    public final Object target;

    public EventRowLongClickListener(int index, Object subject, Object target) {
        this.index = index;
        this.subject = subject;
        this.target = target;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.index) {
            case 0:
                return EventRowViewHolder.copyLocationOnLongClick((String) this.subject, (EventRowViewHolder) this.target, view);
            default:
                return UserRowViewHolder.performItemLongClick((UserRowViewHolder) this.subject, (View) this.target, view);
        }
    }
}
