/*
 * Binds the row_post_link_preview layout: a ConstraintLayout root plus six required children,
 * including a link preview view between the creator and toolbar views. Callers either inflate
 * through one of the two inflate overloads, which both delegate to bind, or call bind on a root
 * they already have. bind checks the children one at a time in a fixed order and either returns a
 * fully populated, immutable binding or throws naming the first missing ID. No state is shared
 * between instances.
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
import app.quanonex.church.linkpreview.LinkPreviewView;
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;

import androidx.viewbinding.ViewBindings;

public final class RowPostLinkPreviewBinding implements ViewBinding {
    /**
     * Always the same view as postContainer; bind hands the root in for both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout postContainer;

    /**
     * Typed as a plain View, so bind applies no cast here and any view type carrying this ID is
     * accepted.
     */
    @NonNull
    public final View rowPostButton;

    @NonNull
    public final PostConceptView rowPostConceptView;

    @NonNull
    public final PostCreatorView rowPostCreatorView;

    @NonNull
    public final LinkPreviewView rowPostLinkPreviewView;

    @NonNull
    public final BetterTextView rowPostMessageTextView;

    @NonNull
    public final PostToolbarView rowPostToolbarView;

    /**
     * Reachable only through bind, which has already confirmed every child exists.
     */
    private RowPostLinkPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
            @NonNull PostConceptView rowPostConceptView,
            @NonNull PostCreatorView rowPostCreatorView,
            @NonNull LinkPreviewView rowPostLinkPreviewView,
            @NonNull BetterTextView rowPostMessageTextView,
            @NonNull PostToolbarView rowPostToolbarView) {
        this.rootView = rootView;
        this.postContainer = postContainer;
        this.rowPostButton = rowPostButton;
        this.rowPostConceptView = rowPostConceptView;
        this.rowPostCreatorView = rowPostCreatorView;
        this.rowPostLinkPreviewView = rowPostLinkPreviewView;
        this.rowPostMessageTextView = rowPostMessageTextView;
        this.rowPostToolbarView = rowPostToolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with a null parent and no attach, so the root gets no layout params
     * from a container.
     */
    @NonNull
    public static RowPostLinkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, because that would make it return parent instead of
     * the row root; attaching is done afterwards with addView. A true attachToParent requires a
     * non-null parent.
     */
    @NonNull
    public static RowPostLinkPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_post_link_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of the root comes first, so a root that is not a ConstraintLayout fails with
     * ClassCastException before any ID is checked.
     */
    @NonNull
    public static RowPostLinkPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout postContainer = (ConstraintLayout) rootView;

            id = R.id.rowPostButton;
            // findChildViewById looks only below the root, so the root's own ID can never satisfy
            // a lookup; null means no descendant has this ID.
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

            id = R.id.rowPostLinkPreviewView;
            LinkPreviewView rowPostLinkPreviewView = (LinkPreviewView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostLinkPreviewView == null) {
                break missingId;
            }

            id = R.id.rowPostMessageTextView;
            BetterTextView rowPostMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostMessageTextView == null) {
                break missingId;
            }

            id = R.id.rowPostToolbarView;
            PostToolbarView rowPostToolbarView = (PostToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostToolbarView == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed.
            return new RowPostLinkPreviewBinding((ConstraintLayout) rootView, postContainer,
                    rowPostButton, rowPostConceptView, rowPostCreatorView, rowPostLinkPreviewView,
                    rowPostMessageTextView, rowPostToolbarView);
        }
        // Example: if rowPostConceptView and rowPostToolbarView were both missing, only
        // rowPostConceptView is reported, because its lookup runs first and breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
