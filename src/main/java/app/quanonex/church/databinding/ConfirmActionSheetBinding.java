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
 * Binds the six children of the confirm_action_sheet layout. The root FrameLayout is stored both
 * as rootView and as shareSheetContainer.
 */
public final class ConfirmActionSheetBinding {
    public final ProgressBar confirmActionSheetActivityIndicator;
    public final MaterialButton confirmActionSheetButton;
    public final MaterialButton confirmActionSheetCancelButton;
    public final MaterialTextView confirmActionSheetDescriptionTextView;
    public final NestedScrollView confirmActionSheetScrollView;
    public final MaterialTextView confirmActionSheetTitleTextView;
    private final FrameLayout rootView;
    public final FrameLayout shareSheetContainer;

    public static ConfirmActionSheetBinding bind(View view) {
        // i is reassigned before every lookup so the exception below reports the resource name of
        // the first missing view, not a later one.
        int i = R.id.confirmActionSheetActivityIndicator;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.confirmActionSheetActivityIndicator);
        if (progressBar != null) {
            i = R.id.confirmActionSheetButton;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.confirmActionSheetButton);
            if (materialButton != null) {
                i = R.id.confirmActionSheetCancelButton;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.confirmActionSheetCancelButton);
                if (materialButton2 != null) {
                    i = R.id.confirmActionSheetDescriptionTextView;
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.confirmActionSheetDescriptionTextView);
                    if (materialTextView != null) {
                        i = R.id.confirmActionSheetScrollView;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.confirmActionSheetScrollView);
                        if (nestedScrollView != null) {
                            i = R.id.confirmActionSheetTitleTextView;
                            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.confirmActionSheetTitleTextView);
                            if (materialTextView2 != null) {
                                // The root is cast only after every child has been found, so a
                                // missing child is reported even if the root type is also wrong.
                                FrameLayout frameLayout = (FrameLayout) view;
                                // frameLayout is passed twice on purpose: as rootView and, last,
                                // as shareSheetContainer.
                                return new ConfirmActionSheetBinding(frameLayout, progressBar, materialButton, materialButton2, materialTextView, nestedScrollView, materialTextView2, frameLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null; each nested check stops at the first
        // miss.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ConfirmActionSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated unattached so the parent only supplies layout parameters; when z is
     * true it is added with addView, which needs a non-null parent.
     */
    public static ConfirmActionSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.confirm_action_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Argument order must match the call in bind: root first, then the six children, then the
     * container, which is the root again.
     */
    private ConfirmActionSheetBinding(FrameLayout frameLayout, ProgressBar progressBar, MaterialButton materialButton, MaterialButton materialButton2, MaterialTextView materialTextView, NestedScrollView nestedScrollView, MaterialTextView materialTextView2, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.confirmActionSheetActivityIndicator = progressBar;
        this.confirmActionSheetButton = materialButton;
        this.confirmActionSheetCancelButton = materialButton2;
        this.confirmActionSheetDescriptionTextView = materialTextView;
        this.confirmActionSheetScrollView = nestedScrollView;
        this.confirmActionSheetTitleTextView = materialTextView2;
        this.shareSheetContainer = frameLayout2;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
