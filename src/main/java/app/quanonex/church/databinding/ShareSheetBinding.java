/*
 * Binds the share_sheet layout: its buttons area, copy button, title and description text, image,
 * two dividers, two recycler lists and a title guideline. bind checks each of the ten children by
 * ID in a fixed order. It then either returns a binding with every field set or throws naming the
 * first missing ID. inflate wraps bind by building the tree from the layout first.
 * shareSheetContainer is the root itself, also returned by getRoot.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.ButtonWithImage;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ShareSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout shareSheetButtonsView;

  @NonNull
  public final ConstraintLayout shareSheetContainer;

  @NonNull
  public final ButtonWithImage shareSheetCopyButton;

  @NonNull
  public final MaterialTextView shareSheetDescriptionTextView;

  @NonNull
  public final View shareSheetDivider1;

  @NonNull
  public final View shareSheetDivider2;

  @NonNull
  public final BetterRecyclerView shareSheetFirstRecyclerview;

  @NonNull
  public final AppCompatImageView shareSheetImageView;

  @NonNull
  public final BetterRecyclerView shareSheetSecondRecyclerview;

  /**
   * A ConstraintLayout guideline is an invisible positioning helper, but it is still a child view
   * with its own ID, so bind requires it like any visible view.
   */
  @NonNull
  public final Guideline shareSheetTitleGuideline;

  @NonNull
  public final MaterialTextView shareSheetTitleTextView;

  /**
   * Private, so bind is the only entry point and every field reaches here non-null.
   */
  private ShareSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shareSheetButtonsView,
      @NonNull ConstraintLayout shareSheetContainer,
      @NonNull ButtonWithImage shareSheetCopyButton,
      @NonNull MaterialTextView shareSheetDescriptionTextView, @NonNull View shareSheetDivider1,
      @NonNull View shareSheetDivider2, @NonNull BetterRecyclerView shareSheetFirstRecyclerview,
      @NonNull AppCompatImageView shareSheetImageView,
      @NonNull BetterRecyclerView shareSheetSecondRecyclerview,
      @NonNull Guideline shareSheetTitleGuideline,
      @NonNull MaterialTextView shareSheetTitleTextView) {
    this.rootView = rootView;
    this.shareSheetButtonsView = shareSheetButtonsView;
    this.shareSheetContainer = shareSheetContainer;
    this.shareSheetCopyButton = shareSheetCopyButton;
    this.shareSheetDescriptionTextView = shareSheetDescriptionTextView;
    this.shareSheetDivider1 = shareSheetDivider1;
    this.shareSheetDivider2 = shareSheetDivider2;
    this.shareSheetFirstRecyclerview = shareSheetFirstRecyclerview;
    this.shareSheetImageView = shareSheetImageView;
    this.shareSheetSecondRecyclerview = shareSheetSecondRecyclerview;
    this.shareSheetTitleGuideline = shareSheetTitleGuideline;
    this.shareSheetTitleTextView = shareSheetTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching. The root's layout attributes then have no parent
    // to produce layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always gets the sheet's own root. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException. A
    // given parent still shapes the layout params.
    View root = inflater.inflate(R.layout.share_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id naming that view. Only when all ten
    // succeed is the binding constructed.
    missingId: {
      id = R.id.shareSheetButtonsView;
      ConstraintLayout shareSheetButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetButtonsView == null) {
        break missingId;
      }

      // The container is the root taken by cast, so it is not looked up and cannot trigger the
      // missing-ID error. It is read after shareSheetButtonsView, so a missing buttons view is
      // reported before a wrong root type would throw ClassCastException.
      ConstraintLayout shareSheetContainer = (ConstraintLayout) rootView;

      id = R.id.shareSheetCopyButton;
      ButtonWithImage shareSheetCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetCopyButton == null) {
        break missingId;
      }

      id = R.id.shareSheetDescriptionTextView;
      MaterialTextView shareSheetDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.shareSheetDivider1;
      View shareSheetDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetDivider1 == null) {
        break missingId;
      }

      id = R.id.shareSheetDivider2;
      View shareSheetDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetDivider2 == null) {
        break missingId;
      }

      // The two recycler lists are separate views with distinct IDs. Each is checked on its own,
      // and if both are missing, only the first is reported.
      id = R.id.shareSheetFirstRecyclerview;
      BetterRecyclerView shareSheetFirstRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetFirstRecyclerview == null) {
        break missingId;
      }

      id = R.id.shareSheetImageView;
      AppCompatImageView shareSheetImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetImageView == null) {
        break missingId;
      }

      id = R.id.shareSheetSecondRecyclerview;
      BetterRecyclerView shareSheetSecondRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetSecondRecyclerview == null) {
        break missingId;
      }

      id = R.id.shareSheetTitleGuideline;
      Guideline shareSheetTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetTitleGuideline == null) {
        break missingId;
      }

      id = R.id.shareSheetTitleTextView;
      MaterialTextView shareSheetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareSheetTitleTextView == null) {
        break missingId;
      }

      return new ShareSheetBinding((ConstraintLayout) rootView, shareSheetButtonsView,
          shareSheetContainer, shareSheetCopyButton, shareSheetDescriptionTextView,
          shareSheetDivider1, shareSheetDivider2, shareSheetFirstRecyclerview, shareSheetImageView,
          shareSheetSecondRecyclerview, shareSheetTitleGuideline, shareSheetTitleTextView);
    }
    // id holds the first failed lookup; getResourceName expands it to the full resource name used
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
