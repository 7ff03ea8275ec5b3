/*
 * Binds the row_image_with_text_square layout: two AppCompatImageView children, imageView and
 * imageViewPlaceHolder, and a MaterialTextView name field under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind searches for the three children in order and builds the
 * holder only when all three exist; otherwise it throws with the first missing resource name.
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

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowImageWithTextSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Held beside imageView as a separate view, so code using this binding can act on each of the
   * two independently.
   */
  @NonNull
  public final AppCompatImageView imageViewPlaceHolder;

  @NonNull
  public final MaterialTextView nameTextView;

  private RowImageWithTextSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageViewPlaceHolder,
      @NonNull MaterialTextView nameTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewPlaceHolder = imageViewPlaceHolder;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImageWithTextSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned detached and the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImageWithTextSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching and added afterwards when requested. This keeps bind's
    // input the row itself, but a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.row_image_with_text_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImageWithTextSquareBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched. On a break it names the first child
    // missing, and the remaining lookups are skipped.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewPlaceHolder;
      AppCompatImageView imageViewPlaceHolder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      MaterialTextView nameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The casts of the root and of each child throw ClassCastException if the layout uses
      // different widget types under these IDs.
      return new RowImageWithTextSquareBinding((ConstraintLayout) rootView, imageView,
          imageViewPlaceHolder, nameTextView);
    }
    // For example, a row lacking only nameTextView gives a message ending in id/nameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
