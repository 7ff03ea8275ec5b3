/*
 * Routes clicks on the event form's controls to static handlers on CreateOrEditEventViewImpl,
 * chosen by the index given at construction. The mapping is 0 start date, 1 end date, 2 start
 * time, 3 end time, 4 group, 5 recurrence, 6 reminder, and any other value add image. The owner
 * and the clicked View are passed straight through.
 */
package app.quanonex.church.main.calendar.createoredit;

import android.view.View;

public final class CreateOrEditEventClickListener implements View.OnClickListener {
    public final int index;
    public final CreateOrEditEventViewImpl owner;

    public CreateOrEditEventClickListener(CreateOrEditEventViewImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CreateOrEditEventViewImpl owner = this.owner;
        switch (index) {
            case 0: {
                CreateOrEditEventViewImpl.handleStartDateClick(owner, view);
                return;
            }
            case 1: {
                CreateOrEditEventViewImpl.handleEndDateClick(owner, view);
                return;
            }
            case 2: {
                CreateOrEditEventViewImpl.handleStartTimeClick(owner, view);
                return;
            }
            case 3: {
                CreateOrEditEventViewImpl.handleEndTimeClick(owner, view);
                return;
            }
            case 4: {
                CreateOrEditEventViewImpl.handleGroupClick(owner, view);
                return;
            }
            case 5: {
                CreateOrEditEventViewImpl.handleRecurrenceClick(owner, view);
                return;
            }
            case 6: {
                CreateOrEditEventViewImpl.handleReminderClick(owner, view);
                return;
            }
            // Indexes of 7 and up, or below 0, all add an image, so a new control needs its own
            // case ahead of this branch.
            default: {
                CreateOrEditEventViewImpl.handleAddImageClick(owner, view);
                return;
            }
        }
    }
}
