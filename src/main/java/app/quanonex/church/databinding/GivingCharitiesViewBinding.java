/*
 * Keeps typed references to the views of the giving_charities_view layout, a ConstraintLayout with
 * a delete button, a give button, an image and a text view. bind treats the root as the container,
 * resolves the four children in order and throws for the first one it cannot find. inflate only
 * creates the hierarchy and then relies on bind.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class GivingCharitiesViewBinding implements ViewBinding {
  /**
   * Once bind has run, this and givingCharitiesContainer are the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout givingCharitiesContainer;

  @NonNull
  public final AppCompatImageButton givingCharitiesDeleteButton;

  @NonNull
  public final MaterialButton givingCharitiesGiveButton;

  @NonNull
  public final ImageView givingCharitiesImageView;

  @NonNull
  public final MaterialTextView givingCharitiesTextView;

  /**
   * Private, so bind is the only source of instances and has checked every child before this call.
   */
  private GivingCharitiesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout givingCharitiesContainer,
      @NonNull AppCompatImageButton givingCharitiesDeleteButton,
      @NonNull MaterialButton givingCharitiesGiveButton,
      @NonNull ImageView givingCharitiesImageView,
      @NonNull MaterialTextView givingCharitiesTextView) {
    this.rootView = rootView;
    this.givingCharitiesContainer = givingCharitiesContainer;
    this.givingCharitiesDeleteButton = givingCharitiesDeleteButton;
    this.givingCharitiesGiveButton = givingCharitiesGiveButton;
    this.givingCharitiesImageView = givingCharitiesImageView;
    this.givingCharitiesTextView = givingCharitiesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GivingCharitiesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GivingCharitiesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.giving_charities_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GivingCharitiesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so no ID is recorded and no lookup is made; a root that
      // is not a ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout givingCharitiesContainer = (ConstraintLayout) rootView;

      id = R.id.givingCharitiesDeleteButton;
      // findChildViewById looks only below the root. A view with this ID of another button class
      // makes the cast throw ClassCastException.
      AppCompatImageButton givingCharitiesDeleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.givingCharitiesDeleteButton);
      if (givingCharitiesDeleteButton == null) {
        break missingId;
      }

      id = R.id.givingCharitiesGiveButton;
      MaterialButton givingCharitiesGiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.givingCharitiesGiveButton);
      if (givingCharitiesGiveButton == null) {
        break missingId;
      }

      id = R.id.givingCharitiesImageView;
      ImageView givingCharitiesImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.givingCharitiesImageView);
      if (givingCharitiesImageView == null) {
        break missingId;
      }

      id = R.id.givingCharitiesTextView;
      MaterialTextView givingCharitiesTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.givingCharitiesTextView);
      if (givingCharitiesTextView == null) {
        break missingId;
      }

      // The root is cast twice to the same type, once for rootView and once for the container
      // field.
      return new GivingCharitiesViewBinding((ConstraintLayout) rootView, givingCharitiesContainer,
          givingCharitiesDeleteButton, givingCharitiesGiveButton, givingCharitiesImageView,
          givingCharitiesTextView);
    }
    // Example: if the delete and give buttons are found but the image is not, id holds
    // R.id.givingCharitiesImageView, and the message ends with
    // <package>:id/givingCharitiesImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
