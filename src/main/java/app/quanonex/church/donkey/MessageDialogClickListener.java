/*
 * Forwards a click to one of two companion helpers that run the stored Kotlin callback. Index 0
 * takes the error-message path and any other index takes the informative-message path.
 */
package app.quanonex.church.donkey;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageDialogClickListener implements View.OnClickListener {
    public final int index;
    public final Function0<Unit> callback;

    public MessageDialogClickListener(Function0<Unit> callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ShowErrorMessageAction.Companion.invokeCallback(this.callback, view);
                break;
            // Every index except 0 lands here, negatives included.
            default:
                ShowInformativeMessageAction.Companion.invokeCallback(this.callback, view);
                break;
        }
    }
}
