/*
 * Binds the row_local_image_or_video layout: a SquareCardView root with a check-box image view, a
 * checked overlay View, a duration MaterialTextView, a picture image view and a play image view.
 * inflate builds the row and passes it to bind. bind finds the five children in declaration order
 * and throws naming the first absent one. getRoot returns the root typed as SquareCardView, so
 * callers can use its methods without casting.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.SquareCardView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowLocalImageOrVideoBinding implements ViewBinding {
  @NonNull
  private final SquareCardView rootView;

  @NonNull
  public final AppCompatImageView checkBoxImageView;

  /**
   * Declared as plain View, so any widget type in the layout fills this field.
   */
  @NonNull
  public final View checkedOverlay;

  @NonNull
  public final MaterialTextView durationTextView;

  @NonNull
  public final AppCompatImageView pictureImageView;

  @NonNull
  public final AppCompatImageView playImageView;

  private RowLocalImageOrVideoBinding(@NonNull SquareCardView rootView,
      @NonNull AppCompatImageView checkBoxImageView, @NonNull View checkedOverlay,
      @NonNull MaterialTextView durationTextView, @NonNull AppCompatImageView pictureImageView,
      @NonNull AppCompatImageView playImageView) {
    this.rootView = rootView;
    this.checkBoxImageView = checkBoxImageView;
    this.checkedOverlay = checkedOverlay;
    this.durationTextView = durationTextView;
    this.pictureImageView = pictureImageView;
    this.playImageView = playImageView;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocalImageOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocalImageOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.row_local_image_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocalImageOrVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search, so a break carries out the ID of the first
    // missing child and no later children are checked.
    missingId: {
      id = R.id.checkBoxImageView;
      AppCompatImageView checkBoxImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImageView == null) {
        break missingId;
      }

      id = R.id.checkedOverlay;
      // No cast on this lookup, so only absence can stop the bind at this step.
      View checkedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkedOverlay == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      MaterialTextView durationTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.pictureImageView;
      AppCompatImageView pictureImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      AppCompatImageView playImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // SquareCardView. Each child cast does the same for its own type.
      return new RowLocalImageOrVideoBinding((SquareCardView) rootView, checkBoxImageView,
          checkedOverlay, durationTextView, pictureImageView, playImageView);
    }
    // For example, if the overlay and everything after it are missing, the message ends in
    // id/checkedOverlay, because the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
