/*
 * Wraps a layout whose root is a PdfView, giving typed access to it through getRoot and
 * rowPdfView. inflate builds the layout, optionally adds it to the parent, and calls bind, which
 * checks and casts the root.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.PdfView;

public final class RowPdfBinding implements ViewBinding {
  @NonNull
  private final PdfView rootView;

  @NonNull
  public final PdfView rowPdfView;

  private RowPdfBinding(@NonNull PdfView rootView, @NonNull PdfView rowPdfView) {
    this.rootView = rootView;
    this.rowPdfView = rowPdfView;
  }

  @Override
  @NonNull
  public PdfView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the PdfView itself, letting bind cast it;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.row_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPdfBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PdfView throws ClassCastException here; no child lookups are made.
    PdfView rowPdfView = (PdfView) rootView;

    return new RowPdfBinding((PdfView) rootView, rowPdfView);
  }
}
