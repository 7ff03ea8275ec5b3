/*
 * Binds a button layout made of a FrameLayout root holding a title TextView and an
 * AppCompatImageView. inflate creates the view, optionally attaches it, and hands it to bind,
 * which casts the root and finds both children; the root FrameLayout is exposed twice, through
 * getRoot() and as buttonWithImageContainer.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class ButtonWithImageBinding {
    public final FrameLayout buttonWithImageContainer;
    public final TextView buttonWithImageTitleTextView;
    public final AppCompatImageView buttonWithImageView;
    private final FrameLayout rootView;

    /**
     * The root cast happens before any lookup, so a root that is not a FrameLayout throws
     * ClassCastException even when both children exist. Lookups run title first, then image; if
     * the title is missing, the image is never searched and id stays
     * R.id.buttonWithImageTitleTextView.
     */
    public static ButtonWithImageBinding bind(View rootView) {
        FrameLayout buttonWithImageContainer = (FrameLayout) rootView;
        int id = R.id.buttonWithImageTitleTextView;
        TextView buttonWithImageTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonWithImageTitleTextView);
        if (buttonWithImageTitleTextView != null) {
            id = R.id.buttonWithImageView;
            AppCompatImageView buttonWithImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.buttonWithImageView);
            if (buttonWithImageView != null) {
                return new ButtonWithImageBinding(buttonWithImageContainer, buttonWithImageContainer, buttonWithImageTitleTextView, buttonWithImageView);
            }
        }
        // Thrown when either child is missing; id names the first absent ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Shorthand with no parent and no attachment, so the root's layout attributes are not turned
     * into layout parameters by a parent.
     */
    public static ButtonWithImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent adds the view to the parent only after inflating; with attachToParent true the
     * parent must not be null.
     */
    public static ButtonWithImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_with_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ButtonWithImageBinding(FrameLayout rootView, FrameLayout buttonWithImageContainer, TextView buttonWithImageTitleTextView, AppCompatImageView buttonWithImageView) {
        this.rootView = rootView;
        this.buttonWithImageContainer = buttonWithImageContainer;
        this.buttonWithImageTitleTextView = buttonWithImageTitleTextView;
        this.buttonWithImageView = buttonWithImageView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
