/*
 * Binds the giving-history transaction row: a ConstraintLayout root holding date and time text
 * views and a nested recycler view. inflate creates the row from its layout, and bind resolves the
 * children by id. If a child is missing, bind throws a NullPointerException that names the first
 * one missing. The root is exposed twice, as the root view and as the givingHistoryTransactionRow
 * field, and both hold the same object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowGivingHistoryTransactionBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns the root to it without any lookup.
     */
    public final ConstraintLayout givingHistoryTransactionRow;

    public final MaterialTextView givingHistoryTransactionRowDateTextView;

    public final BetterRecyclerView givingHistoryTransactionRowRecyclerView;

    public final MaterialTextView givingHistoryTransactionRowTimeTextView;

    private RowGivingHistoryTransactionBinding(ConstraintLayout rootView,
            ConstraintLayout givingHistoryTransactionRow,
            MaterialTextView givingHistoryTransactionRowDateTextView,
            BetterRecyclerView givingHistoryTransactionRowRecyclerView,
            MaterialTextView givingHistoryTransactionRowTimeTextView) {
        this.rootView = rootView;
        this.givingHistoryTransactionRow = givingHistoryTransactionRow;
        this.givingHistoryTransactionRowDateTextView = givingHistoryTransactionRowDateTextView;
        this.givingHistoryTransactionRowRecyclerView = givingHistoryTransactionRowRecyclerView;
        this.givingHistoryTransactionRowTimeTextView = givingHistoryTransactionRowTimeTextView;
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Only three children are looked up: date, recycler view and time, in that order. id is
     * updated before each lookup, so after a break it names the view that was not found.
     */
    public static RowGivingHistoryTransactionBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is used directly instead of being looked up, because findChildViewById
            // searches only the root's children. A root that is not a ConstraintLayout throws
            // ClassCastException here, before any lookup runs.
            ConstraintLayout givingHistoryTransactionRow = (ConstraintLayout) rootView;

            id = R.id.givingHistoryTransactionRowDateTextView;
            MaterialTextView givingHistoryTransactionRowDateTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryTransactionRowDateTextView == null) {
                break missingId;
            }

            id = R.id.givingHistoryTransactionRowRecyclerView;
            BetterRecyclerView givingHistoryTransactionRowRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryTransactionRowRecyclerView == null) {
                break missingId;
            }

            id = R.id.givingHistoryTransactionRowTimeTextView;
            MaterialTextView givingHistoryTransactionRowTimeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryTransactionRowTimeTextView == null) {
                break missingId;
            }

            return new RowGivingHistoryTransactionBinding((ConstraintLayout) rootView, givingHistoryTransactionRow, givingHistoryTransactionRowDateTextView, givingHistoryTransactionRowRecyclerView, givingHistoryTransactionRowTimeTextView);
        }
        // getResourceName gives the full resource name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RowGivingHistoryTransactionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowGivingHistoryTransactionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false gives the root layout parameters from parent when
        // parent is non-null. The view is attached only through the explicit addView, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_giving_history_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
