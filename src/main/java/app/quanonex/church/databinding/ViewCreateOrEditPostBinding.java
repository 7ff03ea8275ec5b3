/*
 * Binds the post create/edit layout to a holder whose final fields expose its required child
 * views. Both inflate overloads inflate the layout detached and pass the root to bind. Bind casts
 * that root to CoordinatorLayout, resolves 22 children beneath it in a fixed order and hands them
 * to the private constructor. Binding is all or nothing: the first id not found stops the lookups
 * and ends in a NullPointerException naming it, and no holder is returned. No field is reassigned
 * after construction, and contentCoordinator and getRoot() always point to the same view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;
import app.quanonex.church.common.ui.GivingCharitiesView;
import app.quanonex.church.common.ui.GivingFundraiserView;
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupButtonView;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.linkpreview.LinkPreviewView;
import app.quanonex.church.post.SharedDiscoverGroupsView;
import app.quanonex.church.post.SharedGroupView;
import app.quanonex.church.post.SharedPostView;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, since the constructor is private; callers get one either from bind
 * on an existing tree or from an inflate overload.
 */
public final class ViewCreateOrEditPostBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for both this field and
   * contentCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the cast of the root, not from a child lookup, so it is identical to getRoot()
   * rather than a separate nested coordinator.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final ConstraintLayout createOrEditPostBottomToolbar;

  @NonNull
  public final ConstraintLayout createOrEditPostContainer;

  @NonNull
  public final FrameLayout createOrEditPostContentContainer;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the binding; the same holds
   * for the other two dividers, the remaining-space view and the status bar view.
   */
  @NonNull
  public final View createOrEditPostDividerView1;

  @NonNull
  public final View createOrEditPostDividerView2;

  @NonNull
  public final View createOrEditPostDividerView3;

  @NonNull
  public final GivingCharitiesView createOrEditPostGivingCharitiesView;

  @NonNull
  public final GivingFundraiserView createOrEditPostGivingFundraiserView;

  @NonNull
  public final ImageAndVideoView createOrEditPostImageOrVideoView;

  @NonNull
  public final BetterEditText createOrEditPostMessageTextField;

  @NonNull
  public final PdfView createOrEditPostPdfView;

  @NonNull
  public final View createOrEditPostRemainingSpaceView;

  @NonNull
  public final AppCompatImageButton createOrEditPostSelectGivingActionButton;

  @NonNull
  public final SelectGroupButtonView createOrEditPostSelectGroupButtonView;

  @NonNull
  public final AppCompatImageButton createOrEditPostSelectMediaButton;

  @NonNull
  public final AppCompatImageButton createOrEditPostSelectPdfButton;

  @NonNull
  public final SharedGroupView createOrEditPostSharedGroupView;

  @NonNull
  public final SharedPostView createOrEditPostSharedPostView;

  @NonNull
  public final View createOrEditPostStatusBarView;

  @NonNull
  public final LinkPreviewView createOrEditPostWebLinkPreview;

  @NonNull
  public final SharedDiscoverGroupsView createOrEditSharedDiscoverGroupsView;

  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  /**
   * Parameter order matches the field order and the argument list built at the end of bind.
   * Rearranging one without the other still compiles but silently swaps same-typed views, such as
   * the five plain Views or the three AppCompatImageButtons.
   */
  private ViewCreateOrEditPostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull ConstraintLayout createOrEditPostBottomToolbar,
      @NonNull ConstraintLayout createOrEditPostContainer,
      @NonNull FrameLayout createOrEditPostContentContainer,
      @NonNull View createOrEditPostDividerView1, @NonNull View createOrEditPostDividerView2,
      @NonNull View createOrEditPostDividerView3,
      @NonNull GivingCharitiesView createOrEditPostGivingCharitiesView,
      @NonNull GivingFundraiserView createOrEditPostGivingFundraiserView,
      @NonNull ImageAndVideoView createOrEditPostImageOrVideoView,
      @NonNull BetterEditText createOrEditPostMessageTextField,
      @NonNull PdfView createOrEditPostPdfView,
      @NonNull View createOrEditPostRemainingSpaceView,
      @NonNull AppCompatImageButton createOrEditPostSelectGivingActionButton,
      @NonNull SelectGroupButtonView createOrEditPostSelectGroupButtonView,
      @NonNull AppCompatImageButton createOrEditPostSelectMediaButton,
      @NonNull AppCompatImageButton createOrEditPostSelectPdfButton,
      @NonNull SharedGroupView createOrEditPostSharedGroupView,
      @NonNull SharedPostView createOrEditPostSharedPostView,
      @NonNull View createOrEditPostStatusBarView,
      @NonNull LinkPreviewView createOrEditPostWebLinkPreview,
      @NonNull SharedDiscoverGroupsView createOrEditSharedDiscoverGroupsView,
      @NonNull BetterNestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.createOrEditPostBottomToolbar = createOrEditPostBottomToolbar;
    this.createOrEditPostContainer = createOrEditPostContainer;
    this.createOrEditPostContentContainer = createOrEditPostContentContainer;
    this.createOrEditPostDividerView1 = createOrEditPostDividerView1;
    this.createOrEditPostDividerView2 = createOrEditPostDividerView2;
    this.createOrEditPostDividerView3 = createOrEditPostDividerView3;
    this.createOrEditPostGivingCharitiesView = createOrEditPostGivingCharitiesView;
    this.createOrEditPostGivingFundraiserView = createOrEditPostGivingFundraiserView;
    this.createOrEditPostImageOrVideoView = createOrEditPostImageOrVideoView;
    this.createOrEditPostMessageTextField = createOrEditPostMessageTextField;
    this.createOrEditPostPdfView = createOrEditPostPdfView;
    this.createOrEditPostRemainingSpaceView = createOrEditPostRemainingSpaceView;
    this.createOrEditPostSelectGivingActionButton = createOrEditPostSelectGivingActionButton;
    this.createOrEditPostSelectGroupButtonView = createOrEditPostSelectGroupButtonView;
    this.createOrEditPostSelectMediaButton = createOrEditPostSelectMediaButton;
    this.createOrEditPostSelectPdfButton = createOrEditPostSelectPdfButton;
    this.createOrEditPostSharedGroupView = createOrEditPostSharedGroupView;
    this.createOrEditPostSharedPostView = createOrEditPostSharedPostView;
    this.createOrEditPostStatusBarView = createOrEditPostStatusBarView;
    this.createOrEditPostWebLinkPreview = createOrEditPostWebLinkPreview;
    this.createOrEditSharedDiscoverGroupsView = createOrEditSharedDiscoverGroupsView;
    this.nestedScrollView = nestedScrollView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without container layout params and is
   * left unattached.
   */
  @NonNull
  public static ViewCreateOrEditPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ViewCreateOrEditPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root itself; with
    // true, inflate would return the parent, and bind would receive that instead.
    View root = inflater.inflate(R.layout.view_create_or_edit_post, parent, false);
    // Attaching afterwards still gives the root layout params from the parent, because the parent
    // was passed to inflate, while the root itself is what gets bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a CoordinatorLayout root with all 22 ids present somewhere beneath it.
   * findChildViewById searches the root's descendants but not the root itself, so an id on the
   * root does not count.
   */
  @NonNull
  public static ViewCreateOrEditPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // immediately, before any missing child could be reported.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.createOrEditPostBottomToolbar;
      // Each lookup's result type is inferred from the variable, so a view found under this id but
      // of an unrelated class fails with ClassCastException here instead of reaching the null
      // check.
      ConstraintLayout createOrEditPostBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostBottomToolbar == null) {
        break missingId;
      }

      id = R.id.createOrEditPostContainer;
      ConstraintLayout createOrEditPostContainer = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostContainer == null) {
        break missingId;
      }

      id = R.id.createOrEditPostContentContainer;
      FrameLayout createOrEditPostContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostContentContainer == null) {
        break missingId;
      }

      id = R.id.createOrEditPostDividerView1;
      // The three dividers are looked up in sequence, so a layout missing both the second and the
      // third reports only the second: the break leaves id at R.id.createOrEditPostDividerView2.
      View createOrEditPostDividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostDividerView1 == null) {
        break missingId;
      }

      id = R.id.createOrEditPostDividerView2;
      View createOrEditPostDividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostDividerView2 == null) {
        break missingId;
      }

      id = R.id.createOrEditPostDividerView3;
      View createOrEditPostDividerView3 = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostDividerView3 == null) {
        break missingId;
      }

      id = R.id.createOrEditPostGivingCharitiesView;
      GivingCharitiesView createOrEditPostGivingCharitiesView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostGivingCharitiesView == null) {
        break missingId;
      }

      id = R.id.createOrEditPostGivingFundraiserView;
      GivingFundraiserView createOrEditPostGivingFundraiserView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostGivingFundraiserView == null) {
        break missingId;
      }

      id = R.id.createOrEditPostImageOrVideoView;
      ImageAndVideoView createOrEditPostImageOrVideoView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostImageOrVideoView == null) {
        break missingId;
      }

      id = R.id.createOrEditPostMessageTextField;
      // Unlike the plain View lookups, this one requires the found view to be a BetterEditText or
      // a subclass of it.
      BetterEditText createOrEditPostMessageTextField = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostMessageTextField == null) {
        break missingId;
      }

      id = R.id.createOrEditPostPdfView;
      PdfView createOrEditPostPdfView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostPdfView == null) {
        break missingId;
      }

      id = R.id.createOrEditPostRemainingSpaceView;
      View createOrEditPostRemainingSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostRemainingSpaceView == null) {
        break missingId;
      }

      id = R.id.createOrEditPostSelectGivingActionButton;
      // The three image buttons share one type, so only their distinct ids keep them apart when
      // they are bound.
      AppCompatImageButton createOrEditPostSelectGivingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostSelectGivingActionButton == null) {
        break missingId;
      }

      id = R.id.createOrEditPostSelectGroupButtonView;
      SelectGroupButtonView createOrEditPostSelectGroupButtonView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostSelectGroupButtonView == null) {
        break missingId;
      }

      id = R.id.createOrEditPostSelectMediaButton;
      AppCompatImageButton createOrEditPostSelectMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostSelectMediaButton == null) {
        break missingId;
      }

      id = R.id.createOrEditPostSelectPdfButton;
      AppCompatImageButton createOrEditPostSelectPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostSelectPdfButton == null) {
        break missingId;
      }

      id = R.id.createOrEditPostSharedGroupView;
      SharedGroupView createOrEditPostSharedGroupView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostSharedGroupView == null) {
        break missingId;
      }

      id = R.id.createOrEditPostSharedPostView;
      SharedPostView createOrEditPostSharedPostView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostSharedPostView == null) {
        break missingId;
      }

      id = R.id.createOrEditPostStatusBarView;
      View createOrEditPostStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostStatusBarView == null) {
        break missingId;
      }

      id = R.id.createOrEditPostWebLinkPreview;
      LinkPreviewView createOrEditPostWebLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditPostWebLinkPreview == null) {
        break missingId;
      }

      id = R.id.createOrEditSharedDiscoverGroupsView;
      SharedDiscoverGroupsView createOrEditSharedDiscoverGroupsView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditSharedDiscoverGroupsView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // Last lookup; reaching the constructor call below means every one of the 22 ids resolved to
      // a non-null view.
      BetterNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast again here; this cannot fail, because the same cast already succeeded at
      // the top of the block.
      return new ViewCreateOrEditPostBinding((CoordinatorLayout) rootView, contentCoordinator,
          createOrEditPostBottomToolbar, createOrEditPostContainer, createOrEditPostContentContainer,
          createOrEditPostDividerView1, createOrEditPostDividerView2, createOrEditPostDividerView3,
          createOrEditPostGivingCharitiesView, createOrEditPostGivingFundraiserView,
          createOrEditPostImageOrVideoView, createOrEditPostMessageTextField,
          createOrEditPostPdfView, createOrEditPostRemainingSpaceView,
          createOrEditPostSelectGivingActionButton, createOrEditPostSelectGroupButtonView,
          createOrEditPostSelectMediaButton, createOrEditPostSelectPdfButton,
          createOrEditPostSharedGroupView, createOrEditPostSharedPostView,
          createOrEditPostStatusBarView, createOrEditPostWebLinkPreview,
          createOrEditSharedDiscoverGroupsView, nestedScrollView);
    }
    // Reached only through a break, with id holding the first id that was not found;
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
