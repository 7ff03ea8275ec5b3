package app.quanonex.church.donkey;

import android.view.View;

import message.ClickAction;

public final class MessageDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ClickAction host;

    public MessageDialogClickListener(ClickAction host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 runs the error-message action; every other index, including negative or
        // unexpected ones, runs the informative-message action.
        switch (this.index) {
            case 0:
                DonkeyBaseActivity$showErrorMessageIfPossible$1.handleActionClick(this.host, view);
                break;
            default:
                DonkeyBaseActivity$showInformativeMessageIfPossible$1.handleActionClick(this.host, view);
                break;
        }
    }
}
