/*
 * Dispatches a click on an event row to a static handler on EventRowViewHolder, passing both the
 * holder and the Group bound when the listener was created.
 */
package app.quanonex.church.events;

import android.view.View;

import app.quanonex.church.model.Group;

public final class EventRowClickListener implements View.OnClickListener {
    public final int index;
    public final EventRowViewHolder holder;
    public final Group group;

    public EventRowClickListener(EventRowViewHolder holder, Group group, int index) {
        this.index = index;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Group group = this.group;
        EventRowViewHolder holder = this.holder;
        switch (index) {
            case 0: {
                EventRowViewHolder.onGroupNameClick(holder, group, view);
                return;
            }
            // Index 0 selects the name handler; every other value selects the image handler.
            default: {
                EventRowViewHolder.onGroupImageClick(holder, group, view);
                return;
            }
        }
    }
}
