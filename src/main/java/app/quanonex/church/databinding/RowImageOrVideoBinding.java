/*
 * Binds the row_image_or_video layout, exposing two AppCompatImageView children, imageView and
 * playImageView, under a ConstraintLayout root. inflate builds the row and passes it to bind. bind
 * requires both children and throws naming the first one missing.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class RowImageOrVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Lives in the same row as imageView and is held as its own field, so callers change each image
   * view independently.
   */
  @NonNull
  public final AppCompatImageView playImageView;

  private RowImageOrVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView playImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playImageView = playImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImageOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImageOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row for bind. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.row_image_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImageOrVideoBinding bind(@NonNull View rootView) {
    int id;
    // imageView is searched first. If both children are absent, the message names imageView only,
    // and playImageView is never searched.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      AppCompatImageView playImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout or either child is not an
      // AppCompatImageView.
      return new RowImageOrVideoBinding((ConstraintLayout) rootView, imageView, playImageView);
    }
    // For example, a row with imageView but no playImageView gives a message ending in
    // id/playImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
