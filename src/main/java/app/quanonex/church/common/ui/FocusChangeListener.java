/*
 * Reacts to focus changes for a custom edit text or for one of two Material end-icon delegates,
 * picked by kind; the target is untyped and cast in each branch.
 */
package app.quanonex.church.common.ui;

import android.view.View;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

// Handles focus changes for the target selected by kind.
public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                BetterEditText.notifyFocusChanged((BetterEditText) target, view, hasFocus);
                break;
            }
            case 1: {
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
                // The focus flag is ignored here; visibility is recomputed by shouldBeVisible and
                // the icon is animated toward it.
                delegate.animateIcon(delegate.shouldBeVisible());
                break;
            }
            default: {
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) target;
                delegate.editTextHasFocus = hasFocus;
                delegate.refreshIconState();
                // Losing focus unchecks the end icon and clears the popup dirty flag, which
                // TouchListener's dropdown branch also reads and resets.
                if (!hasFocus) {
                    delegate.setEndIconChecked(false);
                    delegate.dropdownPopupDirty = false;
                }
                break;
            }
        }
    }
}
