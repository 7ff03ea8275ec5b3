/*
 * Binds the view_start_ideal_transaction layout, rooted at a CoordinatorLayout, to typed fields.
 * The fields are an amount field, a currency label and two description texts, a bank selector row
 * with its texts, a continue button, a progress bar, a scroll view, a numeric keyboard and a costs
 * text. inflate builds the view tree and passes its root to bind. bind runs twelve id lookups in a
 * fixed order and also reuses the root as contentCoordinator. The first missing child ends bind
 * with a NullPointerException naming its id, so every field of a returned binding is non-null.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;
import app.quanonex.church.common.ui.NumericKeyboard;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewStartIdealTransactionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as contentCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BetterEditText amountTextField;

  /**
   * Not a separate view: bind fills it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final FloatingActionButton continueButton;

  @NonNull
  public final MaterialTextView currencyTextView;

  @NonNull
  public final MaterialTextView descriptionAfterAmountTextView;

  @NonNull
  public final MaterialTextView descriptionBeforeAmountTextView;

  /**
   * Typed as ConstraintLayout, not a button class. The view with this id must therefore be a
   * ConstraintLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout selectBankButton;

  @NonNull
  public final MaterialTextView selectBankTextView;

  @NonNull
  public final MaterialTextView selectedBankNameTextView;

  @NonNull
  public final ProgressBar startIdealTransactionActivityIndicator;

  @NonNull
  public final NestedScrollView startIdealTransactionNestedScrollView;

  @NonNull
  public final NumericKeyboard startIdealTransactionNumericKeyboard;

  @NonNull
  public final MaterialTextView transactionCostsTextView;

  /**
   * Private and called only from bind. Many parameters share the MaterialTextView type, so the
   * compiler cannot catch two swapped arguments; the call in bind must follow this order.
   */
  private ViewStartIdealTransactionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BetterEditText amountTextField, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull FloatingActionButton continueButton, @NonNull MaterialTextView currencyTextView,
      @NonNull MaterialTextView descriptionAfterAmountTextView,
      @NonNull MaterialTextView descriptionBeforeAmountTextView,
      @NonNull ConstraintLayout selectBankButton, @NonNull MaterialTextView selectBankTextView,
      @NonNull MaterialTextView selectedBankNameTextView,
      @NonNull ProgressBar startIdealTransactionActivityIndicator,
      @NonNull NestedScrollView startIdealTransactionNestedScrollView,
      @NonNull NumericKeyboard startIdealTransactionNumericKeyboard,
      @NonNull MaterialTextView transactionCostsTextView) {
    this.rootView = rootView;
    this.amountTextField = amountTextField;
    this.contentCoordinator = contentCoordinator;
    this.continueButton = continueButton;
    this.currencyTextView = currencyTextView;
    this.descriptionAfterAmountTextView = descriptionAfterAmountTextView;
    this.descriptionBeforeAmountTextView = descriptionBeforeAmountTextView;
    this.selectBankButton = selectBankButton;
    this.selectBankTextView = selectBankTextView;
    this.selectedBankNameTextView = selectedBankNameTextView;
    this.startIdealTransactionActivityIndicator = startIdealTransactionActivityIndicator;
    this.startIdealTransactionNestedScrollView = startIdealTransactionNestedScrollView;
    this.startIdealTransactionNumericKeyboard = startIdealTransactionNumericKeyboard;
    this.transactionCostsTextView = transactionCostsTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartIdealTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the root and supply layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStartIdealTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent; attaching happens explicitly below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_start_ideal_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStartIdealTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // amountTextField is checked before the root cast, so its absence is reported even when the
      // root has the wrong type.
      id = R.id.amountTextField;
      BetterEditText amountTextField = ViewBindings.findChildViewById(rootView, id);
      if (amountTextField == null) {
        break missingId;
      }

      // The cast falls between the first and second lookups. If amountTextField is found but the
      // root is not a CoordinatorLayout, this throws ClassCastException before any later child is
      // checked.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.continueButton;
      FloatingActionButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.currencyTextView;
      MaterialTextView currencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.descriptionAfterAmountTextView;
      MaterialTextView descriptionAfterAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAfterAmountTextView == null) {
        break missingId;
      }

      id = R.id.descriptionBeforeAmountTextView;
      MaterialTextView descriptionBeforeAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBeforeAmountTextView == null) {
        break missingId;
      }

      // findChildViewById returns its generic type, so the cast to ConstraintLayout happens at
      // this assignment.
      id = R.id.selectBankButton;
      ConstraintLayout selectBankButton = ViewBindings.findChildViewById(rootView, id);
      if (selectBankButton == null) {
        break missingId;
      }

      id = R.id.selectBankTextView;
      MaterialTextView selectBankTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectBankTextView == null) {
        break missingId;
      }

      id = R.id.selectedBankNameTextView;
      MaterialTextView selectedBankNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedBankNameTextView == null) {
        break missingId;
      }

      id = R.id.startIdealTransactionActivityIndicator;
      ProgressBar startIdealTransactionActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (startIdealTransactionActivityIndicator == null) {
        break missingId;
      }

      id = R.id.startIdealTransactionNestedScrollView;
      NestedScrollView startIdealTransactionNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (startIdealTransactionNestedScrollView == null) {
        break missingId;
      }

      // NumericKeyboard is a project view; it is found by id like the framework views.
      id = R.id.startIdealTransactionNumericKeyboard;
      NumericKeyboard startIdealTransactionNumericKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (startIdealTransactionNumericKeyboard == null) {
        break missingId;
      }

      id = R.id.transactionCostsTextView;
      MaterialTextView transactionCostsTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionCostsTextView == null) {
        break missingId;
      }

      // The root is passed both as rootView and, already cast, as contentCoordinator. The twelve
      // looked-up views follow in constructor order.
      return new ViewStartIdealTransactionBinding((CoordinatorLayout) rootView, amountTextField,
          contentCoordinator, continueButton, currencyTextView, descriptionAfterAmountTextView,
          descriptionBeforeAmountTextView, selectBankButton, selectBankTextView,
          selectedBankNameTextView, startIdealTransactionActivityIndicator,
          startIdealTransactionNestedScrollView, startIdealTransactionNumericKeyboard,
          transactionCostsTextView);
    }
    // For example, if only transactionCostsTextView is missing, the eleven earlier lookups pass,
    // id ends on its id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
