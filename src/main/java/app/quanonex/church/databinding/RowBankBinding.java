/*
 * Binds the row_bank layout: a ConstraintLayout row with a checkbox and a bank name label. inflate
 * creates the row and passes it to bind. bind finds both children by id, checkbox first, and
 * builds the binding or throws naming the first one it could not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowBankBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up before bankNameTextView, so when both are missing the error names this checkbox.
   */
  @NonNull
  public final MaterialCheckBox bankCheckBox;

  @NonNull
  public final MaterialTextView bankNameTextView;

  private RowBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox bankCheckBox, @NonNull MaterialTextView bankNameTextView) {
    this.rootView = rootView;
    this.bankCheckBox = bankCheckBox;
    this.bankNameTextView = bankNameTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching so the row takes that parent's layout params. It is
   * added only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static RowBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBankBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bankCheckBox;
      MaterialCheckBox bankCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (bankCheckBox == null) {
        break missingId;
      }

      id = R.id.bankNameTextView;
      MaterialTextView bankNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (bankNameTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed; a root of another
      // type throws ClassCastException here.
      return new RowBankBinding((ConstraintLayout) rootView, bankCheckBox, bankNameTextView);
    }
    // Example: if the checkbox exists but bankNameTextView does not, id was reassigned before the
    // second lookup. The message therefore names bankNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
