/*
 * Forwards a click to one of four static handlers on CalendarViewImpl, selected by index: 0 group
 * title, 1 profile, 2 sticky group, and any other value create event.
 */
package app.quanonex.church.main.calendar;

import android.view.View;

public final class CalendarClickListener implements View.OnClickListener {
    public final int index;
    public final CalendarViewImpl owner;

    public CalendarClickListener(CalendarViewImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CalendarViewImpl owner = this.owner;
        switch (index) {
            case 0: {
                CalendarViewImpl.onGroupTitleClick(owner, view);
                return;
            }
            case 1: {
                CalendarViewImpl.onProfileClick(owner, view);
                return;
            }
            case 2: {
                CalendarViewImpl.onStickyGroupClick(owner, view);
                return;
            }
            // Any index outside 0 to 2 opens event creation, including negative ones.
            default: {
                CalendarViewImpl.onCreateEventClick(owner, view);
                return;
            }
        }
    }
}
