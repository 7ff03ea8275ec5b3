/*
 * Binds a click on a GivingCharitiesView button to one of two static handlers: kind 0 reaches the
 * delete handler and every other kind the give handler, each receiving the view and the clicked
 * View.
 */
package app.quanonex.church.common.ui;

import android.view.View;

// Forwards GivingCharitiesView clicks by kind.
public final class GivingCharitiesClickListener implements View.OnClickListener {

    public final int kind;
    public final GivingCharitiesView target;

    public GivingCharitiesClickListener(GivingCharitiesView target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                GivingCharitiesView.onDeleteButtonClick(target, view);
                break;
            }
            default: {
                GivingCharitiesView.onGiveButtonClick(target, view);
                break;
            }
        }
    }
}
