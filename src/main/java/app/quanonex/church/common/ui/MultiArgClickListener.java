/*
 * Serves click handlers that need two captured values besides the clicked View. Both values are
 * untyped, and each kind fixes their types and order: for kind 2 the first is a String and the
 * second the view holder, the reverse of kinds 1 and 3, where the owner comes first. Swapping them
 * at construction gives a ClassCastException on click.
 */
package app.quanonex.church.common.ui;

import android.view.View;

import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.events.EventRowViewHolder;
import app.quanonex.church.model.RemotePdf;
import app.quanonex.church.search.models.SearchGroup;
import app.quanonex.church.search.viewholders.SearchMyAndDiscoverGroupsViewHolder;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

// Forwards clicks with two bound arguments to the handler selected by kind.
public final class MultiArgClickListener implements View.OnClickListener {

    public final int kind;
    public final Object  first;
    public final Object  second;

    public MultiArgClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Every kind above 3 is treated as a Snackbar action.
        switch (kind) {
            case 0: {
                LikeButton.handleClick((LikeButton) first, (View.OnClickListener) second, view);
                break;
            }
            case 1: {
                PdfView.onRemotePdfClicked((PdfView) first, (RemotePdf) second, view);
                break;
            }
            case 2: {
                EventRowViewHolder.openLocationOnClick((String) first, (EventRowViewHolder) second, view);
                break;
            }
            case 3: {
                SearchMyAndDiscoverGroupsViewHolder.onRowClick((SearchMyAndDiscoverGroupsViewHolder) first, (SearchGroup) second, view);
                break;
            }
            default: {
                // Snackbar action: run the listener, then dismiss the bar.
                BaseTransientBottomBar bar = (Snackbar) first;
                View.OnClickListener listener = (View.OnClickListener) second;
                listener.onClick(view);
                // The bar is dismissed only after the listener returns, reporting the action
                // dismiss event; if the listener throws, the bar stays shown.
                bar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
                break;
            }
        }
    }
}
