/*
 * Sends a click on the event detail screen to the location handler for index 0, or to the group
 * handler for any other index. Both are static on EventDetailViewImpl and receive the owner and
 * the clicked View.
 */
package app.quanonex.church.main.calendar.detail;

import android.view.View;

public final class EventDetailClickListener implements View.OnClickListener {
    public final int index;
    public final EventDetailViewImpl owner;

    public EventDetailClickListener(EventDetailViewImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        EventDetailViewImpl owner = this.owner;
        switch (index) {
            case 0: {
                EventDetailViewImpl.handleLocationClick(owner, view);
                return;
            }
            default: {
                EventDetailViewImpl.handleGroupClick(owner, view);
                return;
            }
        }
    }
}
