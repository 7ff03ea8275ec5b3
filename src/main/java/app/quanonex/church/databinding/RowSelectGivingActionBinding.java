/*
 * Gives typed access to the views of the row_select_giving_action layout, so callers can reach its
 * image, text and button views without looking each one up. Callers get an instance either from an
 * inflate method, which inflates the layout and hands its root to bind, or by calling bind on a
 * view that already holds this layout. bind checks each required child in a fixed order. It either
 * builds the binding from all of them or throws, naming the first id it could not find. Every
 * field is final and is set once by the private constructor.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowSelectGivingActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectGivingActionContainer;

  @NonNull
  public final AppCompatImageView selectGivingActionCreateFundraiserImageView;

  @NonNull
  public final ImageView selectGivingActionFundraiserImageOverlayView;

  @NonNull
  public final ImageView selectGivingActionFundraiserImageView;

  @NonNull
  public final ConstraintLayout selectGivingActionImageContainer;

  @NonNull
  public final ImageView selectGivingActionImageView;

  @NonNull
  public final View selectGivingActionRowButton;

  @NonNull
  public final AppCompatImageView selectGivingActionRowCheckBoxImageView;

  @NonNull
  public final MaterialTextView selectGivingActionRowDescriptionTextView;

  @NonNull
  public final MaterialTextView selectGivingActionRowTitleTextView;

  /**
   * Private, so instances come only from bind, which has already rejected any missing view.
   */
  private RowSelectGivingActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectGivingActionContainer,
      @NonNull AppCompatImageView selectGivingActionCreateFundraiserImageView,
      @NonNull ImageView selectGivingActionFundraiserImageOverlayView,
      @NonNull ImageView selectGivingActionFundraiserImageView,
      @NonNull ConstraintLayout selectGivingActionImageContainer,
      @NonNull ImageView selectGivingActionImageView, @NonNull View selectGivingActionRowButton,
      @NonNull AppCompatImageView selectGivingActionRowCheckBoxImageView,
      @NonNull MaterialTextView selectGivingActionRowDescriptionTextView,
      @NonNull MaterialTextView selectGivingActionRowTitleTextView) {
    this.rootView = rootView;
    this.selectGivingActionContainer = selectGivingActionContainer;
    this.selectGivingActionCreateFundraiserImageView = selectGivingActionCreateFundraiserImageView;
    this.selectGivingActionFundraiserImageOverlayView = selectGivingActionFundraiserImageOverlayView;
    this.selectGivingActionFundraiserImageView = selectGivingActionFundraiserImageView;
    this.selectGivingActionImageContainer = selectGivingActionImageContainer;
    this.selectGivingActionImageView = selectGivingActionImageView;
    this.selectGivingActionRowButton = selectGivingActionRowButton;
    this.selectGivingActionRowCheckBoxImageView = selectGivingActionRowCheckBoxImageView;
    this.selectGivingActionRowDescriptionTextView = selectGivingActionRowDescriptionTextView;
    this.selectGivingActionRowTitleTextView = selectGivingActionRowTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to the constructor, typed so that callers need no cast.
    return rootView;
  }

  @NonNull
  public static RowSelectGivingActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters for the root and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectGivingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // Attaching is always false here and is done by hand below, so the root is added at most once.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_select_giving_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root is already attached when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static RowSelectGivingActionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast rather than looked up, because ViewBindings.findChildViewById searches
      // below the root and never matches the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any lookup.
      ConstraintLayout selectGivingActionContainer = (ConstraintLayout) rootView;

      // id is set before each lookup, so at a break it holds the id that failed. If both the image
      // container and the title are missing, the break at the container leaves id set to
      // selectGivingActionImageContainer, and only that name reaches the message.
      id = R.id.selectGivingActionCreateFundraiserImageView;
      AppCompatImageView selectGivingActionCreateFundraiserImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionCreateFundraiserImageView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionFundraiserImageOverlayView;
      ImageView selectGivingActionFundraiserImageOverlayView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionFundraiserImageOverlayView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionFundraiserImageView;
      ImageView selectGivingActionFundraiserImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionFundraiserImageView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionImageContainer;
      ConstraintLayout selectGivingActionImageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionImageContainer == null) {
        break missingId;
      }

      id = R.id.selectGivingActionImageView;
      ImageView selectGivingActionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionImageView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionRowButton;
      // Kept as a plain View, with no cast, so a view of any type with this id is accepted.
      View selectGivingActionRowButton = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionRowButton == null) {
        break missingId;
      }

      id = R.id.selectGivingActionRowCheckBoxImageView;
      AppCompatImageView selectGivingActionRowCheckBoxImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionRowCheckBoxImageView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionRowDescriptionTextView;
      MaterialTextView selectGivingActionRowDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionRowDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionRowTitleTextView;
      MaterialTextView selectGivingActionRowTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionRowTitleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root is passed twice, once as
      // rootView and once as the container.
      return new RowSelectGivingActionBinding((ConstraintLayout) rootView, selectGivingActionContainer,
          selectGivingActionCreateFundraiserImageView, selectGivingActionFundraiserImageOverlayView,
          selectGivingActionFundraiserImageView, selectGivingActionImageContainer,
          selectGivingActionImageView, selectGivingActionRowButton,
          selectGivingActionRowCheckBoxImageView, selectGivingActionRowDescriptionTextView,
          selectGivingActionRowTitleTextView);
    }
    // Turns the numeric id that failed back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
