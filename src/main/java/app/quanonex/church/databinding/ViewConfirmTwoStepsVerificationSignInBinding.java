/*
 * Binds the view_confirm_two_steps_verification_sign_in layout: it inflates it or accepts an
 * already inflated root, then exposes the root and five child views as final public fields. Both
 * inflate overloads hand the new root to bind. bind resolves each child by ID, casts the root to
 * CoordinatorLayout and calls the private constructor, so a returned binding always has every
 * field set. The root is stored twice, as rootView behind getRoot and getRootView, and as
 * contentCoordinator.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.OutlinedTextField;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View Binding for the <em>ViewConfirmTwoStepsVerificationSignIn</em> view.
 */
public final class ViewConfirmTwoStepsVerificationSignInBinding {

    // Fields.
    private final CoordinatorLayout rootView;

    // Public fields.
    public final ProgressBar confirmTwoStepsVerificationActivityIndicator;
    public final OutlinedTextField confirmTwoStepsVerificationCodeTextField;
    public final FloatingActionButton confirmTwoStepsVerificationFinishButton;
    public final MaterialTextView confirmTwoStepsVerificationMessageTextView;
    public final MaterialTextView confirmTwoStepsVerificationSendAgainTextView;
    /**
     * Set from the same cast root as rootView, so both refer to one object.
     */
    public final CoordinatorLayout contentCoordinator;

    public static ViewConfirmTwoStepsVerificationSignInBinding inflate(LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the result is not attached anywhere until the
        // caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * @return root view.
     */
    public View getRoot() {
        return getRootView();
    }

    public static ViewConfirmTwoStepsVerificationSignInBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is always false here so that inflate returns the layout's own root rather
        // than parent; attaching is done by hand below when requested.
        View root = inflater.inflate(
                R.layout.view_confirm_two_steps_verification_sign_in,
                parent,
                false
        );
        // parent must be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * @return root view.
     */
    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private ViewConfirmTwoStepsVerificationSignInBinding(
            CoordinatorLayout rootView,
            ProgressBar confirmTwoStepsVerificationActivityIndicator,
            OutlinedTextField confirmTwoStepsVerificationCodeTextField,
            FloatingActionButton confirmTwoStepsVerificationFinishButton,
            MaterialTextView confirmTwoStepsVerificationMessageTextView,
            MaterialTextView confirmTwoStepsVerificationSendAgainTextView,
            CoordinatorLayout contentCoordinator
    ) {
        this.rootView = rootView;
        this.confirmTwoStepsVerificationActivityIndicator = confirmTwoStepsVerificationActivityIndicator;
        this.confirmTwoStepsVerificationCodeTextField = confirmTwoStepsVerificationCodeTextField;
        this.confirmTwoStepsVerificationFinishButton = confirmTwoStepsVerificationFinishButton;
        this.confirmTwoStepsVerificationMessageTextView = confirmTwoStepsVerificationMessageTextView;
        this.confirmTwoStepsVerificationSendAgainTextView = confirmTwoStepsVerificationSendAgainTextView;
        this.contentCoordinator = contentCoordinator;
    }

    public static ViewConfirmTwoStepsVerificationSignInBinding bind(View root) {
        // Find fields.
        int id = R.id.confirmTwoStepsVerificationActivityIndicator;
        // Each nested check sets id first, so a null result leaves id on the view that was not
        // found. For example, if the indicator and code field exist but the finish button does
        // not, id ends on confirmTwoStepsVerificationFinishButton, and the message and send-again
        // views are never looked up.
        ProgressBar confirmTwoStepsVerificationActivityIndicator = ViewBindings.findChildViewById(root, R.id.confirmTwoStepsVerificationActivityIndicator);
        if (confirmTwoStepsVerificationActivityIndicator != null) {
            id = R.id.confirmTwoStepsVerificationCodeTextField;
            OutlinedTextField confirmTwoStepsVerificationCodeTextField = ViewBindings.findChildViewById(root, R.id.confirmTwoStepsVerificationCodeTextField);
            if (confirmTwoStepsVerificationCodeTextField != null) {
                id = R.id.confirmTwoStepsVerificationFinishButton;
                FloatingActionButton confirmTwoStepsVerificationFinishButton = ViewBindings.findChildViewById(root, R.id.confirmTwoStepsVerificationFinishButton);
                if (confirmTwoStepsVerificationFinishButton != null) {
                    id = R.id.confirmTwoStepsVerificationMessageTextView;
                    MaterialTextView confirmTwoStepsVerificationMessageTextView = ViewBindings.findChildViewById(root, R.id.confirmTwoStepsVerificationMessageTextView);
                    if (confirmTwoStepsVerificationMessageTextView != null) {
                        id = R.id.confirmTwoStepsVerificationSendAgainTextView;
                        MaterialTextView confirmTwoStepsVerificationSendAgainTextView = ViewBindings.findChildViewById(root, R.id.confirmTwoStepsVerificationSendAgainTextView);
                        if (confirmTwoStepsVerificationSendAgainTextView != null) {
                            // Reached only when all five children were found; a root that is not a
                            // CoordinatorLayout then fails here with a ClassCastException.
                            CoordinatorLayout contentCoordinator = (CoordinatorLayout) root;
                            return new ViewConfirmTwoStepsVerificationSignInBinding(
                                    contentCoordinator,
                                    confirmTwoStepsVerificationActivityIndicator, confirmTwoStepsVerificationCodeTextField, confirmTwoStepsVerificationFinishButton, confirmTwoStepsVerificationMessageTextView, confirmTwoStepsVerificationSendAgainTextView,
                                    contentCoordinator
                            );
                        }
                    }
                }
            }
        }

        // Required view missing.
        String resourceName = root.getResources().getResourceName(id);
        // The message ends with the full resource name of the ID recorded in id, from
        // Resources.getResourceName, so it names the one child that stopped the lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
