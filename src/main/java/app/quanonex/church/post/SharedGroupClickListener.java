/*
 * Dispatches a click to one of three static methods on the held shared group view, chosen by the
 * id given at construction.
 */
package app.quanonex.church.post;

import android.view.View;

public final class SharedGroupClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final SharedGroupView sharedGroupView;

    public SharedGroupClickListener(SharedGroupView sharedGroupView, int i) {
        this.handlerId = i;
        this.sharedGroupView = sharedGroupView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        SharedGroupView sharedGroupView = this.sharedGroupView;
        // 0 and 1 map to their own methods; 2 and every other value fall through to the default,
        // each passing the view and the clicked view.
        switch (i) {
            case 0:
                SharedGroupView.dispatchDeleteClick(sharedGroupView, view);
                return;
            case 1:
                SharedGroupView.dispatchActionClick(sharedGroupView, view);
                return;
            default:
                SharedGroupView.dispatchButtonClick(sharedGroupView, view);
                return;
        }
    }
}
