package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the player controls in exo_player_control_view. The IDs use the exo_ prefix, while the
 * fields use camelCase names.
 */
public final class ExoPlayerControlViewBinding {
    public final TextView exoDuration;
    public final AppCompatImageButton exoPause;
    public final AppCompatImageButton exoPlay;
    public final TextView exoPosition;
    public final DefaultTimeBar exoProgress;
    private final ConstraintLayout rootView;

    public static ExoPlayerControlViewBinding bind(View view) {
        // Five required lookups run in order, and i is updated before each so the error names the
        // first missing one.
        int i = R.id.exo_duration;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.exo_duration);
        if (textView != null) {
            i = R.id.exo_pause;
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.exo_pause);
            if (appCompatImageButton != null) {
                i = R.id.exo_play;
                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.exo_play);
                if (appCompatImageButton2 != null) {
                    i = R.id.exo_position;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.exo_position);
                    if (textView2 != null) {
                        i = R.id.exo_progress;
                        // The time bar must be a DefaultTimeBar; any other view type under this ID
                        // fails the cast.
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) ViewBindings.findChildViewById(view, R.id.exo_progress);
                        if (defaultTimeBar != null) {
                            // The root is cast only here, after all children are found, so it must
                            // be a ConstraintLayout.
                            return new ExoPlayerControlViewBinding((ConstraintLayout) view, textView, appCompatImageButton, appCompatImageButton2, textView2, defaultTimeBar);
                        }
                    }
                }
            }
        }
        // Thrown when any of the five control views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ExoPlayerControlViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated unattached; when z is true it is added to the parent, which must then be non-null.
     */
    public static ExoPlayerControlViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.exo_player_control_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ExoPlayerControlViewBinding(ConstraintLayout constraintLayout, TextView textView, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, TextView textView2, DefaultTimeBar defaultTimeBar) {
        this.rootView = constraintLayout;
        this.exoDuration = textView;
        this.exoPause = appCompatImageButton;
        this.exoPlay = appCompatImageButton2;
        this.exoPosition = textView2;
        this.exoProgress = defaultTimeBar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
