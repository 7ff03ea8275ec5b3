/*
 * Binds a bottom sheet for deleting a user: a FrameLayout root holding a progress indicator,
 * cancel and delete buttons, title and description texts and a NestedScrollView. inflate produces
 * the view and always ends in bind, which requires all six children before casting the root and
 * building the binding. Each view is then reached through a public final field, and the root
 * through getRoot() or shareSheetContainer, which hold the same object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, so a binding cannot be repointed
 * at other views after bind returns.
 */
public final class DeleteUserSheetBinding {
    public final ProgressBar deleteUserSheetActivityIndicator;
    public final MaterialButton deleteUserSheetCancelButton;
    public final MaterialButton deleteUserSheetDeleteButton;
    public final MaterialTextView deleteUserSheetDescriptionTextView;
    public final NestedScrollView deleteUserSheetScrollView;
    public final MaterialTextView deleteUserSheetTitleTextView;
    private final FrameLayout rootView;
    public final FrameLayout shareSheetContainer;

    /**
     * Lookup order is indicator, cancel button, delete button, description, scroll view, title.
     * For example, if only the title is absent, the first five lookups succeed, id is
     * R.id.deleteUserSheetTitleTextView, and the exception names the title.
     */
    public static DeleteUserSheetBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so the failure message names the first
        // view that is missing.
        int id = R.id.deleteUserSheetActivityIndicator;
        ProgressBar deleteUserSheetActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.deleteUserSheetActivityIndicator);
        if (deleteUserSheetActivityIndicator != null) {
            id = R.id.deleteUserSheetCancelButton;
            MaterialButton deleteUserSheetCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.deleteUserSheetCancelButton);
            if (deleteUserSheetCancelButton != null) {
                id = R.id.deleteUserSheetDeleteButton;
                MaterialButton deleteUserSheetDeleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.deleteUserSheetDeleteButton);
                if (deleteUserSheetDeleteButton != null) {
                    id = R.id.deleteUserSheetDescriptionTextView;
                    MaterialTextView deleteUserSheetDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.deleteUserSheetDescriptionTextView);
                    if (deleteUserSheetDescriptionTextView != null) {
                        id = R.id.deleteUserSheetScrollView;
                        NestedScrollView deleteUserSheetScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.deleteUserSheetScrollView);
                        if (deleteUserSheetScrollView != null) {
                            id = R.id.deleteUserSheetTitleTextView;
                            MaterialTextView deleteUserSheetTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.deleteUserSheetTitleTextView);
                            if (deleteUserSheetTitleTextView != null) {
                                // The root is cast only after every child is found, so a
                                // non-FrameLayout root throws ClassCastException, while a missing
                                // child throws NullPointerException before the cast is reached.
                                FrameLayout shareSheetContainer = (FrameLayout) rootView;
                                // shareSheetContainer appears first as the root and last as
                                // shareSheetContainer; the constructor's parameter order depends
                                // on this.
                                return new DeleteUserSheetBinding(shareSheetContainer, deleteUserSheetActivityIndicator, deleteUserSheetCancelButton, deleteUserSheetDeleteButton, deleteUserSheetDescriptionTextView, deleteUserSheetScrollView, deleteUserSheetTitleTextView, shareSheetContainer);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the ID stored in id into its resource name, which is appended
        // to the fixed message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with a null parent and no attachment, so the view must be added to a container
     * separately.
     */
    public static DeleteUserSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching to the parent is left to the flag; with attachToParent true a null parent makes
     * addView throw.
     */
    public static DeleteUserSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.delete_user_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both MaterialButtons, both MaterialTextViews and both FrameLayouts are matched only by
     * position; reordering same-typed parameters would still compile but store views in the wrong
     * fields.
     */
    private DeleteUserSheetBinding(FrameLayout rootView, ProgressBar deleteUserSheetActivityIndicator, MaterialButton deleteUserSheetCancelButton, MaterialButton deleteUserSheetDeleteButton, MaterialTextView deleteUserSheetDescriptionTextView, NestedScrollView deleteUserSheetScrollView, MaterialTextView deleteUserSheetTitleTextView, FrameLayout shareSheetContainer) {
        this.rootView = rootView;
        this.deleteUserSheetActivityIndicator = deleteUserSheetActivityIndicator;
        this.deleteUserSheetCancelButton = deleteUserSheetCancelButton;
        this.deleteUserSheetDeleteButton = deleteUserSheetDeleteButton;
        this.deleteUserSheetDescriptionTextView = deleteUserSheetDescriptionTextView;
        this.deleteUserSheetScrollView = deleteUserSheetScrollView;
        this.deleteUserSheetTitleTextView = deleteUserSheetTitleTextView;
        this.shareSheetContainer = shareSheetContainer;
    }

    /**
     * Returns the same FrameLayout instance as shareSheetContainer.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
