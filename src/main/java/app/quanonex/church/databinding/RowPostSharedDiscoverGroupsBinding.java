/*
 * Binds the row_post_shared_discover_groups layout: a ConstraintLayout root plus six required
 * children, one of them a SharedDiscoverGroupsView between the message text and the toolbar.
 * Callers use one of two inflate overloads, which inflate the layout and hand the root to bind, or
 * call bind directly on a root they already hold. bind resolves the children one by one in a fixed
 * order and builds an immutable binding only when all are found. The first absent child stops the
 * process with an exception naming its resource ID.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;
import app.quanonex.church.post.SharedDiscoverGroupsView;

import androidx.viewbinding.ViewBindings;

public final class RowPostSharedDiscoverGroupsBinding implements ViewBinding {
    /**
     * Always the same view as postContainer; getRoot exposes it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout postContainer;

    /**
     * Kept as a plain View, so bind accepts whatever view type carries this ID without casting.
     */
    @NonNull
    public final View rowPostButton;

    @NonNull
    public final PostConceptView rowPostConceptView;

    @NonNull
    public final PostCreatorView rowPostCreatorView;

    @NonNull
    public final BetterTextView rowPostMessageTextView;

    @NonNull
    public final SharedDiscoverGroupsView rowPostSharedDiscoverGroupsView;

    @NonNull
    public final PostToolbarView rowPostToolbarView;

    /**
     * Private constructor; bind calls it only after confirming each child view exists.
     */
    private RowPostSharedDiscoverGroupsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
            @NonNull PostConceptView rowPostConceptView,
            @NonNull PostCreatorView rowPostCreatorView,
            @NonNull BetterTextView rowPostMessageTextView,
            @NonNull SharedDiscoverGroupsView rowPostSharedDiscoverGroupsView,
            @NonNull PostToolbarView rowPostToolbarView) {
        this.rootView = rootView;
        this.postContainer = postContainer;
        this.rowPostButton = rowPostButton;
        this.rowPostConceptView = rowPostConceptView;
        this.rowPostCreatorView = rowPostCreatorView;
        this.rowPostMessageTextView = rowPostMessageTextView;
        this.rowPostSharedDiscoverGroupsView = rowPostSharedDiscoverGroupsView;
        this.rowPostToolbarView = rowPostToolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent with attachToParent false.
     */
    @NonNull
    public static RowPostSharedDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach off keeps the returned view as the row root, which bind relies on;
     * when attachToParent is true the root is then added with addView, so parent must be non-null
     * in that case.
     */
    @NonNull
    public static RowPostSharedDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_post_shared_discover_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup first writes its ID into id, so when a null result breaks out of the labeled
     * block, the code after it knows which view was missing.
     */
    @NonNull
    public static RowPostSharedDiscoverGroupsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root of any other type than ConstraintLayout fails with ClassCastException here,
            // before any child is checked.
            ConstraintLayout postContainer = (ConstraintLayout) rootView;

            id = R.id.rowPostButton;
            View rowPostButton = ViewBindings.findChildViewById(rootView, id);
            if (rowPostButton == null) {
                break missingId;
            }

            id = R.id.rowPostConceptView;
            // findChildViewById only searches descendants of the root; the cast assumes the layout
            // declares this ID with this type.
            PostConceptView rowPostConceptView = (PostConceptView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostConceptView == null) {
                break missingId;
            }

            id = R.id.rowPostCreatorView;
            PostCreatorView rowPostCreatorView = (PostCreatorView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostCreatorView == null) {
                break missingId;
            }

            id = R.id.rowPostMessageTextView;
            BetterTextView rowPostMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostMessageTextView == null) {
                break missingId;
            }

            id = R.id.rowPostSharedDiscoverGroupsView;
            SharedDiscoverGroupsView rowPostSharedDiscoverGroupsView = (SharedDiscoverGroupsView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostSharedDiscoverGroupsView == null) {
                break missingId;
            }

            id = R.id.rowPostToolbarView;
            PostToolbarView rowPostToolbarView = (PostToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostToolbarView == null) {
                break missingId;
            }

            // Reached only after all six lookups have returned views.
            return new RowPostSharedDiscoverGroupsBinding((ConstraintLayout) rootView,
                    postContainer, rowPostButton, rowPostConceptView, rowPostCreatorView,
                    rowPostMessageTextView, rowPostSharedDiscoverGroupsView, rowPostToolbarView);
        }
        // Example: if the layout lacks rowPostSharedDiscoverGroupsView but has everything else,
        // the message ends in package:id/rowPostSharedDiscoverGroupsView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
