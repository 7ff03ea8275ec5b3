package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

/**
 * The root FrameLayout doubles as buttonWithImageContainer, so both fields point at one view.
 */
public final class ButtonWithImageBinding {
    public final FrameLayout buttonWithImageContainer;
    public final TextView buttonWithImageTitleTextView;
    public final AppCompatImageView buttonWithImageView;
    private final FrameLayout rootView;

    public static ButtonWithImageBinding bind(View view) {
        // Cast before any lookup, so a root of the wrong type throws ClassCastException rather
        // than the missing-view error.
        FrameLayout frameLayout = (FrameLayout) view;
        int i = R.id.buttonWithImageTitleTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.buttonWithImageTitleTextView);
        if (textView != null) {
            // Updated before the next lookup so the exception reports the ID that actually failed.
            i = R.id.buttonWithImageView;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.buttonWithImageView);
            if (appCompatImageView != null) {
                return new ButtonWithImageBinding(frameLayout, frameLayout, textView, appCompatImageView);
            }
        }
        // Thrown when either child is missing; i names the first absent ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonWithImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z adds the view to the parent only after inflating; with z true the parent must not be null.
     */
    public static ButtonWithImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.button_with_image, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ButtonWithImageBinding(FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView, AppCompatImageView appCompatImageView) {
        this.rootView = frameLayout;
        this.buttonWithImageContainer = frameLayout2;
        this.buttonWithImageTitleTextView = textView;
        this.buttonWithImageView = appCompatImageView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
