/*
 * Keeps typed references to the views of the fundraiser_content_view layout: a ConstraintLayout
 * root holding an image-or-video view, a PDF view, a link preview and two text views, all of the
 * app's own widget classes. inflate creates the hierarchy and hands it to bind. bind resolves the
 * five children in a fixed order, then either constructs the binding or throws for the first ID it
 * cannot find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.linkpreview.LinkPreviewView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FundraiserContentViewBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the five public fields refer to views found beneath it, not to
   * the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageAndVideoView fundraiserContentViewImageOrVideoView;

  @NonNull
  public final BetterTextView fundraiserContentViewMessageTextView;

  @NonNull
  public final PdfView fundraiserContentViewPdfView;

  @NonNull
  public final BetterTextView fundraiserContentViewTitleTextView;

  @NonNull
  public final LinkPreviewView fundraiserContentViewWebLinkPreview;

  /**
   * Private, so the only instances are those bind has built after null-checking each view.
   */
  private FundraiserContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageAndVideoView fundraiserContentViewImageOrVideoView,
      @NonNull BetterTextView fundraiserContentViewMessageTextView,
      @NonNull PdfView fundraiserContentViewPdfView,
      @NonNull BetterTextView fundraiserContentViewTitleTextView,
      @NonNull LinkPreviewView fundraiserContentViewWebLinkPreview) {
    this.rootView = rootView;
    this.fundraiserContentViewImageOrVideoView = fundraiserContentViewImageOrVideoView;
    this.fundraiserContentViewMessageTextView = fundraiserContentViewMessageTextView;
    this.fundraiserContentViewPdfView = fundraiserContentViewPdfView;
    this.fundraiserContentViewTitleTextView = fundraiserContentViewTitleTextView;
    this.fundraiserContentViewWebLinkPreview = fundraiserContentViewWebLinkPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundraiserContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundraiserContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fundraiser_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundraiserContentViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can name the view that was absent.
    int id;
    missingId: {
      id = R.id.fundraiserContentViewImageOrVideoView;
      // If a view carries this ID but is not an ImageAndVideoView, the cast throws
      // ClassCastException instead of the missing-view exception.
      ImageAndVideoView fundraiserContentViewImageOrVideoView = (ImageAndVideoView) ViewBindings.findChildViewById(rootView, R.id.fundraiserContentViewImageOrVideoView);
      if (fundraiserContentViewImageOrVideoView == null) {
        break missingId;
      }

      id = R.id.fundraiserContentViewMessageTextView;
      BetterTextView fundraiserContentViewMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.fundraiserContentViewMessageTextView);
      if (fundraiserContentViewMessageTextView == null) {
        break missingId;
      }

      id = R.id.fundraiserContentViewPdfView;
      PdfView fundraiserContentViewPdfView = (PdfView) ViewBindings.findChildViewById(rootView, R.id.fundraiserContentViewPdfView);
      if (fundraiserContentViewPdfView == null) {
        break missingId;
      }

      id = R.id.fundraiserContentViewTitleTextView;
      BetterTextView fundraiserContentViewTitleTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.fundraiserContentViewTitleTextView);
      if (fundraiserContentViewTitleTextView == null) {
        break missingId;
      }

      id = R.id.fundraiserContentViewWebLinkPreview;
      LinkPreviewView fundraiserContentViewWebLinkPreview = (LinkPreviewView) ViewBindings.findChildViewById(rootView, R.id.fundraiserContentViewWebLinkPreview);
      if (fundraiserContentViewWebLinkPreview == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must also be a
      // ConstraintLayout for this cast to succeed.
      return new FundraiserContentViewBinding((ConstraintLayout) rootView,
          fundraiserContentViewImageOrVideoView, fundraiserContentViewMessageTextView,
          fundraiserContentViewPdfView, fundraiserContentViewTitleTextView,
          fundraiserContentViewWebLinkPreview);
    }
    // Example: if the PDF view is absent, id holds R.id.fundraiserContentViewPdfView and the
    // message ends with <package>:id/fundraiserContentViewPdfView. The title and link preview are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
