package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.iban.IbanTextField;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the view_enter_iban layout.
 */
public final class ViewEnterIbanBinding {
    /**
     * The root view.
     */
    private final CoordinatorLayout rootView;
    /**
     * contentCoordinator is not looked up by ID; bind() passes the root itself, so it is always
     * the same object as the root view.
     */
    public final CoordinatorLayout contentCoordinator;
    public final ProgressBar enterDirectDebitAmountActivityIndicator;
    public final NestedScrollView enterDirectDebitAmountNestedScrollView;
    public final FloatingActionButton enterIbanContinueButton;
    public final MaterialTextView enterIbanQuestionTextView;
    public final IbanTextField enterIbanTextField;

    /**
     * A factory method for inflating the layout with the given {@link LayoutInflater}.
     *
     * @param inflater A {@link LayoutInflater} instance.
     *
     * @return A {@link ViewEnterIbanBinding} instance.
     */
    public static ViewEnterIbanBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the view is inflated without parent layout
        // params and is not added anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * A factory method for inflating the layout with the given {@link LayoutInflater}.
     * The inflated view can be added to the given {@link ViewGroup}, else the view can be retrieved
     * using the {@link ViewEnterIbanBinding#getRoot()} method.
     *
     * @param inflater A {@link LayoutInflater} instance.
     * @param parent A {@link ViewGroup} instance.
     * @param attachToParent Indicates whether the inflated view should be added to the given
     *        ViewGroup.
     *
     * @return A {@link ViewEnterIbanBinding} instance.
     */
    public static ViewEnterIbanBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches here; a parent is passed only so the root gets layout params
        // from it, and attaching is done separately below.
        View view = inflater.inflate(R.layout.view_enter_iban, parent, false);

        // parent must be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind() runs after any addView, so a missing child is reported only after the view has
        // been attached.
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
    private ViewEnterIbanBinding(
        CoordinatorLayout rootView, 
        CoordinatorLayout contentCoordinator, 
        ProgressBar enterDirectDebitAmountActivityIndicator, 
        NestedScrollView enterDirectDebitAmountNestedScrollView, 
        FloatingActionButton enterIbanContinueButton, 
        MaterialTextView enterIbanQuestionTextView, 
        IbanTextField enterIbanTextField
    ) {
        this.rootView = rootView;
        this.contentCoordinator = contentCoordinator;
        this.enterDirectDebitAmountActivityIndicator = enterDirectDebitAmountActivityIndicator;
        this.enterDirectDebitAmountNestedScrollView = enterDirectDebitAmountNestedScrollView;
        this.enterIbanContinueButton = enterIbanContinueButton;
        this.enterIbanQuestionTextView = enterIbanQuestionTextView;
        this.enterIbanTextField = enterIbanTextField;
    }

    /**
     * Binds the child views of the given root view; throws if a required child view is missing.
     */
    public static ViewEnterIbanBinding bind(View view) {
        // The cast throws ClassCastException if the layout root is not a CoordinatorLayout; this
        // happens before any child lookup.
        CoordinatorLayout rootView = (CoordinatorLayout)view;
        // propertyId always holds the ID being looked up, so the exception below names the first
        // child that is missing.
        int propertyId = R.id.enterDirectDebitAmountActivityIndicator;
        ProgressBar enterDirectDebitAmountActivityIndicator = ViewBindings.findChildViewById(view, R.id.enterDirectDebitAmountActivityIndicator);
        if (enterDirectDebitAmountActivityIndicator != null) {
            propertyId = R.id.enterDirectDebitAmountNestedScrollView;
            NestedScrollView enterDirectDebitAmountNestedScrollView = ViewBindings.findChildViewById(view, R.id.enterDirectDebitAmountNestedScrollView);
            if (enterDirectDebitAmountNestedScrollView != null) {
                propertyId = R.id.enterIbanContinueButton;
                FloatingActionButton enterIbanContinueButton = ViewBindings.findChildViewById(view, R.id.enterIbanContinueButton);
                if (enterIbanContinueButton != null) {
                    propertyId = R.id.enterIbanQuestionTextView;
                    MaterialTextView enterIbanQuestionTextView = ViewBindings.findChildViewById(view, R.id.enterIbanQuestionTextView);
                    if (enterIbanQuestionTextView != null) {
                        propertyId = R.id.enterIbanTextField;
                        IbanTextField enterIbanTextField = ViewBindings.findChildViewById(view, R.id.enterIbanTextField);
                        if (enterIbanTextField != null) {
                            // rootView is passed twice because the root is also exposed as
                            // contentCoordinator.
                            return new ViewEnterIbanBinding(
                                rootView, 
                                rootView, 
                                enterDirectDebitAmountActivityIndicator, 
                                enterDirectDebitAmountNestedScrollView, 
                                enterIbanContinueButton, 
                                enterIbanQuestionTextView, 
                                enterIbanTextField
                            );
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(propertyId)));
    }
}
