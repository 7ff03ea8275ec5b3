/*
 * Binds the giving-information row, a ConstraintLayout with title and description text views. The
 * root is also exposed as rowPdfView, so both fields refer to the same object. inflate creates the
 * row from its layout, and bind resolves the two text views. If one is missing, bind throws with
 * the first missing view's resource name.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowGivingInformationBinding {
    private final ConstraintLayout rootView;

    public final MaterialTextView givingInformationRowDescriptionView;

    public final MaterialTextView givingInformationRowTitleTextView;

    public final ConstraintLayout rowPdfView;

    private RowGivingInformationBinding(ConstraintLayout rootView,
            MaterialTextView givingInformationRowDescriptionView,
            MaterialTextView givingInformationRowTitleTextView, ConstraintLayout rowPdfView) {
        this.rootView = rootView;
        this.givingInformationRowDescriptionView = givingInformationRowDescriptionView;
        this.givingInformationRowTitleTextView = givingInformationRowTitleTextView;
        this.rowPdfView = rowPdfView;
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The description view is looked up before the title view. id is set before each lookup, so
     * after a break it identifies the view that was not found.
     */
    public static RowGivingInformationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.givingInformationRowDescriptionView;
            MaterialTextView givingInformationRowDescriptionView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingInformationRowDescriptionView == null) {
                break missingId;
            }

            id = R.id.givingInformationRowTitleTextView;
            MaterialTextView givingInformationRowTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (givingInformationRowTitleTextView == null) {
                break missingId;
            }

            // Aliases the root: no lookup is made, so this field is the same object as rootView. A
            // root of any other type throws ClassCastException at this cast.
            ConstraintLayout rowPdfView = (ConstraintLayout) rootView;

            return new RowGivingInformationBinding((ConstraintLayout) rootView, givingInformationRowDescriptionView, givingInformationRowTitleTextView, rowPdfView);
        }
        // Turns the id of the missing view into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RowGivingInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowGivingInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent provide layout parameters
        // without attaching the view. Attachment happens only through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_giving_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
