/*
 * Inflates or wraps the view_create_or_edit_charity layout and exposes its root, two text fields
 * and a scroll view as final public fields. Both inflate overloads call bind, which casts the
 * root, finds each child by ID and builds the object through the private constructor.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import androidx.viewbinding.ViewBindings;

/**
 * View Binding for the <em>ViewCreateOrEditCharity</em> view.
 */
public final class ViewCreateOrEditCharityBinding {

    // Fields.
    private final CoordinatorLayout rootView;

    // Public fields.
    public final CoordinatorLayout contentCoordinator;
    public final TextField createOrEditCharityDescriptionTextField;
    public final TextField createOrEditCharityNameTextField;
    /**
     * Found by ID under the root like the text fields; it is not the root itself.
     */
    public final BetterNestedScrollView createOrEditCharityNestedScrollView;

    public static ViewCreateOrEditCharityBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving the caller to place getRoot()
        // in a hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * @return root view.
     */
    public View getRoot() {
        return getRootView();
    }

    public static ViewCreateOrEditCharityBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attaching here makes inflate return the layout root that bind expects, not parent.
        View root = inflater.inflate(
                R.layout.view_create_or_edit_charity,
                parent,
                false
        );
        // A null parent with attachToParent set to true makes this line throw a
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

    private ViewCreateOrEditCharityBinding(
            CoordinatorLayout rootView,
            CoordinatorLayout contentCoordinator,
            TextField createOrEditCharityDescriptionTextField,
            TextField createOrEditCharityNameTextField,
            BetterNestedScrollView createOrEditCharityNestedScrollView
    ) {
        this.rootView = rootView;
        this.contentCoordinator = contentCoordinator;
        this.createOrEditCharityDescriptionTextField = createOrEditCharityDescriptionTextField;
        this.createOrEditCharityNameTextField = createOrEditCharityNameTextField;
        this.createOrEditCharityNestedScrollView = createOrEditCharityNestedScrollView;
    }

    /**
     * The root is cast to CoordinatorLayout before any lookup, so a root of another type fails
     * with a ClassCastException even if children are also missing.
     */
    public static ViewCreateOrEditCharityBinding bind(View root) {
        // Find fields.
        CoordinatorLayout contentCoordinator = (CoordinatorLayout) root;
        // id tracks the lookup in progress; the first null result leaves it on that view's ID, and
        // the later lookups are skipped.
        int id = R.id.createOrEditCharityDescriptionTextField;
        TextField createOrEditCharityDescriptionTextField = ViewBindings.findChildViewById(root, R.id.createOrEditCharityDescriptionTextField);
        if (createOrEditCharityDescriptionTextField != null) {
            id = R.id.createOrEditCharityNameTextField;
            TextField createOrEditCharityNameTextField = ViewBindings.findChildViewById(root, R.id.createOrEditCharityNameTextField);
            if (createOrEditCharityNameTextField != null) {
                id = R.id.createOrEditCharityNestedScrollView;
                BetterNestedScrollView createOrEditCharityNestedScrollView = ViewBindings.findChildViewById(root, R.id.createOrEditCharityNestedScrollView);
                if (createOrEditCharityNestedScrollView != null) {
                    return new ViewCreateOrEditCharityBinding(
                            contentCoordinator,
                            contentCoordinator, createOrEditCharityDescriptionTextField, createOrEditCharityNameTextField, createOrEditCharityNestedScrollView
                    );
                }
            }
        }

        // Required view missing.
        String resourceName = root.getResources().getResourceName(id);
        // Reports the full resource name of the first missing child, so a partly filled binding is
        // never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
