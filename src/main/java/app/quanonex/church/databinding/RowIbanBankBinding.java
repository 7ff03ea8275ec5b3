/*
 * Binds the row_iban_bank layout: a ConstraintLayout root holding one MaterialTextView for the
 * bank name. inflate creates the row and bind locates that text view. The holder is returned only
 * when the text view is found; otherwise bind throws with its resource name.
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

public final class RowIbanBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView ibanBankNameTextView;

  private RowIbanBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView ibanBankNameTextView) {
    this.rootView = rootView;
    this.ibanBankNameTextView = ibanBankNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIbanBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Row comes back unattached, sized without any parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIbanBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation. Attachment, when requested,
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_iban_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIbanBankBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup, so a break here always reports ibanBankNameTextView.
    missingId: {
      id = R.id.ibanBankNameTextView;
      MaterialTextView ibanBankNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (ibanBankNameTextView == null) {
        break missingId;
      }

      // A layout whose top element is not a ConstraintLayout makes this cast throw
      // ClassCastException.
      return new RowIbanBankBinding((ConstraintLayout) rootView, ibanBankNameTextView);
    }
    // The resource name of the missing ID goes into the exception message, so a failure names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
