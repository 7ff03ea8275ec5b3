/*
 * Binds one media button layout: a delete ImageButton and three AppCompatImageViews inside a
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind. bind checks four
 * child ids in order, throws on the first one that is missing, and otherwise calls the private
 * constructor. Because of this, each field of a constructed binding refers to an existing view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code R.layout.image_or_video_button}
 */
@SuppressWarnings("all")
public final class ImageOrVideoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the platform ImageButton, unlike the other three fields. A view with this id that is
   * not an ImageButton makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton imageOrVideoDeleteButton;

  @NonNull
  public final AppCompatImageView imageOrVideoImageView;

  @NonNull
  public final AppCompatImageView imageOrVideoPanoramaImageView;

  @NonNull
  public final AppCompatImageView imageOrVideoPlayButton;

  private ImageOrVideoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageOrVideoDeleteButton,
      @NonNull AppCompatImageView imageOrVideoImageView,
      @NonNull AppCompatImageView imageOrVideoPanoramaImageView,
      @NonNull AppCompatImageView imageOrVideoPlayButton) {
    this.rootView = rootView;
    this.imageOrVideoDeleteButton = imageOrVideoDeleteButton;
    this.imageOrVideoImageView = imageOrVideoImageView;
    this.imageOrVideoPanoramaImageView = imageOrVideoPanoramaImageView;
    this.imageOrVideoPlayButton = imageOrVideoPlayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout; no field other than this one holds it.
    return rootView;
  }

  @NonNull
  public static ImageOrVideoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller must add the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageOrVideoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching, if requested, happens through addView below.
    View root = inflater.inflate(R.layout.image_or_video_button, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageOrVideoButtonBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can name it.
    int id;
    missingId: {
      // The delete button is tried first, so it is the one reported if it and later views are all
      // missing.
      id = R.id.imageOrVideoDeleteButton;
      ImageButton imageOrVideoDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (imageOrVideoDeleteButton == null) {
        break missingId;
      }

      id = R.id.imageOrVideoImageView;
      AppCompatImageView imageOrVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageOrVideoImageView == null) {
        break missingId;
      }

      id = R.id.imageOrVideoPanoramaImageView;
      AppCompatImageView imageOrVideoPanoramaImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageOrVideoPanoramaImageView == null) {
        break missingId;
      }

      id = R.id.imageOrVideoPlayButton;
      AppCompatImageView imageOrVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (imageOrVideoPlayButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast here throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ImageOrVideoButtonBinding((ConstraintLayout) rootView, imageOrVideoDeleteButton,
          imageOrVideoImageView, imageOrVideoPanoramaImageView, imageOrVideoPlayButton);
    }
    // For example, a missing play button yields a name ending in id/imageOrVideoPlayButton in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
