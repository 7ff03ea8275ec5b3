/*
 * Dispatches clicks to one of nine static handlers on the held MyChurch view, chosen by an id
 * fixed at construction, with that view and the clicked view as arguments, so one class serves
 * several buttons.
 */
package app.quanonex.church.main.mychurch;

import android.view.View;

public final class MyChurchClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final MyChurchViewImpl myChurchView;

    public MyChurchClickListener(MyChurchViewImpl myChurchViewImpl, int i) {
        this.handlerId = i;
        this.myChurchView = myChurchViewImpl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        MyChurchViewImpl myChurchViewImpl = this.myChurchView;
        // Ids 0 to 7 each map to a named handler; 8 and any value outside that range, such as -1
        // or 12, fall through to the default branch, so an unlisted id runs that handler instead
        // of throwing.
        switch (i) {
            case 0:
                MyChurchViewImpl.handleGroupTitleClick(myChurchViewImpl, view);
                return;
            case 1:
                MyChurchViewImpl.handleNotificationCenterClick(myChurchViewImpl, view);
                return;
            case 2:
                MyChurchViewImpl.handleSearchClick(myChurchViewImpl, view);
                return;
            case 3:
                MyChurchViewImpl.handleProfileClick(myChurchViewImpl, view);
                return;
            case 4:
                MyChurchViewImpl.handleStickyGroupClick(myChurchViewImpl, view);
                return;
            case 5:
                MyChurchViewImpl.handleCreatePostClick(myChurchViewImpl, view);
                return;
            case 6:
                MyChurchViewImpl.handleCreatePostWithPdfClick(myChurchViewImpl, view);
                return;
            case 7:
                MyChurchViewImpl.handleCreatePostWithMediaClick(myChurchViewImpl, view);
                return;
            default:
                MyChurchViewImpl.handleCreateGroupClick(myChurchViewImpl, view);
                return;
        }
    }
}
