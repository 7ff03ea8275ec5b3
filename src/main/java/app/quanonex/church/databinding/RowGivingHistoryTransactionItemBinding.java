/*
 * Binds a transaction item row that holds a name text view and an amount text view in a
 * ConstraintLayout root. inflate produces the row from its layout, and bind resolves both views.
 * bind throws if either id is not found among the root's children.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * All view fields are final and set once in the private constructor, which only bind calls.
 */
public final class RowGivingHistoryTransactionItemBinding {
    private final ConstraintLayout rootView;

    public final MaterialTextView givingHistoryTransactionAmountTextView;

    public final MaterialTextView givingHistoryTransactionNameTextView;

    private RowGivingHistoryTransactionItemBinding(ConstraintLayout rootView,
            MaterialTextView givingHistoryTransactionAmountTextView,
            MaterialTextView givingHistoryTransactionNameTextView) {
        this.rootView = rootView;
        this.givingHistoryTransactionAmountTextView = givingHistoryTransactionAmountTextView;
        this.givingHistoryTransactionNameTextView = givingHistoryTransactionNameTextView;
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The amount view is looked up before the name view, and id always holds the id of the current
     * lookup. A missing amount view stops the block at the first check, and the message names
     * givingHistoryTransactionAmountTextView. A root that is not a ConstraintLayout makes the cast
     * throw ClassCastException.
     */
    public static RowGivingHistoryTransactionItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.givingHistoryTransactionAmountTextView;
            MaterialTextView givingHistoryTransactionAmountTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryTransactionAmountTextView == null) {
                break missingId;
            }

            id = R.id.givingHistoryTransactionNameTextView;
            MaterialTextView givingHistoryTransactionNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryTransactionNameTextView == null) {
                break missingId;
            }

            return new RowGivingHistoryTransactionItemBinding((ConstraintLayout) rootView, givingHistoryTransactionAmountTextView, givingHistoryTransactionNameTextView);
        }
        // Resolves the numeric id to its full resource name so the failure identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RowGivingHistoryTransactionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowGivingHistoryTransactionItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout parameters. If attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.row_giving_history_transaction_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
