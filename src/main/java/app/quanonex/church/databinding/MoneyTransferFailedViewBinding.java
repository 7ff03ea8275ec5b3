/*
 * Binds the money transfer failure layout to typed fields: a ConstraintLayout root holding a
 * nested container, an image, and title and description texts. inflate builds the layout without
 * attaching it, adds it to a parent when asked, and then calls bind. bind resolves the four
 * children by id in a fixed order and builds the binding only if all of them are present. A
 * missing child stops the lookups and throws a NullPointerException naming it.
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

public final class MoneyTransferFailedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the link preview container, this one is looked up as a separate child and is not the
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout moneyTransferFailedContainer;

  @NonNull
  public final MaterialTextView moneyTransferFailedDescriptionTextView;

  @NonNull
  public final AppCompatImageView moneyTransferFailedImageView;

  @NonNull
  public final MaterialTextView moneyTransferFailedTitleTextView;

  private MoneyTransferFailedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moneyTransferFailedContainer,
      @NonNull MaterialTextView moneyTransferFailedDescriptionTextView,
      @NonNull AppCompatImageView moneyTransferFailedImageView,
      @NonNull MaterialTextView moneyTransferFailedTitleTextView) {
    this.rootView = rootView;
    this.moneyTransferFailedContainer = moneyTransferFailedContainer;
    this.moneyTransferFailedDescriptionTextView = moneyTransferFailedDescriptionTextView;
    this.moneyTransferFailedImageView = moneyTransferFailedImageView;
    this.moneyTransferFailedTitleTextView = moneyTransferFailedTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyTransferFailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, otherwise parent.addView throws
   * NullPointerException before bind runs.
   */
  @NonNull
  public static MoneyTransferFailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.money_transfer_failed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyTransferFailedViewBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.moneyTransferFailedContainer;
      ConstraintLayout moneyTransferFailedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferFailedContainer == null) {
        break missingId;
      }

      id = R.id.moneyTransferFailedDescriptionTextView;
      MaterialTextView moneyTransferFailedDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferFailedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.moneyTransferFailedImageView;
      AppCompatImageView moneyTransferFailedImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferFailedImageView == null) {
        break missingId;
      }

      id = R.id.moneyTransferFailedTitleTextView;
      MaterialTextView moneyTransferFailedTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferFailedTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of another type shows up
      // as a ClassCastException only when all four children exist.
      return new MoneyTransferFailedViewBinding((ConstraintLayout) rootView,
          moneyTransferFailedContainer, moneyTransferFailedDescriptionTextView,
          moneyTransferFailedImageView, moneyTransferFailedTitleTextView);
    }
    // Example: if the container and description are found but the image is absent, id is
    // R.id.moneyTransferFailedImageView and the exception message ends with that resource's name.
    // The title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
