/*
 * Binds a key/value info row of a giving-history transaction: a ConstraintLayout with one text
 * view for the key and one for the value. inflate creates the row from its layout, and bind finds
 * both text views. If either is absent, bind fails with the missing view's resource name.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowGivingHistoryTransactionInfoItemBinding {
    private final ConstraintLayout rootView;

    public final MaterialTextView givingHistoryTransactionInfoKeyTextView;

    public final MaterialTextView givingHistoryTransactionInfoValueTextView;

    private RowGivingHistoryTransactionInfoItemBinding(ConstraintLayout rootView,
            MaterialTextView givingHistoryTransactionInfoKeyTextView,
            MaterialTextView givingHistoryTransactionInfoValueTextView) {
        this.rootView = rootView;
        this.givingHistoryTransactionInfoKeyTextView = givingHistoryTransactionInfoKeyTextView;
        this.givingHistoryTransactionInfoValueTextView = givingHistoryTransactionInfoValueTextView;
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The key view is looked up first, then the value view. Because id is reassigned before each
     * lookup, a break leaves it holding the id of the first view that returned null. rootView must
     * be a ConstraintLayout, or the cast in the constructor call throws ClassCastException.
     */
    public static RowGivingHistoryTransactionInfoItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.givingHistoryTransactionInfoKeyTextView;
            MaterialTextView givingHistoryTransactionInfoKeyTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryTransactionInfoKeyTextView == null) {
                break missingId;
            }

            id = R.id.givingHistoryTransactionInfoValueTextView;
            MaterialTextView givingHistoryTransactionInfoValueTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryTransactionInfoValueTextView == null) {
                break missingId;
            }

            return new RowGivingHistoryTransactionInfoItemBinding((ConstraintLayout) rootView, givingHistoryTransactionInfoKeyTextView, givingHistoryTransactionInfoValueTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience form with no parent: the row gets no layout parameters from a container and is
     * not attached.
     */
    public static RowGivingHistoryTransactionInfoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowGivingHistoryTransactionInfoItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a non-null parent only supplies layout parameters; attaching
        // happens below.
        View root = inflater.inflate(R.layout.row_giving_history_transaction_info_item, parent, false);
        // Attaches the detached row manually. parent must be non-null here, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
