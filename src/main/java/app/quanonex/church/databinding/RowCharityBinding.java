/*
 * Binds the row_charity layout: a ConstraintLayout row with a title, a donation amount label and
 * two image buttons for decreasing and increasing. inflate creates the row and passes it to bind.
 * bind uses the root itself as charityRowContainer, finds the four children by id in a fixed
 * order, and returns the binding or throws naming the first child it could not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowCharityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns it without an id lookup.
   */
  @NonNull
  public final ConstraintLayout charityRowContainer;

  @NonNull
  public final MaterialTextView charityRowTitleTextView;

  @NonNull
  public final AppCompatImageButton decreaseAmountButton;

  @NonNull
  public final MaterialTextView donationAmountTextView;

  @NonNull
  public final AppCompatImageButton increaseAmountButton;

  /**
   * Private, so instances come only from bind; bind passes the root cast to ConstraintLayout as
   * both rootView and charityRowContainer.
   */
  private RowCharityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout charityRowContainer,
      @NonNull MaterialTextView charityRowTitleTextView,
      @NonNull AppCompatImageButton decreaseAmountButton,
      @NonNull MaterialTextView donationAmountTextView,
      @NonNull AppCompatImageButton increaseAmountButton) {
    this.rootView = rootView;
    this.charityRowContainer = charityRowContainer;
    this.charityRowTitleTextView = charityRowTitleTextView;
    this.decreaseAmountButton = decreaseAmountButton;
    this.donationAmountTextView = donationAmountTextView;
    this.increaseAmountButton = increaseAmountButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCharityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach false so the row gets that parent's layout params. It is
   * added only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static RowCharityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_charity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCharityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and reaches the exception below, with id
    // left at the lookup that failed.
    missingId: {
      // The container is the root itself, so it never causes a break, but a root that is not a
      // ConstraintLayout fails this cast.
      ConstraintLayout charityRowContainer = (ConstraintLayout) rootView;

      id = R.id.charityRowTitleTextView;
      MaterialTextView charityRowTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (charityRowTitleTextView == null) {
        break missingId;
      }

      // Lookups run title, decrease button, amount, increase button, so the first absent view in
      // that order is the one reported.
      id = R.id.decreaseAmountButton;
      AppCompatImageButton decreaseAmountButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (decreaseAmountButton == null) {
        break missingId;
      }

      id = R.id.donationAmountTextView;
      MaterialTextView donationAmountTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (donationAmountTextView == null) {
        break missingId;
      }

      id = R.id.increaseAmountButton;
      AppCompatImageButton increaseAmountButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (increaseAmountButton == null) {
        break missingId;
      }

      // The root is cast a second time and passed for both rootView and charityRowContainer.
      return new RowCharityBinding((ConstraintLayout) rootView, charityRowContainer,
          charityRowTitleTextView, decreaseAmountButton, donationAmountTextView,
          increaseAmountButton);
    }
    // Example: if only increaseAmountButton is absent, the three earlier lookups succeed and id
    // ends as R.id.increaseAmountButton. The message then carries that resource's name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
