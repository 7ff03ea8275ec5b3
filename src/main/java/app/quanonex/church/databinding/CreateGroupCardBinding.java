/*
 * Binds a card layout with a ConstraintLayout root and one required AppCompatImageView. inflate
 * creates the view, attaches it only on request, and passes it to bind, which finds the image and
 * wraps it together with the root.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class CreateGroupCardBinding {
    public final AppCompatImageView discoverCreateGroupImageView;
    private final ConstraintLayout rootView;

    /**
     * With a single child there is no id tracking: the missing-view message always names
     * R.id.discoverCreateGroupImageView. The root is cast only after the image is found, so a
     * wrong root type fails with ClassCastException rather than this message.
     */
    public static CreateGroupCardBinding bind(View rootView) {
        AppCompatImageView discoverCreateGroupImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.discoverCreateGroupImageView);
        if (discoverCreateGroupImageView != null) {
            return new CreateGroupCardBinding((ConstraintLayout) rootView, discoverCreateGroupImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.discoverCreateGroupImageView)));
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static CreateGroupCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached; with attachToParent true the view is added to the parent, which then
     * must be non-null.
     */
    public static CreateGroupCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.create_group_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CreateGroupCardBinding(ConstraintLayout rootView, AppCompatImageView discoverCreateGroupImageView) {
        this.rootView = rootView;
        this.discoverCreateGroupImageView = discoverCreateGroupImageView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
