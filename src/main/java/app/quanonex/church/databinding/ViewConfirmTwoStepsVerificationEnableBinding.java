/*
 * Inflates or wraps the view_confirm_two_steps_verification_enable layout and exposes its root and
 * three child views as final public fields. Both inflate overloads end in bind, which looks up
 * each child by ID, casts the root to CoordinatorLayout and builds the object through the private
 * constructor. A missing child makes bind throw, so no binding is ever returned with a null field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View Binding for the <em>ViewConfirmTwoStepsVerificationEnable</em> view.
 */
public final class ViewConfirmTwoStepsVerificationEnableBinding {

    // Fields.
    private final CoordinatorLayout rootView;

    // Public fields.
    public final TextField confirmTwoStepsVerificationCodeTextField;
    public final MaterialTextView confirmTwoStepsVerificationMessageTextView;
    public final MaterialTextView confirmTwoStepsVerificationSendAgainTextView;
    /**
     * Holds the same CoordinatorLayout as rootView, because bind passes the cast root for both
     * constructor arguments.
     */
    public final CoordinatorLayout contentCoordinator;

    public static ViewConfirmTwoStepsVerificationEnableBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * @return root view.
     */
    public View getRoot() {
        return getRootView();
    }

    public static ViewConfirmTwoStepsVerificationEnableBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is always told not to attach, because with attachment it returns the parent
        // instead of the new layout root, and bind needs that root.
        View root = inflater.inflate(
                R.layout.view_confirm_two_steps_verification_enable,
                parent,
                false
        );
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * @return root view.
     */
    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private ViewConfirmTwoStepsVerificationEnableBinding(
            CoordinatorLayout rootView,
            TextField confirmTwoStepsVerificationCodeTextField,
            MaterialTextView confirmTwoStepsVerificationMessageTextView,
            MaterialTextView confirmTwoStepsVerificationSendAgainTextView,
            CoordinatorLayout contentCoordinator
    ) {
        this.rootView = rootView;
        this.confirmTwoStepsVerificationCodeTextField = confirmTwoStepsVerificationCodeTextField;
        this.confirmTwoStepsVerificationMessageTextView = confirmTwoStepsVerificationMessageTextView;
        this.confirmTwoStepsVerificationSendAgainTextView = confirmTwoStepsVerificationSendAgainTextView;
        this.contentCoordinator = contentCoordinator;
    }

    public static ViewConfirmTwoStepsVerificationEnableBinding bind(View root) {
        // Find fields.
        int id = R.id.confirmTwoStepsVerificationCodeTextField;
        // id is set before each lookup so that, once a lookup returns null, it names the view that
        // was missing; lookups run in field order and stop at the first failure.
        TextField confirmTwoStepsVerificationCodeTextField = ViewBindings.findChildViewById(root, R.id.confirmTwoStepsVerificationCodeTextField);
        if (confirmTwoStepsVerificationCodeTextField != null) {
            id = R.id.confirmTwoStepsVerificationMessageTextView;
            MaterialTextView confirmTwoStepsVerificationMessageTextView = ViewBindings.findChildViewById(root, R.id.confirmTwoStepsVerificationMessageTextView);
            if (confirmTwoStepsVerificationMessageTextView != null) {
                id = R.id.confirmTwoStepsVerificationSendAgainTextView;
                MaterialTextView confirmTwoStepsVerificationSendAgainTextView = ViewBindings.findChildViewById(root, R.id.confirmTwoStepsVerificationSendAgainTextView);
                if (confirmTwoStepsVerificationSendAgainTextView != null) {
                    // The cast runs only after all three children were found, so a root that is
                    // not a CoordinatorLayout but is missing a child fails with the missing-view
                    // error, not a ClassCastException.
                    CoordinatorLayout contentCoordinator = (CoordinatorLayout) root;
                    return new ViewConfirmTwoStepsVerificationEnableBinding(
                            contentCoordinator,
                            confirmTwoStepsVerificationCodeTextField, confirmTwoStepsVerificationMessageTextView, confirmTwoStepsVerificationSendAgainTextView,
                            contentCoordinator
                    );
                }
            }
        }

        // Required view missing.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
