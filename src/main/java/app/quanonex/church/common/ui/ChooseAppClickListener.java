/*
 * Captures the candidate list, a PackageManager and a one-argument callback when the dialog is
 * built, then on a click passes them together with the dialog and the clicked index to
 * Dialogs.onAppChosen.
 */
package app.quanonex.church.common.ui;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Passes the chosen app entry on to Dialogs.
public final class ChooseAppClickListener implements DialogInterface.OnClickListener {

    public final List items;
    public final PackageManager packageManager;
    public final Function1 helper;

    public ChooseAppClickListener(List items, PackageManager packageManager, Function1 helper) {
        this.items = items;
        this.packageManager = packageManager;
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialogs.onAppChosen(items, packageManager, helper, dialog, which);
    }
}
