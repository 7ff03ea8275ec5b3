/*
 * Holds typed references to every view the share sheet layout needs, so callers avoid repeated id
 * lookups. inflate turns the layout resource into a view tree and hands its root to bind. bind
 * resolves each required child by id in a fixed order, then either builds the binding or throws an
 * exception naming the first id it could not find. The constructor is private, so bind is the only
 * way to get an instance. Every reference is final and set once.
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
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code R.layout.giving_share_sheet}
 */
@SuppressWarnings("all")
public final class GivingShareSheetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object that is stored in
   * givingShareSheetContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind guarantees that this field and every other child field are non-null, because it will not
   * construct the binding while any required view is absent.
   */
  @NonNull
  public final EasyRecyclerView givingShareSheetAppsRecyclerview;

  @NonNull
  public final ConstraintLayout givingShareSheetButtonsView;

  /**
   * Not a separate child view: bind fills this with the root itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout givingShareSheetContainer;

  @NonNull
  public final ButtonWithImage givingShareSheetCopyButton;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View givingShareSheetDivider1;

  @NonNull
  public final View givingShareSheetDivider2;

  @NonNull
  public final ButtonWithImage givingShareSheetDownloadButton;

  @NonNull
  public final EasyRecyclerView givingShareSheetGroupsRecyclerview;

  @NonNull
  public final AppCompatImageView givingShareSheetQRCodeImageView;

  @NonNull
  public final MaterialTextView givingShareSheetQRCodeSubtitleTextView;

  @NonNull
  public final MaterialTextView givingShareSheetQRCodeTitleTextView;

  /**
   * bind requires this Guideline like any visible child, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline givingShareSheetTitleGuideline;

  @NonNull
  public final MaterialTextView givingShareSheetTitleTextView;

  private GivingShareSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyRecyclerView givingShareSheetAppsRecyclerview,
      @NonNull ConstraintLayout givingShareSheetButtonsView,
      @NonNull ConstraintLayout givingShareSheetContainer,
      @NonNull ButtonWithImage givingShareSheetCopyButton, @NonNull View givingShareSheetDivider1,
      @NonNull View givingShareSheetDivider2,
      @NonNull ButtonWithImage givingShareSheetDownloadButton,
      @NonNull EasyRecyclerView givingShareSheetGroupsRecyclerview,
      @NonNull AppCompatImageView givingShareSheetQRCodeImageView,
      @NonNull MaterialTextView givingShareSheetQRCodeSubtitleTextView,
      @NonNull MaterialTextView givingShareSheetQRCodeTitleTextView,
      @NonNull Guideline givingShareSheetTitleGuideline,
      @NonNull MaterialTextView givingShareSheetTitleTextView) {
    // These are plain field copies with no checks, because bind has already confirmed every
    // argument is present.
    this.rootView = rootView;
    this.givingShareSheetAppsRecyclerview = givingShareSheetAppsRecyclerview;
    this.givingShareSheetButtonsView = givingShareSheetButtonsView;
    this.givingShareSheetContainer = givingShareSheetContainer;
    this.givingShareSheetCopyButton = givingShareSheetCopyButton;
    this.givingShareSheetDivider1 = givingShareSheetDivider1;
    this.givingShareSheetDivider2 = givingShareSheetDivider2;
    this.givingShareSheetDownloadButton = givingShareSheetDownloadButton;
    this.givingShareSheetGroupsRecyclerview = givingShareSheetGroupsRecyclerview;
    this.givingShareSheetQRCodeImageView = givingShareSheetQRCodeImageView;
    this.givingShareSheetQRCodeSubtitleTextView = givingShareSheetQRCodeSubtitleTextView;
    this.givingShareSheetQRCodeTitleTextView = givingShareSheetQRCodeTitleTextView;
    this.givingShareSheetTitleGuideline = givingShareSheetTitleGuideline;
    this.givingShareSheetTitleTextView = givingShareSheetTitleTextView;
  }

  /**
   * Returns the ConstraintLayout the sheet was inflated into; a caller adds this to a window or
   * parent when attachToParent was false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root's layout attributes are not turned into
   * LayoutParams and the caller must place the root itself.
   */
  @NonNull
  public static GivingShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GivingShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing parent
    // still lets the inflater build LayoutParams that suit it, and the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.giving_share_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if bind throws, the new root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static GivingShareSheetBinding bind(@NonNull View rootView) {
    // id always holds the most recently attempted id, so after a break it names the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out past the return and falls through to the error
    // path after the block.
    missingId: {
      id = R.id.givingShareSheetAppsRecyclerview;
      // findChildViewById searches the root's descendants; a null result means the tree has no
      // view with this id.
      EasyRecyclerView givingShareSheetAppsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetAppsRecyclerview == null) {
        break missingId;
      }

      id = R.id.givingShareSheetButtonsView;
      ConstraintLayout givingShareSheetButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetButtonsView == null) {
        break missingId;
      }

      // The root is this view, so it is cast rather than looked up. The cast runs only if the two
      // lookups above succeeded, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout givingShareSheetContainer = (ConstraintLayout) rootView;

      id = R.id.givingShareSheetCopyButton;
      ButtonWithImage givingShareSheetCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetCopyButton == null) {
        break missingId;
      }

      id = R.id.givingShareSheetDivider1;
      View givingShareSheetDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetDivider1 == null) {
        break missingId;
      }

      id = R.id.givingShareSheetDivider2;
      View givingShareSheetDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetDivider2 == null) {
        break missingId;
      }

      id = R.id.givingShareSheetDownloadButton;
      ButtonWithImage givingShareSheetDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetDownloadButton == null) {
        break missingId;
      }

      id = R.id.givingShareSheetGroupsRecyclerview;
      EasyRecyclerView givingShareSheetGroupsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetGroupsRecyclerview == null) {
        break missingId;
      }

      id = R.id.givingShareSheetQRCodeImageView;
      AppCompatImageView givingShareSheetQRCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetQRCodeImageView == null) {
        break missingId;
      }

      id = R.id.givingShareSheetQRCodeSubtitleTextView;
      MaterialTextView givingShareSheetQRCodeSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetQRCodeSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.givingShareSheetQRCodeTitleTextView;
      MaterialTextView givingShareSheetQRCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetQRCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.givingShareSheetTitleGuideline;
      Guideline givingShareSheetTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetTitleGuideline == null) {
        break missingId;
      }

      id = R.id.givingShareSheetTitleTextView;
      MaterialTextView givingShareSheetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingShareSheetTitleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new GivingShareSheetBinding((ConstraintLayout) rootView,
          givingShareSheetAppsRecyclerview, givingShareSheetButtonsView, givingShareSheetContainer,
          givingShareSheetCopyButton, givingShareSheetDivider1, givingShareSheetDivider2,
          givingShareSheetDownloadButton, givingShareSheetGroupsRecyclerview,
          givingShareSheetQRCodeImageView, givingShareSheetQRCodeSubtitleTextView,
          givingShareSheetQRCodeTitleTextView, givingShareSheetTitleGuideline,
          givingShareSheetTitleTextView);
    }
    // Example: if the copy button is absent, id still holds R.id.givingShareSheetCopyButton, and
    // getResourceName returns a string of the form package:id/givingShareSheetCopyButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
