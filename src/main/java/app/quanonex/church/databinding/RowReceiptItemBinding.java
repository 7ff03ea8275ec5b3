/*
 * Binds the row_receipt_item layout, a ConstraintLayout root holding two MaterialTextViews for a
 * key and a value. inflate creates the view tree, optionally adds it to a parent, and hands it to
 * bind. bind finds both text views by id, and throws a NullPointerException naming the first one
 * that is missing.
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

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowReceiptItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView receiptItemKeyTextView;

  @NonNull
  public final MaterialTextView receiptItemValueTextView;

  /**
   * Only bind calls this, and only once both text views were found.
   */
  private RowReceiptItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView receiptItemKeyTextView,
      @NonNull MaterialTextView receiptItemValueTextView) {
    this.rootView = rootView;
    this.receiptItemKeyTextView = receiptItemKeyTextView;
    this.receiptItemValueTextView = receiptItemValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. attachToParent true then adds the root with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_receipt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceiptItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.receiptItemKeyTextView;
      // Checked first, so if both views are missing the error names this one.
      MaterialTextView receiptItemKeyTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.receiptItemKeyTextView);
      if (receiptItemKeyTextView == null) {
        break missingId;
      }

      id = R.id.receiptItemValueTextView;
      MaterialTextView receiptItemValueTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.receiptItemValueTextView);
      if (receiptItemValueTextView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout. Another root type throws
      // ClassCastException here.
      return new RowReceiptItemBinding((ConstraintLayout) rootView, receiptItemKeyTextView,
          receiptItemValueTextView);
    }
    // Each break is preceded by setting id, so the name looked up is always the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
