/*
 * Binds the view_enter_direct_debit_amount layout: it finds the amount entry views in a
 * coordinator root and hands them to callers as typed fields. These include an amount text field,
 * a numeric keyboard, currency and description texts, a continue button, a scroll view and the
 * texts and container for terms and totals. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and then call bind. bind looks up the fifteen
 * children in a fixed order and builds the binding only after every lookup succeeds. The first ID
 * it cannot find ends the search and is reported in a NullPointerException.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;
import app.quanonex.church.common.ui.NumericKeyboard;
import app.quanonex.church.common.ui.RoundedCornersView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewEnterDirectDebitAmountBinding implements ViewBinding {
  /**
   * Backs getRoot; bind fills it with the same view it puts into contentCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Is the layout root itself, not a looked-up child, so its presence is never checked.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final MaterialTextView currencyTextView;

  @NonNull
  public final MaterialTextView descriptionAfterAmountTextView;

  @NonNull
  public final MaterialTextView descriptionBeforeAmountTextView;

  /**
   * Like every field below, it must exist in the layout or bind throws before any binding is
   * created.
   */
  @NonNull
  public final RoundedCornersView enterDirectDebitAmountContainer;

  @NonNull
  public final FloatingActionButton enterDirectDebitAmountContinueButton;

  @NonNull
  public final AppCompatImageView enterDirectDebitAmountDottedImageView;

  @NonNull
  public final NestedScrollView enterDirectDebitAmountNestedScrollView;

  @NonNull
  public final MaterialTextView enterDirectDebitAmountNoEndDateTextView;

  @NonNull
  public final MaterialTextView enterDirectDebitAmountNumberOfTermsTextView;

  @NonNull
  public final NumericKeyboard enterDirectDebitAmountNumericKeyboard;

  @NonNull
  public final MaterialTextView enterDirectDebitAmountTermsTextView;

  @NonNull
  public final BetterEditText enterDirectDebitAmountTextField;

  @NonNull
  public final MaterialTextView enterDirectDebitAmountTotalAmountTextView;

  @NonNull
  public final MaterialTextView enterDirectDebitAmountTotalTextView;

  @NonNull
  public final ConstraintLayout enterDirectDebitAmountWithEndDateContainer;

  /**
   * Private, so every instance comes out of bind with all sixteen views non-null; adding a field
   * means adding a parameter, an assignment and a lookup in bind.
   */
  private ViewEnterDirectDebitAmountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull MaterialTextView currencyTextView,
      @NonNull MaterialTextView descriptionAfterAmountTextView,
      @NonNull MaterialTextView descriptionBeforeAmountTextView,
      @NonNull RoundedCornersView enterDirectDebitAmountContainer,
      @NonNull FloatingActionButton enterDirectDebitAmountContinueButton,
      @NonNull AppCompatImageView enterDirectDebitAmountDottedImageView,
      @NonNull NestedScrollView enterDirectDebitAmountNestedScrollView,
      @NonNull MaterialTextView enterDirectDebitAmountNoEndDateTextView,
      @NonNull MaterialTextView enterDirectDebitAmountNumberOfTermsTextView,
      @NonNull NumericKeyboard enterDirectDebitAmountNumericKeyboard,
      @NonNull MaterialTextView enterDirectDebitAmountTermsTextView,
      @NonNull BetterEditText enterDirectDebitAmountTextField,
      @NonNull MaterialTextView enterDirectDebitAmountTotalAmountTextView,
      @NonNull MaterialTextView enterDirectDebitAmountTotalTextView,
      @NonNull ConstraintLayout enterDirectDebitAmountWithEndDateContainer) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.currencyTextView = currencyTextView;
    this.descriptionAfterAmountTextView = descriptionAfterAmountTextView;
    this.descriptionBeforeAmountTextView = descriptionBeforeAmountTextView;
    this.enterDirectDebitAmountContainer = enterDirectDebitAmountContainer;
    this.enterDirectDebitAmountContinueButton = enterDirectDebitAmountContinueButton;
    this.enterDirectDebitAmountDottedImageView = enterDirectDebitAmountDottedImageView;
    this.enterDirectDebitAmountNestedScrollView = enterDirectDebitAmountNestedScrollView;
    this.enterDirectDebitAmountNoEndDateTextView = enterDirectDebitAmountNoEndDateTextView;
    this.enterDirectDebitAmountNumberOfTermsTextView = enterDirectDebitAmountNumberOfTermsTextView;
    this.enterDirectDebitAmountNumericKeyboard = enterDirectDebitAmountNumericKeyboard;
    this.enterDirectDebitAmountTermsTextView = enterDirectDebitAmountTermsTextView;
    this.enterDirectDebitAmountTextField = enterDirectDebitAmountTextField;
    this.enterDirectDebitAmountTotalAmountTextView = enterDirectDebitAmountTotalAmountTextView;
    this.enterDirectDebitAmountTotalTextView = enterDirectDebitAmountTotalTextView;
    this.enterDirectDebitAmountWithEndDateContainer = enterDirectDebitAmountWithEndDateContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterDirectDebitAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterDirectDebitAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it; attachToRoot is false, so the returned
    // view is the layout root, which bind needs to cast.
    View root = inflater.inflate(R.layout.view_enter_direct_debit_amount, parent, false);
    // Attaching happens here instead of through the inflater, so bind always receives the layout
    // root whether or not attaching was asked for.
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterDirectDebitAmountBinding bind(@NonNull View rootView) {
    // A root of any other class makes this cast throw a ClassCastException, so the layout's top
    // element must stay a CoordinatorLayout.
    CoordinatorLayout view = (CoordinatorLayout) rootView;
    int id;
    // Every lookup first writes its ID into id, so a break leaves id naming the view that was not
    // found; reaching the return means all fifteen were found.
    missingId: {
      id = R.id.currencyTextView;
      // findChildViewById looks through the views below rootView, not rootView itself, and the
      // result is cast to the declared type, so an ID on a view of another class gives a
      // ClassCastException.
      MaterialTextView currencyTextView = ViewBindings.findChildViewById(rootView, R.id.currencyTextView);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.descriptionAfterAmountTextView;
      MaterialTextView descriptionAfterAmountTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionAfterAmountTextView);
      if (descriptionAfterAmountTextView == null) {
        break missingId;
      }

      id = R.id.descriptionBeforeAmountTextView;
      MaterialTextView descriptionBeforeAmountTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionBeforeAmountTextView);
      if (descriptionBeforeAmountTextView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountContainer;
      RoundedCornersView enterDirectDebitAmountContainer = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountContainer);
      if (enterDirectDebitAmountContainer == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountContinueButton;
      FloatingActionButton enterDirectDebitAmountContinueButton = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountContinueButton);
      if (enterDirectDebitAmountContinueButton == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountDottedImageView;
      AppCompatImageView enterDirectDebitAmountDottedImageView = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountDottedImageView);
      if (enterDirectDebitAmountDottedImageView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountNestedScrollView;
      NestedScrollView enterDirectDebitAmountNestedScrollView = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountNestedScrollView);
      if (enterDirectDebitAmountNestedScrollView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountNoEndDateTextView;
      MaterialTextView enterDirectDebitAmountNoEndDateTextView = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountNoEndDateTextView);
      if (enterDirectDebitAmountNoEndDateTextView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountNumberOfTermsTextView;
      MaterialTextView enterDirectDebitAmountNumberOfTermsTextView = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountNumberOfTermsTextView);
      if (enterDirectDebitAmountNumberOfTermsTextView == null) {
        break missingId;
      }

      // The keyboard must be in the layout as a NumericKeyboard; the cast to that class applies
      // here as it does for BetterEditText and RoundedCornersView.
      id = R.id.enterDirectDebitAmountNumericKeyboard;
      NumericKeyboard enterDirectDebitAmountNumericKeyboard = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountNumericKeyboard);
      if (enterDirectDebitAmountNumericKeyboard == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountTermsTextView;
      MaterialTextView enterDirectDebitAmountTermsTextView = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountTermsTextView);
      if (enterDirectDebitAmountTermsTextView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountTextField;
      BetterEditText enterDirectDebitAmountTextField = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountTextField);
      if (enterDirectDebitAmountTextField == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountTotalAmountTextView;
      MaterialTextView enterDirectDebitAmountTotalAmountTextView = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountTotalAmountTextView);
      if (enterDirectDebitAmountTotalAmountTextView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountTotalTextView;
      MaterialTextView enterDirectDebitAmountTotalTextView = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountTotalTextView);
      if (enterDirectDebitAmountTotalTextView == null) {
        break missingId;
      }

      // The container is checked like every other child and must be present even when the layout
      // does not show it.
      id = R.id.enterDirectDebitAmountWithEndDateContainer;
      ConstraintLayout enterDirectDebitAmountWithEndDateContainer = ViewBindings.findChildViewById(rootView, R.id.enterDirectDebitAmountWithEndDateContainer);
      if (enterDirectDebitAmountWithEndDateContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor order; two views of the same class, such as two
      // MaterialTextViews, would go into the wrong fields if swapped, and the compiler would not
      // catch it.
      return new ViewEnterDirectDebitAmountBinding((CoordinatorLayout) rootView, view,
          currencyTextView, descriptionAfterAmountTextView, descriptionBeforeAmountTextView,
          enterDirectDebitAmountContainer, enterDirectDebitAmountContinueButton,
          enterDirectDebitAmountDottedImageView, enterDirectDebitAmountNestedScrollView,
          enterDirectDebitAmountNoEndDateTextView, enterDirectDebitAmountNumberOfTermsTextView,
          enterDirectDebitAmountNumericKeyboard, enterDirectDebitAmountTermsTextView,
          enterDirectDebitAmountTextField, enterDirectDebitAmountTotalAmountTextView,
          enterDirectDebitAmountTotalTextView, enterDirectDebitAmountWithEndDateContainer);
    }
    // Only one ID is reported even when several views are missing, namely the first in check
    // order; with currencyTextView and enterDirectDebitAmountTextField both absent, the message
    // names currencyTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name gives the message a readable form such as package:id/currencyTextView
    // rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
