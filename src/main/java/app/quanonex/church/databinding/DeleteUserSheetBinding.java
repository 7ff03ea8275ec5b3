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
 * Binds the six children of the delete_user_sheet layout. The root FrameLayout serves both as
 * rootView and as shareSheetContainer.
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

    public static DeleteUserSheetBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so the failure message names the first
        // view that is missing.
        int i = R.id.deleteUserSheetActivityIndicator;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.deleteUserSheetActivityIndicator);
        if (progressBar != null) {
            i = R.id.deleteUserSheetCancelButton;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.deleteUserSheetCancelButton);
            if (materialButton != null) {
                i = R.id.deleteUserSheetDeleteButton;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.deleteUserSheetDeleteButton);
                if (materialButton2 != null) {
                    i = R.id.deleteUserSheetDescriptionTextView;
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.deleteUserSheetDescriptionTextView);
                    if (materialTextView != null) {
                        i = R.id.deleteUserSheetScrollView;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.deleteUserSheetScrollView);
                        if (nestedScrollView != null) {
                            i = R.id.deleteUserSheetTitleTextView;
                            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.deleteUserSheetTitleTextView);
                            if (materialTextView2 != null) {
                                // The cast happens only after all six children are found, so a
                                // missing child is reported before any wrong root type.
                                FrameLayout frameLayout = (FrameLayout) view;
                                // frameLayout appears first as the root and last as
                                // shareSheetContainer; the constructor's parameter order depends
                                // on this.
                                return new DeleteUserSheetBinding(frameLayout, progressBar, materialButton, materialButton2, materialTextView, nestedScrollView, materialTextView2, frameLayout);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested checks to this single throw.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DeleteUserSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching to the parent is left to the flag; with z true a null parent makes addView throw.
     */
    public static DeleteUserSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.delete_user_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private DeleteUserSheetBinding(FrameLayout frameLayout, ProgressBar progressBar, MaterialButton materialButton, MaterialButton materialButton2, MaterialTextView materialTextView, NestedScrollView nestedScrollView, MaterialTextView materialTextView2, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.deleteUserSheetActivityIndicator = progressBar;
        this.deleteUserSheetCancelButton = materialButton;
        this.deleteUserSheetDeleteButton = materialButton2;
        this.deleteUserSheetDescriptionTextView = materialTextView;
        this.deleteUserSheetScrollView = nestedScrollView;
        this.deleteUserSheetTitleTextView = materialTextView2;
        this.shareSheetContainer = frameLayout2;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
