/*
 * Binds the row_post_shared_group layout, giving typed access to its ConstraintLayout root and six
 * required children, one of them a SharedGroupView placed before the toolbar in lookup order. Both
 * inflate overloads inflate the layout and pass the root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind checks each child in a fixed order, returning an
 * immutable binding when all are present and throwing with the first missing ID otherwise.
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
import app.quanonex.church.post.SharedGroupView;

import androidx.viewbinding.ViewBindings;

public final class RowPostSharedGroupBinding implements ViewBinding {
    /**
     * Refers to the same ConstraintLayout as postContainer, because bind passes the root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout postContainer;

    /**
     * A plain View with no cast in bind, so the view type behind this ID is not constrained.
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
    public final SharedGroupView rowPostSharedGroupView;

    @NonNull
    public final PostToolbarView rowPostToolbarView;

    /**
     * Private; only bind constructs instances, after every child lookup has succeeded.
     */
    private RowPostSharedGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
            @NonNull PostConceptView rowPostConceptView,
            @NonNull PostCreatorView rowPostCreatorView,
            @NonNull BetterTextView rowPostMessageTextView,
            @NonNull SharedGroupView rowPostSharedGroupView,
            @NonNull PostToolbarView rowPostToolbarView) {
        this.rootView = rootView;
        this.postContainer = postContainer;
        this.rowPostButton = rowPostButton;
        this.rowPostConceptView = rowPostConceptView;
        this.rowPostCreatorView = rowPostCreatorView;
        this.rowPostMessageTextView = rowPostMessageTextView;
        this.rowPostSharedGroupView = rowPostSharedGroupView;
        this.rowPostToolbarView = rowPostToolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the root gets no container layout params.
     */
    @NonNull
    public static RowPostSharedGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the result is always the row root rather than parent, then attaches
     * manually when asked; a true attachToParent with a null parent fails at addView.
     */
    @NonNull
    public static RowPostSharedGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_post_shared_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup records its ID in id beforehand, so a break out of the labeled block leaves the
     * failing ID there and skips the remaining lookups.
     */
    @NonNull
    public static RowPostSharedGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root itself and needs no lookup, but the cast rejects any root
            // that is not a ConstraintLayout.
            ConstraintLayout postContainer = (ConstraintLayout) rootView;

            id = R.id.rowPostButton;
            // findChildViewById searches beneath the root only, so the root's own ID never matches
            // any lookup.
            View rowPostButton = ViewBindings.findChildViewById(rootView, id);
            if (rowPostButton == null) {
                break missingId;
            }

            id = R.id.rowPostConceptView;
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

            id = R.id.rowPostSharedGroupView;
            SharedGroupView rowPostSharedGroupView = (SharedGroupView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostSharedGroupView == null) {
                break missingId;
            }

            id = R.id.rowPostToolbarView;
            PostToolbarView rowPostToolbarView = (PostToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostToolbarView == null) {
                break missingId;
            }

            // Reached only when all six children were found.
            return new RowPostSharedGroupBinding((ConstraintLayout) rootView, postContainer,
                    rowPostButton, rowPostConceptView, rowPostCreatorView, rowPostMessageTextView,
                    rowPostSharedGroupView, rowPostToolbarView);
        }
        // Example: if rowPostCreatorView is missing, lookup stops there and the message ends in
        // package:id/rowPostCreatorView, even if later views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
