/*
 * Wraps the upload_info_view layout, a ConstraintLayout root holding two ProgressBars, a nested
 * ConstraintLayout and a text view. Either inflate overload builds the view tree and passes it to
 * bind. bind resolves the four children by ID and hands them to the private constructor. Instances
 * come only from bind, so all fields are non-null and stay tied to the tree they were built from.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class UploadInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar uploadInfoActivityIndicator;

  @NonNull
  public final ConstraintLayout uploadInfoActivityIndicatorView;

  @NonNull
  public final MaterialTextView uploadInfoProgressExplanationTextView;

  @NonNull
  public final ProgressBar uploadInfoProgressIndicator;

  private UploadInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar uploadInfoActivityIndicator,
      @NonNull ConstraintLayout uploadInfoActivityIndicatorView,
      @NonNull MaterialTextView uploadInfoProgressExplanationTextView,
      @NonNull ProgressBar uploadInfoProgressIndicator) {
    this.rootView = rootView;
    this.uploadInfoActivityIndicator = uploadInfoActivityIndicator;
    this.uploadInfoActivityIndicatorView = uploadInfoActivityIndicatorView;
    this.uploadInfoProgressExplanationTextView = uploadInfoProgressExplanationTextView;
    this.uploadInfoProgressIndicator = uploadInfoProgressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not turned into layout
    // params. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent build matching layout params.
    // The manual addView below does the attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.upload_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadInfoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // The lookup searches the views below the root by ID. The cast assumes a ProgressBar there,
      // and a different type throws ClassCastException instead of the missing-view error.
      id = R.id.uploadInfoActivityIndicator;
      ProgressBar uploadInfoActivityIndicator =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoActivityIndicator == null) {
        break missingId;
      }

      id = R.id.uploadInfoActivityIndicatorView;
      ConstraintLayout uploadInfoActivityIndicatorView =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoActivityIndicatorView == null) {
        break missingId;
      }

      id = R.id.uploadInfoProgressExplanationTextView;
      MaterialTextView uploadInfoProgressExplanationTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoProgressExplanationTextView == null) {
        break missingId;
      }

      // This is the last required lookup. If it fails, id is left equal to
      // R.id.uploadInfoProgressIndicator for the message below.
      id = R.id.uploadInfoProgressIndicator;
      ProgressBar uploadInfoProgressIndicator =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoProgressIndicator == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The root cast assumes the layout's root
      // is a ConstraintLayout.
      return new UploadInfoViewBinding((ConstraintLayout) rootView, uploadInfoActivityIndicator,
          uploadInfoActivityIndicatorView, uploadInfoProgressExplanationTextView,
          uploadInfoProgressIndicator);
    }
    // id holds the ID that failed, so the message names the first missing view; children after it
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
