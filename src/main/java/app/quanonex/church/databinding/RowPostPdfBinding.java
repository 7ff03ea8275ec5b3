/*
 * Binds the row_post_pdf layout, exposing its ConstraintLayout root and six required children,
 * among them a PdfView between the message text and the toolbar. Both inflate overloads inflate
 * the layout detached and finish in bind, which can also be called on its own for a root inflated
 * elsewhere. bind looks the children up in a fixed order and returns an immutable binding only
 * when every one is present. If one is absent it throws, naming the first missing ID.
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
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;

import androidx.viewbinding.ViewBindings;

public final class RowPostPdfBinding implements ViewBinding {
    /**
     * Holds the same object as postContainer, since bind passes the root to both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout postContainer;

    /**
     * Declared as a plain View, so any view type with this ID passes bind without a cast.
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
    public final PdfView rowPostPdfView;

    @NonNull
    public final PostToolbarView rowPostToolbarView;

    /**
     * Private, so all instances come from bind after its null checks have passed.
     */
    private RowPostPdfBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
            @NonNull PostConceptView rowPostConceptView,
            @NonNull PostCreatorView rowPostCreatorView,
            @NonNull BetterTextView rowPostMessageTextView, @NonNull PdfView rowPostPdfView,
            @NonNull PostToolbarView rowPostToolbarView) {
        this.rootView = rootView;
        this.postContainer = postContainer;
        this.rowPostButton = rowPostButton;
        this.rowPostConceptView = rowPostConceptView;
        this.rowPostCreatorView = rowPostCreatorView;
        this.rowPostMessageTextView = rowPostMessageTextView;
        this.rowPostPdfView = rowPostPdfView;
        this.rowPostToolbarView = rowPostToolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is not attached and gets no container layout params.
     */
    @NonNull
    public static RowPostPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, because an attaching inflate returns the parent and bind
     * must receive the row root; attaching happens here with addView instead. parent must be
     * non-null when attachToParent is true.
     */
    @NonNull
    public static RowPostPdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_post_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casting the root happens before any lookup, so a non-ConstraintLayout root fails with
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static RowPostPdfBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root itself, not a child, so it needs no lookup and cannot be
            // reported missing.
            ConstraintLayout postContainer = (ConstraintLayout) rootView;

            id = R.id.rowPostButton;
            // findChildViewById searches only below the root; a null result stops binding at this
            // view.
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

            id = R.id.rowPostPdfView;
            PdfView rowPostPdfView = (PdfView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostPdfView == null) {
                break missingId;
            }

            id = R.id.rowPostToolbarView;
            PostToolbarView rowPostToolbarView = (PostToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostToolbarView == null) {
                break missingId;
            }

            // Reached only after all six lookups have succeeded.
            return new RowPostPdfBinding((ConstraintLayout) rootView, postContainer, rowPostButton,
                    rowPostConceptView, rowPostCreatorView, rowPostMessageTextView,
                    rowPostPdfView, rowPostToolbarView);
        }
        // id still holds the ID of the failed lookup; e.g. with rowPostPdfView absent, the message
        // ends in package:id/rowPostPdfView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
