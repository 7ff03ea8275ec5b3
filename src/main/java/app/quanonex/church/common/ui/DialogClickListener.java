/*
 * Adapts a Kotlin no-argument function to a dialog button listener; the kind chosen at
 * construction selects which of three Dialogs confirm handlers receives the function along with
 * the clicked dialog and button index.
 */
package app.quanonex.church.common.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

// Handles dialog button clicks by kind.
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Function0 target;

    public DialogClickListener(Function0 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds other than 0 and 1 all use the third handler.
        switch (kind) {
            case 0: {
                Dialogs.handleConfirmButton0(target, dialog, which);
                break;
            }
            case 1: {
                Dialogs.handleConfirmButton1(target, dialog, which);
                break;
            }
            default: {
                Dialogs.handleConfirmButton2(target, dialog, which);
                break;
            }
        }
    }
}
