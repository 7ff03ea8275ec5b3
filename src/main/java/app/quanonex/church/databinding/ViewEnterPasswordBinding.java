package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the view_enter_password layout.
 */
public final class ViewEnterPasswordBinding {
    /**
     * The root view.
     */
    private final CoordinatorLayout rootView;
    public final ProgressBar activityIndicator;
    /**
     * contentCoordinator is the root view itself, not a separate child found by ID.
     */
    public final CoordinatorLayout contentCoordinator;
    public final FloatingActionButton continueButton;
    public final TextView forgotPasswordTextView;
    public final TextField passwordTextField;

    /**
     * A factory method for inflating the layout with the given {@link LayoutInflater}.
     *
     * @param inflater A {@link LayoutInflater} instance.
     *
     * @return A {@link ViewEnterPasswordBinding} instance.
     */
    public static ViewEnterPasswordBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add getRoot() to the
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * A factory method for inflating the layout with the given {@link LayoutInflater}.
     * The inflated view can be added to the given {@link ViewGroup}, else the view can be retrieved
     * using the {@link ViewEnterPasswordBinding#getRoot()} method.
     *
     * @param inflater A {@link LayoutInflater} instance.
     * @param parent A {@link ViewGroup} instance.
     * @param attachToParent Indicates whether the inflated view should be added to the given
     *        ViewGroup.
     *
     * @return A {@link ViewEnterPasswordBinding} instance.
     */
    public static ViewEnterPasswordBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToParent is handled below with addView, so inflate is always told not to attach.
        View view = inflater.inflate(R.layout.view_enter_password, parent, false);

        // A true attachToParent with a null parent fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Getter for the root view.
     *
     * @return A {@link View} instance.
     */
    public View getRoot() {
        return getCoordinatorRoot();
    }

    /**
     * Getter for the root view.
     *
     * @return A {@link CoordinatorLayout} instance.
     */
    public CoordinatorLayout getCoordinatorRoot() {
        return this.rootView;
    }

    /**
     * Initializes a newly created view based binding class instance.
     */
    private ViewEnterPasswordBinding(
        CoordinatorLayout rootView, 
        ProgressBar activityIndicator, 
        CoordinatorLayout contentCoordinator, 
        FloatingActionButton continueButton, 
        TextView forgotPasswordTextView, 
        TextField passwordTextField
    ) {
        this.rootView = rootView;
        this.activityIndicator = activityIndicator;
        this.contentCoordinator = contentCoordinator;
        this.continueButton = continueButton;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.passwordTextField = passwordTextField;
    }

    /**
     * Binds the child views of the given root view; throws if a required child view is missing.
     */
    public static ViewEnterPasswordBinding bind(View view) {
        // propertyId is set before each lookup so the exception can name the ID that failed first.
        int propertyId = R.id.activityIndicator;
        ProgressBar activityIndicator = ViewBindings.findChildViewById(view, R.id.activityIndicator);
        if (activityIndicator != null) {
            // The root is cast only once the first child is found, so a wrong root type goes
            // unnoticed until then and then throws ClassCastException.
            CoordinatorLayout rootView = (CoordinatorLayout)view;
            propertyId = R.id.continueButton;
            FloatingActionButton continueButton = ViewBindings.findChildViewById(view, R.id.continueButton);
            if (continueButton != null) {
                propertyId = R.id.forgotPasswordTextView;
                TextView forgotPasswordTextView = ViewBindings.findChildViewById(view, R.id.forgotPasswordTextView);
                if (forgotPasswordTextView != null) {
                    propertyId = R.id.passwordTextField;
                    TextField passwordTextField = ViewBindings.findChildViewById(view, R.id.passwordTextField);
                    if (passwordTextField != null) {
                        // rootView fills both the root and the contentCoordinator slots.
                        return new ViewEnterPasswordBinding(
                            rootView, 
                            activityIndicator, 
                            rootView, 
                            continueButton, 
                            forgotPasswordTextView, 
                            passwordTextField
                        );
                    }
                }
            }
        }

        // Lookups stop at the first null, so only the earliest missing ID in lookup order is
        // reported, even if several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(propertyId)));
    }
}
