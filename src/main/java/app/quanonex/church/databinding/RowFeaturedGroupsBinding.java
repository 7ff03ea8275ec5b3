/*
 * Binds the featured-groups row layout to typed view references. inflate builds the row from its
 * layout resource and passes it to bind. bind looks up the recycler view and the text view inside
 * it and wraps them together with the root. If a child is missing, bind throws instead of
 * returning a partly filled holder.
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

public final class RowFeaturedGroupsBinding {
    private final ConstraintLayout rootView;

    public final BetterRecyclerView recyclerView;

    public final MaterialTextView textView;

    private RowFeaturedGroupsBinding(ConstraintLayout rootView, BetterRecyclerView recyclerView,
            MaterialTextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Looks up recyclerView and then textView. id always holds the id being looked up, so after a
     * break it names the first view that was not found. rootView must be a ConstraintLayout, or
     * the cast at construction throws ClassCastException.
     */
    public static RowFeaturedGroupsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            BetterRecyclerView recyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView;
            MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new RowFeaturedGroupsBinding((ConstraintLayout) rootView, recyclerView, textView);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RowFeaturedGroupsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowFeaturedGroupsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout parameters
        // without attaching the view. Attaching is left to addView, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.row_featured_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
