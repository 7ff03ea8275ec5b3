/*
 * Holds typed references to the views of the fundraiser create-or-edit layout, so callers need no
 * id lookups. The inflate methods build the layout and pass its root to bind. bind requires the
 * root to be a CoordinatorLayout, finds each of thirteen children by id in a fixed order, and
 * passes them to the private constructor. The root is stored both as the private value returned by
 * getRoot and as the public contentCoordinator field. A missing child stops bind with an exception
 * naming that id, so a returned binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;
import app.quanonex.church.common.ui.UploadInfoView;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.linkpreview.LinkPreviewView;

import androidx.viewbinding.ViewBindings;

public final class ViewCreateOrEditFundraiserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final ConstraintLayout createOrEditFundraiserBottomToolbar;

  @NonNull
  public final BetterEditText createOrEditFundraiserDescriptionTextField;

  @NonNull
  public final View createOrEditFundraiserDividerView1;

  @NonNull
  public final View createOrEditFundraiserDividerView2;

  @NonNull
  public final ImageAndVideoView createOrEditFundraiserImageOrVideoView;

  @NonNull
  public final BetterNestedScrollView createOrEditFundraiserNestedScrollView;

  @NonNull
  public final FrameLayout createOrEditFundraiserPdfOrMediaContainer;

  @NonNull
  public final PdfView createOrEditFundraiserPdfView;

  /**
   * Typed as plain View, so only generic View methods apply without a cast.
   */
  @NonNull
  public final View createOrEditFundraiserRemainingSpaceView;

  @NonNull
  public final AppCompatImageButton createOrEditFundraiserSelectMediaButton;

  @NonNull
  public final AppCompatImageButton createOrEditFundraiserSelectPdfButton;

  @NonNull
  public final UploadInfoView createOrEditFundraiserUploadView;

  @NonNull
  public final LinkPreviewView createOrEditFundraiserWebLinkPreview;

  /**
   * Private, so bind is the only source of instances; fields are assigned without checks because
   * bind has already rejected any missing view. Argument order matters: the two dividers and the
   * remaining-space view share a type, as do the two select buttons, so a swap would still
   * compile.
   */
  private ViewCreateOrEditFundraiserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull ConstraintLayout createOrEditFundraiserBottomToolbar,
      @NonNull BetterEditText createOrEditFundraiserDescriptionTextField,
      @NonNull View createOrEditFundraiserDividerView1,
      @NonNull View createOrEditFundraiserDividerView2,
      @NonNull ImageAndVideoView createOrEditFundraiserImageOrVideoView,
      @NonNull BetterNestedScrollView createOrEditFundraiserNestedScrollView,
      @NonNull FrameLayout createOrEditFundraiserPdfOrMediaContainer,
      @NonNull PdfView createOrEditFundraiserPdfView,
      @NonNull View createOrEditFundraiserRemainingSpaceView,
      @NonNull AppCompatImageButton createOrEditFundraiserSelectMediaButton,
      @NonNull AppCompatImageButton createOrEditFundraiserSelectPdfButton,
      @NonNull UploadInfoView createOrEditFundraiserUploadView,
      @NonNull LinkPreviewView createOrEditFundraiserWebLinkPreview) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.createOrEditFundraiserBottomToolbar = createOrEditFundraiserBottomToolbar;
    this.createOrEditFundraiserDescriptionTextField = createOrEditFundraiserDescriptionTextField;
    this.createOrEditFundraiserDividerView1 = createOrEditFundraiserDividerView1;
    this.createOrEditFundraiserDividerView2 = createOrEditFundraiserDividerView2;
    this.createOrEditFundraiserImageOrVideoView = createOrEditFundraiserImageOrVideoView;
    this.createOrEditFundraiserNestedScrollView = createOrEditFundraiserNestedScrollView;
    this.createOrEditFundraiserPdfOrMediaContainer = createOrEditFundraiserPdfOrMediaContainer;
    this.createOrEditFundraiserPdfView = createOrEditFundraiserPdfView;
    this.createOrEditFundraiserRemainingSpaceView = createOrEditFundraiserRemainingSpaceView;
    this.createOrEditFundraiserSelectMediaButton = createOrEditFundraiserSelectMediaButton;
    this.createOrEditFundraiserSelectPdfButton = createOrEditFundraiserSelectPdfButton;
    this.createOrEditFundraiserUploadView = createOrEditFundraiserUploadView;
    this.createOrEditFundraiserWebLinkPreview = createOrEditFundraiserWebLinkPreview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent layout parameters and is left unattached.
   */
  @NonNull
  public static ViewCreateOrEditFundraiserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateOrEditFundraiserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that a given parent only supplies layout parameters; the root is
    // added explicitly below, and bind then runs on the already attached root.
    View root = inflater.inflate(R.layout.view_create_or_edit_fundraiser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a CoordinatorLayout root; the next cast throws ClassCastException for any other type.
   */
  @NonNull
  public static ViewCreateOrEditFundraiserBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the return inside it, so the lines
    // after the block run only for a missing view.
    missingId: {
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      // Order is fixed; for example, if only createOrEditFundraiserPdfView is absent, seven
      // lookups succeed first, id still holds that view's id at the break, and the five later
      // views are never searched.
      id = R.id.createOrEditFundraiserBottomToolbar;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of yielding null.
      ConstraintLayout createOrEditFundraiserBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserBottomToolbar == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserDescriptionTextField;
      BetterEditText createOrEditFundraiserDescriptionTextField = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserDescriptionTextField == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserDividerView1;
      View createOrEditFundraiserDividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserDividerView1 == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserDividerView2;
      View createOrEditFundraiserDividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserDividerView2 == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserImageOrVideoView;
      ImageAndVideoView createOrEditFundraiserImageOrVideoView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserImageOrVideoView == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserNestedScrollView;
      BetterNestedScrollView createOrEditFundraiserNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserNestedScrollView == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserPdfOrMediaContainer;
      FrameLayout createOrEditFundraiserPdfOrMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserPdfOrMediaContainer == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserPdfView;
      PdfView createOrEditFundraiserPdfView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserPdfView == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserRemainingSpaceView;
      View createOrEditFundraiserRemainingSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserRemainingSpaceView == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserSelectMediaButton;
      AppCompatImageButton createOrEditFundraiserSelectMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserSelectMediaButton == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserSelectPdfButton;
      AppCompatImageButton createOrEditFundraiserSelectPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserSelectPdfButton == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserUploadView;
      UploadInfoView createOrEditFundraiserUploadView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserUploadView == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserWebLinkPreview;
      LinkPreviewView createOrEditFundraiserWebLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserWebLinkPreview == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root is cast again and passed as both
      // rootView and contentCoordinator.
      return new ViewCreateOrEditFundraiserBinding((CoordinatorLayout) rootView, contentCoordinator,
          createOrEditFundraiserBottomToolbar, createOrEditFundraiserDescriptionTextField,
          createOrEditFundraiserDividerView1, createOrEditFundraiserDividerView2,
          createOrEditFundraiserImageOrVideoView, createOrEditFundraiserNestedScrollView,
          createOrEditFundraiserPdfOrMediaContainer, createOrEditFundraiserPdfView,
          createOrEditFundraiserRemainingSpaceView, createOrEditFundraiserSelectMediaButton,
          createOrEditFundraiserSelectPdfButton, createOrEditFundraiserUploadView,
          createOrEditFundraiserWebLinkPreview);
    }
    // getResourceName expands the saved id to its package:type/entry name, which is appended to
    // the fixed prefix of the thrown NullPointerException; it is not caught here, so it reaches
    // the caller of inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
