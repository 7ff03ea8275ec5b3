/*
 * Binds the four required children of the IBAN text field layout to final fields: a
 * BetterRecyclerView, two MaterialTextViews and an IbanEditText. inflate builds the tree and calls
 * bind, which looks the children up in order and throws on the first one that is missing. The
 * private constructor makes bind the only way to get an instance. The root ConstraintLayout is
 * reachable only through getRoot.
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
import app.quanonex.church.common.ui.iban.IbanEditText;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code R.layout.iban_text_field}
 */
@SuppressWarnings("all")
public final class IbanTextFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BetterRecyclerView ibanBanksRecyclerView;

  @NonNull
  public final MaterialTextView ibanCountryCodeTextView;

  @NonNull
  public final IbanEditText ibanEditText;

  @NonNull
  public final MaterialTextView ibanHintTextView;

  private IbanTextFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetterRecyclerView ibanBanksRecyclerView,
      @NonNull MaterialTextView ibanCountryCodeTextView, @NonNull IbanEditText ibanEditText,
      @NonNull MaterialTextView ibanHintTextView) {
    this.rootView = rootView;
    this.ibanBanksRecyclerView = ibanBanksRecyclerView;
    this.ibanCountryCodeTextView = ibanCountryCodeTextView;
    this.ibanEditText = ibanEditText;
    this.ibanHintTextView = ibanHintTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static IbanTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IbanTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams; the attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.iban_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IbanTextFieldBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so the error path can report which view failed.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported when several views are missing:
      // ibanBanksRecyclerView is reported first.
      id = R.id.ibanBanksRecyclerView;
      BetterRecyclerView ibanBanksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ibanBanksRecyclerView == null) {
        break missingId;
      }

      id = R.id.ibanCountryCodeTextView;
      MaterialTextView ibanCountryCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ibanCountryCodeTextView == null) {
        break missingId;
      }

      id = R.id.ibanEditText;
      IbanEditText ibanEditText = ViewBindings.findChildViewById(rootView, id);
      if (ibanEditText == null) {
        break missingId;
      }

      id = R.id.ibanHintTextView;
      MaterialTextView ibanHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (ibanHintTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups succeed; a root of
      // any other type throws ClassCastException at this point.
      return new IbanTextFieldBinding((ConstraintLayout) rootView, ibanBanksRecyclerView,
          ibanCountryCodeTextView, ibanEditText, ibanHintTextView);
    }
    // getResourceName turns the failing id into a package:id/name string, for example one ending
    // in id/ibanHintTextView when the hint view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
