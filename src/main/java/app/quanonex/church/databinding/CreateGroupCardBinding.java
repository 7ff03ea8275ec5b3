package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the create_group_card layout, which has one required child image view.
 */
public final class CreateGroupCardBinding {
    public final AppCompatImageView discoverCreateGroupImageView;
    private final ConstraintLayout rootView;

    public static CreateGroupCardBinding bind(View view) {
        // Only one lookup, so the error below names discoverCreateGroupImageView directly instead
        // of tracking an ID.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.discoverCreateGroupImageView);
        if (appCompatImageView != null) {
            // The root is cast only after the child is found; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new CreateGroupCardBinding((ConstraintLayout) view, appCompatImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.discoverCreateGroupImageView)));
    }

    public static CreateGroupCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated unattached; with z true the view is added to the parent, which then must be
     * non-null.
     */
    public static CreateGroupCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.create_group_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private CreateGroupCardBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView) {
        this.rootView = constraintLayout;
        this.discoverCreateGroupImageView = appCompatImageView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
