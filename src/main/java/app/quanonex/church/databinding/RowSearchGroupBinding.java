/*
 * Binds the row_search_group layout: a ConstraintLayout root with two AppCompatImageViews, one of
 * them a placeholder, and a MaterialTextView. inflate builds the tree, may add it to a parent, and
 * passes the root to bind. bind finds the three children in turn, and stops at the first absent id
 * with a NullPointerException that names it. Any binding it returns has all three views set.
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

public final class RowSearchGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView placeholderImageView;

  @NonNull
  public final MaterialTextView textView;

  /**
   * Private, so every instance comes from bind with all lookups already checked.
   */
  private RowSearchGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView placeholderImageView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.placeholderImageView = placeholderImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView rather than by the inflater, so the root handed to
    // bind is always the layout root. When it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      // The fields hold separate views found by their own ids, so imageView and
      // placeholderImageView are never the same object.
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      // If imageView was found but this lookup returns null, id now holds
      // R.id.placeholderImageView and the error names it.
      AppCompatImageView placeholderImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.placeholderImageView);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // This cast is only reached after all three views were found, and requires the root to be a
      // ConstraintLayout.
      return new RowSearchGroupBinding((ConstraintLayout) rootView, imageView, placeholderImageView,
          textView);
    }
    // getResourceName resolves the failing id against the root's resources to give the message a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
