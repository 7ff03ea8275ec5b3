/*
 * Keeps typed references to the views of the giving_fundraiser_view layout, a ConstraintLayout
 * with delete and give buttons, two text views and three image views. bind takes the root as the
 * container, then resolves the children in a fixed order, throwing for the first ID it cannot
 * find. Otherwise it passes everything to the private constructor. inflate only creates the
 * hierarchy and relies on bind for the lookups.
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
public final class GivingFundraiserViewBinding implements ViewBinding {
  /**
   * After bind this is the same view as givingFundraiserContainer, so either name can be used for
   * the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout givingFundraiserContainer;

  @NonNull
  public final AppCompatImageButton givingFundraiserDeleteButton;

  @NonNull
  public final MaterialButton givingFundraiserGiveButton;

  @NonNull
  public final MaterialTextView givingFundraiserGiveToTextView;

  /**
   * Each of the three image views is found by its own ID; this class stores them but never sets
   * their content or visibility.
   */
  @NonNull
  public final ImageView givingFundraiserImageOverlayView;

  @NonNull
  public final ImageView givingFundraiserImagePlaceholderView;

  @NonNull
  public final ImageView givingFundraiserImageView;

  @NonNull
  public final MaterialTextView givingFundraiserNameTextView;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private GivingFundraiserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout givingFundraiserContainer,
      @NonNull AppCompatImageButton givingFundraiserDeleteButton,
      @NonNull MaterialButton givingFundraiserGiveButton,
      @NonNull MaterialTextView givingFundraiserGiveToTextView,
      @NonNull ImageView givingFundraiserImageOverlayView,
      @NonNull ImageView givingFundraiserImagePlaceholderView,
      @NonNull ImageView givingFundraiserImageView,
      @NonNull MaterialTextView givingFundraiserNameTextView) {
    this.rootView = rootView;
    this.givingFundraiserContainer = givingFundraiserContainer;
    this.givingFundraiserDeleteButton = givingFundraiserDeleteButton;
    this.givingFundraiserGiveButton = givingFundraiserGiveButton;
    this.givingFundraiserGiveToTextView = givingFundraiserGiveToTextView;
    this.givingFundraiserImageOverlayView = givingFundraiserImageOverlayView;
    this.givingFundraiserImagePlaceholderView = givingFundraiserImagePlaceholderView;
    this.givingFundraiserImageView = givingFundraiserImageView;
    this.givingFundraiserNameTextView = givingFundraiserNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GivingFundraiserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching, so the caller must place the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GivingFundraiserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for the root's layout params. Attaching is left to the
    // addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.giving_fundraiser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GivingFundraiserViewBinding bind(@NonNull View rootView) {
    // Holds the ID currently searched, so the failure path after the block can name the view that
    // was not found.
    int id;
    missingId: {
      // Taken from the root without a lookup or null check, because findChildViewById does not
      // match the root itself. A root of another class fails here with ClassCastException before
      // any child is searched.
      ConstraintLayout givingFundraiserContainer = (ConstraintLayout) rootView;

      id = R.id.givingFundraiserDeleteButton;
      // A view found under this ID but of another class makes this cast throw ClassCastException
      // instead of the missing-view exception.
      AppCompatImageButton givingFundraiserDeleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.givingFundraiserDeleteButton);
      if (givingFundraiserDeleteButton == null) {
        break missingId;
      }

      id = R.id.givingFundraiserGiveButton;
      MaterialButton givingFundraiserGiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.givingFundraiserGiveButton);
      if (givingFundraiserGiveButton == null) {
        break missingId;
      }

      id = R.id.givingFundraiserGiveToTextView;
      MaterialTextView givingFundraiserGiveToTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.givingFundraiserGiveToTextView);
      if (givingFundraiserGiveToTextView == null) {
        break missingId;
      }

      id = R.id.givingFundraiserImageOverlayView;
      ImageView givingFundraiserImageOverlayView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.givingFundraiserImageOverlayView);
      if (givingFundraiserImageOverlayView == null) {
        break missingId;
      }

      id = R.id.givingFundraiserImagePlaceholderView;
      ImageView givingFundraiserImagePlaceholderView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.givingFundraiserImagePlaceholderView);
      if (givingFundraiserImagePlaceholderView == null) {
        break missingId;
      }

      id = R.id.givingFundraiserImageView;
      ImageView givingFundraiserImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.givingFundraiserImageView);
      if (givingFundraiserImageView == null) {
        break missingId;
      }

      id = R.id.givingFundraiserNameTextView;
      MaterialTextView givingFundraiserNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.givingFundraiserNameTextView);
      if (givingFundraiserNameTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again here to fill
      // rootView alongside the container field.
      return new GivingFundraiserViewBinding((ConstraintLayout) rootView, givingFundraiserContainer,
          givingFundraiserDeleteButton, givingFundraiserGiveButton, givingFundraiserGiveToTextView,
          givingFundraiserImageOverlayView, givingFundraiserImagePlaceholderView,
          givingFundraiserImageView, givingFundraiserNameTextView);
    }
    // Example: if every view up to the placeholder is found but givingFundraiserImageView is not,
    // id holds that ID. The message then ends with <package>:id/givingFundraiserImageView, and the
    // name text view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
