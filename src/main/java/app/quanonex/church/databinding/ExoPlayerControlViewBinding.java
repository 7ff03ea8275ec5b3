/*
 * Binds a player control layout with a ConstraintLayout root holding duration and position
 * TextViews, pause and play image buttons and a DefaultTimeBar. bind requires all five children
 * and wraps them with the root only once every lookup succeeds. inflate creates the view,
 * optionally attaches it, and passes it straight to bind.
 */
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

public final class ExoPlayerControlViewBinding {
    public final TextView exoDuration;
    public final AppCompatImageButton exoPause;
    public final AppCompatImageButton exoPlay;
    public final TextView exoPosition;
    public final DefaultTimeBar exoProgress;
    private final ConstraintLayout rootView;

    /**
     * Example: if duration, pause and play are found but position is missing, id becomes
     * R.id.exo_position and the progress bar is never searched, so the exception names
     * exo_position. The root is cast only after all five lookups pass.
     */
    public static ExoPlayerControlViewBinding bind(View rootView) {
        // Five required lookups run in order, and id is updated before each so the error names the
        // first missing one.
        int id = R.id.exo_duration;
        TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.exo_duration);
        if (exoDuration != null) {
            id = R.id.exo_pause;
            AppCompatImageButton exoPause = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.exo_pause);
            if (exoPause != null) {
                id = R.id.exo_play;
                AppCompatImageButton exoPlay = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.exo_play);
                if (exoPlay != null) {
                    id = R.id.exo_position;
                    TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, R.id.exo_position);
                    if (exoPosition != null) {
                        id = R.id.exo_progress;
                        DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, R.id.exo_progress);
                        if (exoProgress != null) {
                            return new ExoPlayerControlViewBinding((ConstraintLayout) rootView, exoDuration, exoPause, exoPlay, exoPosition, exoProgress);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment; the view must be placed into a container
     * separately.
     */
    public static ExoPlayerControlViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached; when attachToParent is true it is added to the parent, which must then
     * be non-null.
     */
    public static ExoPlayerControlViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The two AppCompatImageButtons and the two TextViews are matched by position only, so
     * swapping pause and play, or duration and position, would still compile but mislabel the
     * views.
     */
    private ExoPlayerControlViewBinding(ConstraintLayout rootView, TextView exoDuration, AppCompatImageButton exoPause, AppCompatImageButton exoPlay, TextView exoPosition, DefaultTimeBar exoProgress) {
        this.rootView = rootView;
        this.exoDuration = exoDuration;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
    }

    /**
     * Returns the ConstraintLayout root that bind cast from the inflated view.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
