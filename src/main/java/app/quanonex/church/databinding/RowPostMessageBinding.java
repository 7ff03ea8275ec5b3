/*
 * Binds the row_post_message layout, the plainest of these post rows: a ConstraintLayout root with
 * a button, concept, creator, message text and toolbar view and no media child. inflate creates
 * the root and passes it to bind, while bind can also be called on an existing root. bind resolves
 * five children in order and returns an immutable binding, or throws with the resource name of the
 * first child it could not find.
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

import androidx.viewbinding.ViewBindings;

public final class RowPostMessageBinding implements ViewBinding {
    /**
     * Refers to the same ConstraintLayout as postContainer; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout postContainer;

    /**
     * Plain View field, so no cast is applied when bind finds it.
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
    public final PostToolbarView rowPostToolbarView;

    /**
     * Private; instances exist only after bind has found all five children.
     */
    private RowPostMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
            @NonNull PostConceptView rowPostConceptView,
            @NonNull PostCreatorView rowPostCreatorView,
            @NonNull BetterTextView rowPostMessageTextView,
            @NonNull PostToolbarView rowPostToolbarView) {
        this.rootView = rootView;
        this.postContainer = postContainer;
        this.rowPostButton = rowPostButton;
        this.rowPostConceptView = rowPostConceptView;
        this.rowPostCreatorView = rowPostCreatorView;
        this.rowPostMessageTextView = rowPostMessageTextView;
        this.rowPostToolbarView = rowPostToolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach.
     */
    @NonNull
    public static RowPostMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that the returned view is always the row root that bind needs;
     * when attachToParent is true the root is added to parent afterwards, which needs parent to be
     * non-null.
     */
    @NonNull
    public static RowPostMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_post_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each ID is stored in id before its lookup, and any null result breaks out of the labeled
     * block to the throw below with that ID still in id.
     */
    @NonNull
    public static RowPostMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout postContainer = (ConstraintLayout) rootView;

            id = R.id.rowPostButton;
            View rowPostButton = ViewBindings.findChildViewById(rootView, id);
            if (rowPostButton == null) {
                break missingId;
            }

            id = R.id.rowPostConceptView;
            // The casts assume each ID names a view of the declared type in the layout;
            // findChildViewById itself only searches descendants of the root.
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

            id = R.id.rowPostToolbarView;
            PostToolbarView rowPostToolbarView = (PostToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostToolbarView == null) {
                break missingId;
            }

            // Only reached when every one of the five lookups returned a view.
            return new RowPostMessageBinding((ConstraintLayout) rootView, postContainer,
                    rowPostButton, rowPostConceptView, rowPostCreatorView, rowPostMessageTextView,
                    rowPostToolbarView);
        }
        // getResourceName turns the numeric ID into a readable name, e.g. a missing
        // rowPostToolbarView yields a message ending in package:id/rowPostToolbarView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
