/*
 * Holds typed references to the views of the row_post_like layout so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and finish in bind, and a
 * caller that already holds an inflated root can call bind directly. bind treats the root itself
 * as the ConstraintLayout container and finds four required children by ID in a fixed order. It
 * builds the immutable binding only when all four are present; otherwise it throws with the first
 * ID it could not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;

import androidx.viewbinding.ViewBindings;

public final class RowPostLikeBinding implements ViewBinding {
    /**
     * Same object as rowPostLikeContainer, because bind passes the root view for both; getRoot
     * returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rowPostLikeContainer;

    @NonNull
    public final TextView rowPostLikeFunctionsView;

    @NonNull
    public final AppCompatImageView rowPostLikeImageView;

    @NonNull
    public final TextView rowPostLikeNameTextView;

    @NonNull
    public final ThumbnailView rowPostLikeUserThumbnailView;

    /**
     * Private, so every instance comes from bind, which rejects a layout missing any child before
     * calling this.
     */
    private RowPostLikeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rowPostLikeContainer,
            @NonNull TextView rowPostLikeFunctionsView,
            @NonNull AppCompatImageView rowPostLikeImageView,
            @NonNull TextView rowPostLikeNameTextView,
            @NonNull ThumbnailView rowPostLikeUserThumbnailView) {
        this.rootView = rootView;
        this.rowPostLikeContainer = rowPostLikeContainer;
        this.rowPostLikeFunctionsView = rowPostLikeFunctionsView;
        this.rowPostLikeImageView = rowPostLikeImageView;
        this.rowPostLikeNameTextView = rowPostLikeNameTextView;
        this.rowPostLikeUserThumbnailView = rowPostLikeUserThumbnailView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given layout params from a container.
     */
    @NonNull
    public static RowPostLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then adds the root by hand, so bind always receives the layout's own
     * root rather than the parent that an attaching inflate would return. parent must be non-null
     * when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static RowPostLikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_post_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before each lookup, so a break out of the labeled block leaves it holding the
     * ID that was not found, and the remaining lookups are skipped.
     */
    @NonNull
    public static RowPostLikeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout rowPostLikeContainer = (ConstraintLayout) rootView;

            id = R.id.rowPostLikeFunctionsView;
            TextView rowPostLikeFunctionsView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostLikeFunctionsView == null) {
                break missingId;
            }

            id = R.id.rowPostLikeImageView;
            AppCompatImageView rowPostLikeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostLikeImageView == null) {
                break missingId;
            }

            id = R.id.rowPostLikeNameTextView;
            TextView rowPostLikeNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostLikeNameTextView == null) {
                break missingId;
            }

            id = R.id.rowPostLikeUserThumbnailView;
            ThumbnailView rowPostLikeUserThumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
            if (rowPostLikeUserThumbnailView == null) {
                break missingId;
            }

            return new RowPostLikeBinding((ConstraintLayout) rootView, rowPostLikeContainer,
                    rowPostLikeFunctionsView, rowPostLikeImageView, rowPostLikeNameTextView,
                    rowPostLikeUserThumbnailView);
        }
        // Example: with rowPostLikeImageView absent, the message ends in that ID's full resource
        // name, in the form package:id/rowPostLikeImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
