/*
 * Binds a collapsing toolbar layout whose root is an AppBarLayout containing a
 * CollapsingToolbarLayout and a MaterialToolbar. The root is cast first and reused as both
 * rootView and appBarLayout; the two children are then required in order, and a missing one ends
 * bind with a NullPointerException naming it. inflate feeds its freshly inflated view into bind.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.quanonex.church.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class CollapsingToolbarBinding {
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    private final AppBarLayout rootView;
    public final MaterialToolbar toolbar;

    /**
     * Example: if collapsingToolbar is found but toolbar is not, id has already moved to
     * R.id.toolbar, so the message names toolbar rather than collapsingToolbar.
     */
    public static CollapsingToolbarBinding bind(View rootView) {
        AppBarLayout appBarLayout = (AppBarLayout) rootView;
        int id = R.id.collapsingToolbar;
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
        if (collapsingToolbar != null) {
            // The lookups run in a fixed order, and id tracks the current one for the error
            // message.
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                return new CollapsingToolbarBinding(appBarLayout, appBarLayout, collapsingToolbar, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same as inflate(inflater, null, false): the view is created with no parent and left
     * unattached for separate placement.
     */
    public static CollapsingToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached; the parent is used for layout parameters and attached only when
     * attachToParent is true.
     */
    public static CollapsingToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.collapsing_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only bind calls this constructor, and only after both child lookups returned non-null views.
     */
    private CollapsingToolbarBinding(AppBarLayout rootView, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }

    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
