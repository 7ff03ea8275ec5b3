/*
 * Binds a confirmation bottom-sheet layout: a FrameLayout root holding a progress indicator,
 * confirm and cancel buttons, title and description texts and a NestedScrollView. inflate creates
 * the view, optionally adds it to a parent, and always finishes in bind, which requires all six
 * children and only then casts the root. Callers reach each view through its public final field
 * and the root through getRoot(), which returns the same object as shareSheetContainer.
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

public final class ConfirmActionSheetBinding {
    public final ProgressBar confirmActionSheetActivityIndicator;
    public final MaterialButton confirmActionSheetButton;
    public final MaterialButton confirmActionSheetCancelButton;
    public final MaterialTextView confirmActionSheetDescriptionTextView;
    public final NestedScrollView confirmActionSheetScrollView;
    public final MaterialTextView confirmActionSheetTitleTextView;
    private final FrameLayout rootView;
    public final FrameLayout shareSheetContainer;

    /**
     * The six lookups are nested, so each runs only after the previous one succeeded; the first
     * null skips the rest and falls to the throw. With the indicator, confirm button and cancel
     * button present but the description missing, id ends as
     * R.id.confirmActionSheetDescriptionTextView and the scroll view and title are never looked
     * up.
     */
    public static ConfirmActionSheetBinding bind(View rootView) {
        // id is reassigned before every lookup so the exception below reports the resource name of
        // the first missing view, not a later one.
        int id = R.id.confirmActionSheetActivityIndicator;
        ProgressBar confirmActionSheetActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.confirmActionSheetActivityIndicator);
        if (confirmActionSheetActivityIndicator != null) {
            id = R.id.confirmActionSheetButton;
            MaterialButton confirmActionSheetButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.confirmActionSheetButton);
            if (confirmActionSheetButton != null) {
                id = R.id.confirmActionSheetCancelButton;
                MaterialButton confirmActionSheetCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.confirmActionSheetCancelButton);
                if (confirmActionSheetCancelButton != null) {
                    id = R.id.confirmActionSheetDescriptionTextView;
                    MaterialTextView confirmActionSheetDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.confirmActionSheetDescriptionTextView);
                    if (confirmActionSheetDescriptionTextView != null) {
                        id = R.id.confirmActionSheetScrollView;
                        NestedScrollView confirmActionSheetScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.confirmActionSheetScrollView);
                        if (confirmActionSheetScrollView != null) {
                            id = R.id.confirmActionSheetTitleTextView;
                            MaterialTextView confirmActionSheetTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.confirmActionSheetTitleTextView);
                            if (confirmActionSheetTitleTextView != null) {
                                // The cast comes after all lookups, so a root of the wrong type
                                // surfaces as ClassCastException only once every child has been
                                // found, while a missing child surfaces earlier as
                                // NullPointerException.
                                FrameLayout shareSheetContainer = (FrameLayout) rootView;
                                // shareSheetContainer is passed twice on purpose: as rootView and,
                                // last, as shareSheetContainer.
                                return new ConfirmActionSheetBinding(shareSheetContainer, confirmActionSheetActivityIndicator, confirmActionSheetButton, confirmActionSheetCancelButton, confirmActionSheetDescriptionTextView, confirmActionSheetScrollView, confirmActionSheetTitleTextView, shareSheetContainer);
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup; getResourceName turns the numeric ID held in id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Creates the sheet with no parent and does not attach it, so it must be placed into a
     * container separately.
     */
    public static ConfirmActionSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached so the parent only supplies layout parameters; when
     * attachToParent is true it is added with addView, which needs a non-null parent.
     */
    public static ConfirmActionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Parameters of the same type, the two MaterialButtons, the two MaterialTextViews and the two
     * FrameLayouts, are matched only by position, so reordering them would still compile but store
     * views in the wrong fields.
     */
    private ConfirmActionSheetBinding(FrameLayout rootView, ProgressBar confirmActionSheetActivityIndicator, MaterialButton confirmActionSheetButton, MaterialButton confirmActionSheetCancelButton, MaterialTextView confirmActionSheetDescriptionTextView, NestedScrollView confirmActionSheetScrollView, MaterialTextView confirmActionSheetTitleTextView, FrameLayout shareSheetContainer) {
        this.rootView = rootView;
        this.confirmActionSheetActivityIndicator = confirmActionSheetActivityIndicator;
        this.confirmActionSheetButton = confirmActionSheetButton;
        this.confirmActionSheetCancelButton = confirmActionSheetCancelButton;
        this.confirmActionSheetDescriptionTextView = confirmActionSheetDescriptionTextView;
        this.confirmActionSheetScrollView = confirmActionSheetScrollView;
        this.confirmActionSheetTitleTextView = confirmActionSheetTitleTextView;
        this.shareSheetContainer = shareSheetContainer;
    }

    /**
     * Returns the root FrameLayout, the same instance held in shareSheetContainer.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
