/*
 * Binds the money transfer receipt layout to typed references. These cover two concave-cornered
 * containers, a branding view, dotted and outer circle images, an image frame, a recycler list, a
 * footnote block, and title and thank-you texts. inflate inflates the layout unattached,
 * optionally adds it to a parent and passes the root to bind. bind resolves twelve children by id
 * in a fixed order and constructs the binding only when every one is present. The first absent id
 * ends the search and is reported in a NullPointerException, and the object holds only these final
 * view references plus the root.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.ConcavedCornersView;
import app.quanonex.church.common.ui.donkey.BrandingQuanoNexView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null after construction, because the private constructor is reached
 * only from bind once all twelve lookups have succeeded.
 */
public final class MoneyTransferReceiptViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConcavedCornersView moneyTransferReceiptBottomContainer;

  @NonNull
  public final BrandingQuanoNexView moneyTransferReceiptBrandingQuanoNexView;

  @NonNull
  public final AppCompatImageView moneyTransferReceiptDottedImageView;

  @NonNull
  public final ConstraintLayout moneyTransferReceiptFootnoteContainer;

  /**
   * Declared as a plain View, so its lookup does no cast and any view kind carrying this id is
   * accepted.
   */
  @NonNull
  public final View moneyTransferReceiptFootnoteDivider;

  @NonNull
  public final MaterialTextView moneyTransferReceiptFootnoteTextView;

  @NonNull
  public final FrameLayout moneyTransferReceiptImageContainer;

  @NonNull
  public final AppCompatImageView moneyTransferReceiptOuterCircleImageView;

  /**
   * bind only finds this list view and sets up nothing on it, so any adapter or layout manager has
   * to come from the caller.
   */
  @NonNull
  public final BetterRecyclerView moneyTransferReceiptRecyclerView;

  @NonNull
  public final MaterialTextView moneyTransferReceiptThankYouTextView;

  @NonNull
  public final MaterialTextView moneyTransferReceiptTitleTextView;

  @NonNull
  public final ConcavedCornersView moneyTransferReceiptTopContainer;

  private MoneyTransferReceiptViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConcavedCornersView moneyTransferReceiptBottomContainer,
      @NonNull BrandingQuanoNexView moneyTransferReceiptBrandingQuanoNexView,
      @NonNull AppCompatImageView moneyTransferReceiptDottedImageView,
      @NonNull ConstraintLayout moneyTransferReceiptFootnoteContainer,
      @NonNull View moneyTransferReceiptFootnoteDivider,
      @NonNull MaterialTextView moneyTransferReceiptFootnoteTextView,
      @NonNull FrameLayout moneyTransferReceiptImageContainer,
      @NonNull AppCompatImageView moneyTransferReceiptOuterCircleImageView,
      @NonNull BetterRecyclerView moneyTransferReceiptRecyclerView,
      @NonNull MaterialTextView moneyTransferReceiptThankYouTextView,
      @NonNull MaterialTextView moneyTransferReceiptTitleTextView,
      @NonNull ConcavedCornersView moneyTransferReceiptTopContainer) {
    this.rootView = rootView;
    this.moneyTransferReceiptBottomContainer = moneyTransferReceiptBottomContainer;
    this.moneyTransferReceiptBrandingQuanoNexView = moneyTransferReceiptBrandingQuanoNexView;
    this.moneyTransferReceiptDottedImageView = moneyTransferReceiptDottedImageView;
    this.moneyTransferReceiptFootnoteContainer = moneyTransferReceiptFootnoteContainer;
    this.moneyTransferReceiptFootnoteDivider = moneyTransferReceiptFootnoteDivider;
    this.moneyTransferReceiptFootnoteTextView = moneyTransferReceiptFootnoteTextView;
    this.moneyTransferReceiptImageContainer = moneyTransferReceiptImageContainer;
    this.moneyTransferReceiptOuterCircleImageView = moneyTransferReceiptOuterCircleImageView;
    this.moneyTransferReceiptRecyclerView = moneyTransferReceiptRecyclerView;
    this.moneyTransferReceiptThankYouTextView = moneyTransferReceiptThankYouTextView;
    this.moneyTransferReceiptTitleTextView = moneyTransferReceiptTitleTextView;
    this.moneyTransferReceiptTopContainer = moneyTransferReceiptTopContainer;
  }

  /**
   * Returns the inflated or supplied root, which is not either of the concave-cornered containers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyTransferReceiptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, or addView throws NullPointerException. Passing
   * false to the inflater keeps attaching a separate step that runs before bind.
   */
  @NonNull
  public static MoneyTransferReceiptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.money_transfer_receipt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyTransferReceiptViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name the one that failed.
    int id;
    // Any null lookup breaks out of this block, skipping the return below and reaching the error
    // path.
    missingId: {
      id = R.id.moneyTransferReceiptBottomContainer;
      // Each cast relies on the view found for the id having the declared type. A view of another
      // type with that id throws ClassCastException rather than reaching the missing-id path.
      ConcavedCornersView moneyTransferReceiptBottomContainer = (ConcavedCornersView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptBottomContainer == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptBrandingQuanoNexView;
      BrandingQuanoNexView moneyTransferReceiptBrandingQuanoNexView = (BrandingQuanoNexView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptBrandingQuanoNexView == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptDottedImageView;
      AppCompatImageView moneyTransferReceiptDottedImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptDottedImageView == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptFootnoteContainer;
      ConstraintLayout moneyTransferReceiptFootnoteContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptFootnoteContainer == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptFootnoteDivider;
      View moneyTransferReceiptFootnoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptFootnoteDivider == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptFootnoteTextView;
      MaterialTextView moneyTransferReceiptFootnoteTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptFootnoteTextView == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptImageContainer;
      FrameLayout moneyTransferReceiptImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptImageContainer == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptOuterCircleImageView;
      AppCompatImageView moneyTransferReceiptOuterCircleImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptOuterCircleImageView == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptRecyclerView;
      BetterRecyclerView moneyTransferReceiptRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptRecyclerView == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptThankYouTextView;
      MaterialTextView moneyTransferReceiptThankYouTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptThankYouTextView == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptTitleTextView;
      MaterialTextView moneyTransferReceiptTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptTitleTextView == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptTopContainer;
      ConcavedCornersView moneyTransferReceiptTopContainer = (ConcavedCornersView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptTopContainer == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a non-ConstraintLayout root that has all twelve
      // children fails here with ClassCastException.
      return new MoneyTransferReceiptViewBinding((ConstraintLayout) rootView,
          moneyTransferReceiptBottomContainer, moneyTransferReceiptBrandingQuanoNexView,
          moneyTransferReceiptDottedImageView, moneyTransferReceiptFootnoteContainer,
          moneyTransferReceiptFootnoteDivider, moneyTransferReceiptFootnoteTextView,
          moneyTransferReceiptImageContainer, moneyTransferReceiptOuterCircleImageView,
          moneyTransferReceiptRecyclerView, moneyTransferReceiptThankYouTextView,
          moneyTransferReceiptTitleTextView, moneyTransferReceiptTopContainer);
    }
    // Example: if the first six lookups succeed and the image frame is missing, id is
    // R.id.moneyTransferReceiptImageContainer. The last five ids are never checked, and the
    // message ends with the image frame's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
