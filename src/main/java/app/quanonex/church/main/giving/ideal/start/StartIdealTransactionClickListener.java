/*
 * Forwards a click to one of two static methods on the held transaction view, picked by the id
 * given at construction, passing that view and the clicked view.
 */
package app.quanonex.church.main.giving.ideal.start;

import android.view.View;

public final class StartIdealTransactionClickListener implements View.OnClickListener {
    // selects the handler this listener forwards to
    public final int handlerId;
    public final StartIdealTransactionViewImpl startIdealTransactionView;

    public StartIdealTransactionClickListener(StartIdealTransactionViewImpl startIdealTransactionViewImpl, int i) {
        this.handlerId = i;
        this.startIdealTransactionView = startIdealTransactionViewImpl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.handlerId;
        StartIdealTransactionViewImpl startIdealTransactionViewImpl = this.startIdealTransactionView;
        // Only id 0 goes to the first method; every other id, for example 1 or 3, calls the
        // second.
        switch (i) {
            case 0:
                StartIdealTransactionViewImpl.onStartIdealButtonClick(startIdealTransactionViewImpl, view);
                return;
            default:
                StartIdealTransactionViewImpl.onStartIdealButtonLongClick(startIdealTransactionViewImpl, view);
                return;
        }
    }
}
