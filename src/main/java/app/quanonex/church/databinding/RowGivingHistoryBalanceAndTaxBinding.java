/*
 * Holds typed references to the views of the giving-history balance-and-tax row. The root is a
 * RoundedCornersView holding two ConstraintLayout containers, one for the current balance and one
 * for tax, each with its text views, plus an info image view. inflate builds the row from its
 * layout and passes it to bind. bind resolves all seven children by id and fails fast with the
 * name of the first one it cannot find. Callers keep the returned object and read its final fields
 * instead of searching the hierarchy again.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.RoundedCornersView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowGivingHistoryBalanceAndTaxBinding {
    /**
     * The row's outermost view. getRoot exposes it as a plain View and getRootView exposes it with
     * its concrete type.
     */
    private final RoundedCornersView rootView;

    public final ConstraintLayout givingHistoryBalanceAndTaxRowBalanceContainer;

    public final MaterialTextView givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView;

    public final MaterialTextView givingHistoryBalanceAndTaxRowCurrentBalanceTextView;

    public final AppCompatImageView givingHistoryBalanceAndTaxRowInfoImageView;

    public final MaterialTextView givingHistoryBalanceAndTaxRowTaxAmountTextView;

    public final ConstraintLayout givingHistoryBalanceAndTaxRowTaxContainer;

    public final MaterialTextView givingHistoryBalanceAndTaxRowTaxOverviewTextView;

    private RowGivingHistoryBalanceAndTaxBinding(RoundedCornersView rootView,
            ConstraintLayout givingHistoryBalanceAndTaxRowBalanceContainer,
            MaterialTextView givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView,
            MaterialTextView givingHistoryBalanceAndTaxRowCurrentBalanceTextView,
            AppCompatImageView givingHistoryBalanceAndTaxRowInfoImageView,
            MaterialTextView givingHistoryBalanceAndTaxRowTaxAmountTextView,
            ConstraintLayout givingHistoryBalanceAndTaxRowTaxContainer,
            MaterialTextView givingHistoryBalanceAndTaxRowTaxOverviewTextView) {
        this.rootView = rootView;
        this.givingHistoryBalanceAndTaxRowBalanceContainer = givingHistoryBalanceAndTaxRowBalanceContainer;
        this.givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView = givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView;
        this.givingHistoryBalanceAndTaxRowCurrentBalanceTextView = givingHistoryBalanceAndTaxRowCurrentBalanceTextView;
        this.givingHistoryBalanceAndTaxRowInfoImageView = givingHistoryBalanceAndTaxRowInfoImageView;
        this.givingHistoryBalanceAndTaxRowTaxAmountTextView = givingHistoryBalanceAndTaxRowTaxAmountTextView;
        this.givingHistoryBalanceAndTaxRowTaxContainer = givingHistoryBalanceAndTaxRowTaxContainer;
        this.givingHistoryBalanceAndTaxRowTaxOverviewTextView = givingHistoryBalanceAndTaxRowTaxOverviewTextView;
    }

    /**
     * Returns the same object as getRootView, typed as View for code that only needs the root to
     * attach or display it.
     */
    public View getRoot() {
        return getRootView();
    }

    public RoundedCornersView getRootView() {
        return rootView;
    }

    /**
     * Each id is stored in the shared id variable just before its lookup, so when a lookup returns
     * null and break leaves the block, id still holds that view's id. Example: if the balance
     * container and the amount text view are found but the current-balance text view is not, the
     * checks stop at the third step. The message then names
     * givingHistoryBalanceAndTaxRowCurrentBalanceTextView, and the four later views are never
     * looked up.
     */
    public static RowGivingHistoryBalanceAndTaxBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.givingHistoryBalanceAndTaxRowBalanceContainer;
            ConstraintLayout givingHistoryBalanceAndTaxRowBalanceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryBalanceAndTaxRowBalanceContainer == null) {
                break missingId;
            }

            id = R.id.givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView;
            MaterialTextView givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView == null) {
                break missingId;
            }

            id = R.id.givingHistoryBalanceAndTaxRowCurrentBalanceTextView;
            MaterialTextView givingHistoryBalanceAndTaxRowCurrentBalanceTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryBalanceAndTaxRowCurrentBalanceTextView == null) {
                break missingId;
            }

            id = R.id.givingHistoryBalanceAndTaxRowInfoImageView;
            AppCompatImageView givingHistoryBalanceAndTaxRowInfoImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryBalanceAndTaxRowInfoImageView == null) {
                break missingId;
            }

            id = R.id.givingHistoryBalanceAndTaxRowTaxAmountTextView;
            MaterialTextView givingHistoryBalanceAndTaxRowTaxAmountTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryBalanceAndTaxRowTaxAmountTextView == null) {
                break missingId;
            }

            id = R.id.givingHistoryBalanceAndTaxRowTaxContainer;
            ConstraintLayout givingHistoryBalanceAndTaxRowTaxContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryBalanceAndTaxRowTaxContainer == null) {
                break missingId;
            }

            id = R.id.givingHistoryBalanceAndTaxRowTaxOverviewTextView;
            MaterialTextView givingHistoryBalanceAndTaxRowTaxOverviewTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingHistoryBalanceAndTaxRowTaxOverviewTextView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. rootView must be a
            // RoundedCornersView, or this cast throws ClassCastException.
            return new RowGivingHistoryBalanceAndTaxBinding((RoundedCornersView) rootView, givingHistoryBalanceAndTaxRowBalanceContainer, givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView, givingHistoryBalanceAndTaxRowCurrentBalanceTextView, givingHistoryBalanceAndTaxRowInfoImageView, givingHistoryBalanceAndTaxRowTaxAmountTextView, givingHistoryBalanceAndTaxRowTaxContainer, givingHistoryBalanceAndTaxRowTaxOverviewTextView);
        }
        // Converts the numeric id of the missing view into its full resource name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static RowGivingHistoryBalanceAndTaxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false so that parent, when non-null, supplies
     * layout parameters without the view being attached. Attaching is then done explicitly by
     * addView. With attachToParent true, parent must be non-null or addView throws
     * NullPointerException.
     */
    public static RowGivingHistoryBalanceAndTaxBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_giving_history_balance_and_tax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
