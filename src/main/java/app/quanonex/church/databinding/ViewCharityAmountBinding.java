/*
 * Gives typed access to the views of the view_charity_amount layout: an amount field, a numeric
 * keyboard, a confirm button, and currency and description texts inside a scroll view. Callers get
 * an instance from either inflate overload, or wrap an existing root with bind. Both paths run the
 * same presence check on each of the seven looked-up children and return a holder whose fields
 * never change. A missing child stops binding with a NullPointerException that carries that view's
 * resource name. The root CoordinatorLayout is exposed twice, through getRoot() and as
 * contentCoordinator.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;
import app.quanonex.church.common.ui.NumericKeyboard;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewCharityAmountBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the same instance is also published as
   * contentCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BetterEditText amountTextField;

  @NonNull
  public final NestedScrollView charityAmountNestedScrollView;

  @NonNull
  public final NumericKeyboard charityAmountNumericKeyboard;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Not looked up by id: bind assigns the cast root here, so this is the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final MaterialTextView currencyTextView;

  @NonNull
  public final MaterialTextView descriptionAfterAmountTextView;

  @NonNull
  public final MaterialTextView descriptionBeforeAmountTextView;

  private ViewCharityAmountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BetterEditText amountTextField,
      @NonNull NestedScrollView charityAmountNestedScrollView,
      @NonNull NumericKeyboard charityAmountNumericKeyboard,
      @NonNull MaterialButton confirmButton,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull MaterialTextView currencyTextView,
      @NonNull MaterialTextView descriptionAfterAmountTextView,
      @NonNull MaterialTextView descriptionBeforeAmountTextView) {
    this.rootView = rootView;
    this.amountTextField = amountTextField;
    this.charityAmountNestedScrollView = charityAmountNestedScrollView;
    this.charityAmountNumericKeyboard = charityAmountNumericKeyboard;
    this.confirmButton = confirmButton;
    this.contentCoordinator = contentCoordinator;
    this.currencyTextView = currencyTextView;
    this.descriptionAfterAmountTextView = descriptionAfterAmountTextView;
    this.descriptionBeforeAmountTextView = descriptionBeforeAmountTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Use this when the caller will add the view itself; with no parent, the layout_* attributes on
   * the root element get no layout params from a container.
   */
  @NonNull
  public static ViewCharityAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCharityAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params for that parent
    // without adding it. Adding it below keeps root pointing at the inflated view, which bind
    // needs, since inflate with true would return the parent.
    View root = inflater.inflate(R.layout.view_charity_amount, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCharityAmountBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // The first missing child ends the search, so a layout that lacks both amountTextField and
      // confirmButton reports only amountTextField.
      id = R.id.amountTextField;
      BetterEditText amountTextField = (BetterEditText) ViewBindings.findChildViewById(rootView, R.id.amountTextField);
      if (amountTextField == null) {
        break missingId;
      }

      id = R.id.charityAmountNestedScrollView;
      // Each result is cast to the expected widget class; a view with the right id but a different
      // class throws ClassCastException instead of the missing-view error.
      NestedScrollView charityAmountNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.charityAmountNestedScrollView);
      if (charityAmountNestedScrollView == null) {
        break missingId;
      }

      id = R.id.charityAmountNumericKeyboard;
      NumericKeyboard charityAmountNumericKeyboard = (NumericKeyboard) ViewBindings.findChildViewById(rootView, R.id.charityAmountNumericKeyboard);
      if (charityAmountNumericKeyboard == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.confirmButton);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast here, after four children were found; a root of another type fails only
      // at this point, so a missing earlier child is reported first.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.currencyTextView;
      MaterialTextView currencyTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.currencyTextView);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.descriptionAfterAmountTextView;
      MaterialTextView descriptionAfterAmountTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.descriptionAfterAmountTextView);
      if (descriptionAfterAmountTextView == null) {
        break missingId;
      }

      id = R.id.descriptionBeforeAmountTextView;
      MaterialTextView descriptionBeforeAmountTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.descriptionBeforeAmountTextView);
      if (descriptionBeforeAmountTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ViewCharityAmountBinding((CoordinatorLayout) rootView, amountTextField,
          charityAmountNestedScrollView, charityAmountNumericKeyboard, confirmButton,
          contentCoordinator, currencyTextView, descriptionAfterAmountTextView,
          descriptionBeforeAmountTextView);
    }
    // Runs only after a break. id still holds the value set just before the failing lookup, for
    // example R.id.currencyTextView when that view is absent, which getResourceName renders as a
    // name ending in id/currencyTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
