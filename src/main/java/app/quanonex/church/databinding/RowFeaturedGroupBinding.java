/*
 * Gives typed access to a row_featured_group row under a ConstraintLayout root: an access button
 * with its own container, a progress indicator, an image with a placeholder, and a text view.
 * inflate creates the layout and passes it to bind. bind finds six children by id in order and
 * throws a NullPointerException naming the first missing one. The root is reused as containerView
 * rather than looked up, so that field and getRootView share one object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowFeaturedGroupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accessButton;

  @NonNull
  public final ConstraintLayout accessButtonContainer;

  @NonNull
  public final ProgressBar activityIndicator;

  /**
   * Set to the root itself in bind, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView placeholderImageView;

  @NonNull
  public final MaterialTextView textView;

  private RowFeaturedGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accessButton,
      @NonNull ConstraintLayout accessButtonContainer, @NonNull ProgressBar activityIndicator,
      @NonNull ConstraintLayout containerView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView placeholderImageView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.accessButton = accessButton;
    this.accessButtonContainer = accessButtonContainer;
    this.activityIndicator = activityIndicator;
    this.containerView = containerView;
    this.imageView = imageView;
    this.placeholderImageView = placeholderImageView;
    this.textView = textView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowFeaturedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFeaturedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, never by the inflater, so parent only gives
    // layout params. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.row_featured_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowFeaturedGroupBinding.bind(root);
  }

  @NonNull
  public static RowFeaturedGroupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks from here to the throw. With accessButtonContainer and textView
    // both absent, the message names accessButtonContainer.
    missingId: {
      id = R.id.accessButton;
      MaterialButton accessButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (accessButton == null) {
        break missingId;
      }

      id = R.id.accessButtonContainer;
      ConstraintLayout accessButtonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accessButtonContainer == null) {
        break missingId;
      }

      // Read from the activity_indicator id. A layout that uses another id for the progress bar
      // fails this lookup.
      id = R.id.activity_indicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      // The root is cast after three lookups. A root that is not a ConstraintLayout throws a
      // ClassCastException before imageView, placeholderImageView and textView are checked.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      AppCompatImageView placeholderImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All six children were found. containerView and the cast root are the same object.
      return new RowFeaturedGroupBinding((ConstraintLayout) rootView, accessButton, accessButtonContainer,
          activityIndicator, containerView, imageView,
          placeholderImageView, textView);
    }
    // Converts the failed id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
