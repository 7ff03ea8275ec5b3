/*
 * Binds the pdf_view layout to typed fields, giving callers the buttons, progress bars, image
 * views and text views of one PDF item. inflate creates the layout from its resource and delegates
 * to bind, which can also take a view inflated elsewhere. bind resolves eleven required children
 * by id and uses the root itself as pdfViewContainer. It fails with a NullPointerException that
 * names the first missing id. The finished binding only stores references and sets no listeners or
 * state on the views.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;

import com.google.android.material.textview.MaterialTextView;

public final class PdfViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no button-specific API here, and a view of any class with
   * this id satisfies bind.
   */
  @NonNull
  public final View button;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final AppCompatImageButton deletePdfButton;

  @NonNull
  public final AppCompatImageButton downloadPdfButton;

  @NonNull
  public final ProgressBar downloadPdfProgressBar;

  @NonNull
  public final AppCompatImageView pdfErrorImageView;

  @NonNull
  public final ProgressBar pdfImageActivityIndicator;

  @NonNull
  public final AppCompatImageView pdfImageView;

  @NonNull
  public final MaterialTextView pdfTypeTextView;

  /**
   * Filled from the root rather than by a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout pdfViewContainer;

  @NonNull
  public final MaterialTextView sizeTextView;

  @NonNull
  public final BetterTextView titleTextView;

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater sees parent only to create the root's layout params. The explicit addView below
    // is what attaches the view; it runs only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PdfViewBinding(@NonNull ConstraintLayout rootView, @NonNull View button,
      @NonNull FrameLayout buttonsContainer, @NonNull AppCompatImageButton deletePdfButton,
      @NonNull AppCompatImageButton downloadPdfButton,
      @NonNull ProgressBar downloadPdfProgressBar, @NonNull AppCompatImageView pdfErrorImageView,
      @NonNull ProgressBar pdfImageActivityIndicator, @NonNull AppCompatImageView pdfImageView,
      @NonNull MaterialTextView pdfTypeTextView, @NonNull ConstraintLayout pdfViewContainer,
      @NonNull MaterialTextView sizeTextView, @NonNull BetterTextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.buttonsContainer = buttonsContainer;
    this.deletePdfButton = deletePdfButton;
    this.downloadPdfButton = downloadPdfButton;
    this.downloadPdfProgressBar = downloadPdfProgressBar;
    this.pdfErrorImageView = pdfErrorImageView;
    this.pdfImageActivityIndicator = pdfImageActivityIndicator;
    this.pdfImageView = pdfImageView;
    this.pdfTypeTextView = pdfTypeTextView;
    this.pdfViewContainer = pdfViewContainer;
    this.sizeTextView = sizeTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static PdfViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order. The first null ends the block with id naming that view, and
      // later views are not searched.
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, R.id.buttonsContainer);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.deletePdfButton;
      // findChildViewById is generic, so its result is cast to the variable's type on assignment.
      // A view of the wrong class under this id throws a ClassCastException instead of taking the
      // missing-id path.
      AppCompatImageButton deletePdfButton = ViewBindings.findChildViewById(rootView, R.id.deletePdfButton);
      if (deletePdfButton == null) {
        break missingId;
      }

      id = R.id.downloadPdfButton;
      AppCompatImageButton downloadPdfButton = ViewBindings.findChildViewById(rootView, R.id.downloadPdfButton);
      if (downloadPdfButton == null) {
        break missingId;
      }

      id = R.id.downloadPdfProgressBar;
      ProgressBar downloadPdfProgressBar = ViewBindings.findChildViewById(rootView, R.id.downloadPdfProgressBar);
      if (downloadPdfProgressBar == null) {
        break missingId;
      }

      id = R.id.pdfErrorImageView;
      AppCompatImageView pdfErrorImageView = ViewBindings.findChildViewById(rootView, R.id.pdfErrorImageView);
      if (pdfErrorImageView == null) {
        break missingId;
      }

      id = R.id.pdfImageActivityIndicator;
      ProgressBar pdfImageActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.pdfImageActivityIndicator);
      if (pdfImageActivityIndicator == null) {
        break missingId;
      }

      id = R.id.pdfImageView;
      AppCompatImageView pdfImageView = ViewBindings.findChildViewById(rootView, R.id.pdfImageView);
      if (pdfImageView == null) {
        break missingId;
      }

      id = R.id.pdfTypeTextView;
      MaterialTextView pdfTypeTextView = ViewBindings.findChildViewById(rootView, R.id.pdfTypeTextView);
      if (pdfTypeTextView == null) {
        break missingId;
      }

      // The root cast sits between lookups. With a root that is not a ConstraintLayout, a missing
      // view among the first nine is reported as a missing id before any ClassCastException can
      // occur.
      ConstraintLayout pdfViewContainer = (ConstraintLayout) rootView;

      id = R.id.sizeTextView;
      MaterialTextView sizeTextView = ViewBindings.findChildViewById(rootView, R.id.sizeTextView);
      if (sizeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BetterTextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter. The same cast has already succeeded for
      // pdfViewContainer, so this one cannot fail.
      return new PdfViewBinding((ConstraintLayout) rootView, button, buttonsContainer,
          deletePdfButton, downloadPdfButton, downloadPdfProgressBar, pdfErrorImageView,
          pdfImageActivityIndicator, pdfImageView, pdfTypeTextView, pdfViewContainer, sizeTextView,
          titleTextView);
    }
    // Example: a pdf_view missing only sizeTextView passes the first nine checks and breaks with
    // id = R.id.sizeTextView. The exception message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
