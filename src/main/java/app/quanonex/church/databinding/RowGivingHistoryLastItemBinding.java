/*
 * Binds the last row of the giving history, a FrameLayout holding a progress bar and a text view.
 * inflate creates the row from its layout, and bind resolves both children. If either child is
 * absent, bind throws with the missing view's resource name.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowGivingHistoryLastItemBinding {
    private final FrameLayout rootView;

    public final ProgressBar rowGivingHistoryLastItemActivityIndicator;

    public final MaterialTextView rowGivingHistoryLastItemTextView;

    private RowGivingHistoryLastItemBinding(FrameLayout rootView,
            ProgressBar rowGivingHistoryLastItemActivityIndicator,
            MaterialTextView rowGivingHistoryLastItemTextView) {
        this.rootView = rootView;
        this.rowGivingHistoryLastItemActivityIndicator = rowGivingHistoryLastItemActivityIndicator;
        this.rowGivingHistoryLastItemTextView = rowGivingHistoryLastItemTextView;
    }

    public View getRoot() {
        return getRootView();
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * The progress bar is looked up first, then the text view. id tracks the lookup in progress,
     * so the error names whichever view was missing first. A root that is not a FrameLayout makes
     * the cast below throw ClassCastException.
     */
    public static RowGivingHistoryLastItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rowGivingHistoryLastItemActivityIndicator;
            ProgressBar rowGivingHistoryLastItemActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (rowGivingHistoryLastItemActivityIndicator == null) {
                break missingId;
            }

            id = R.id.rowGivingHistoryLastItemTextView;
            MaterialTextView rowGivingHistoryLastItemTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (rowGivingHistoryLastItemTextView == null) {
                break missingId;
            }

            return new RowGivingHistoryLastItemBinding((FrameLayout) rootView, rowGivingHistoryLastItemActivityIndicator, rowGivingHistoryLastItemTextView);
        }
        // Builds the message from the full resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RowGivingHistoryLastItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowGivingHistoryLastItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters while attachment
        // stays under the caller's attachToParent flag. parent must be non-null when that flag is
        // true, because addView is called on it.
        View root = inflater.inflate(R.layout.row_giving_history_last_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
