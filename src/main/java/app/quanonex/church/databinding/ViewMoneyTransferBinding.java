/*
 * Binds the view_money_transfer layout, whose root is a CoordinatorLayout, to eight typed fields.
 * These cover a toolbar, a nested scroll view, two app-specific views from the moneytransfer
 * package, a next-step button, and an activity container with a progress bar and text. inflate
 * creates the layout and hands its root to bind. bind looks the children up one by one and either
 * returns a fully populated instance or throws on the first ID it cannot find. Callers reach the
 * top view only through getRoot, because the root field is private.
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

import app.quanonex.church.R;
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferFailedView;
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferReceiptView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewMoneyTransferBinding {
  /**
   * Private and exposed only via getRoot. It must be a CoordinatorLayout for the cast in bind to
   * succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout moneyTransferActivityContainer;

  @NonNull
  public final ProgressBar moneyTransferActivityIndicator;

  @NonNull
  public final MaterialTextView moneyTransferActivityTextView;

  /**
   * App-specific view class. bind casts to it directly, so the layout must declare this class or a
   * subclass under this ID.
   */
  @NonNull
  public final MoneyTransferFailedView moneyTransferFailedView;

  @NonNull
  public final MaterialButton moneyTransferNextStepButton;

  /**
   * Same rule as the failed view: the cast requires the element for this ID to be a
   * MoneyTransferReceiptView or a subclass.
   */
  @NonNull
  public final MoneyTransferReceiptView moneyTransferReceiptView;

  @NonNull
  public final NestedScrollView moneyTransferScrollView;

  /**
   * R.id.toolbar is cast here to MaterialToolbar, while ViewMyChurchBinding casts the same ID to
   * ConstraintLayout. Each binding depends on the element type in its own layout.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewMoneyTransferBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout moneyTransferActivityContainer,
      @NonNull ProgressBar moneyTransferActivityIndicator,
      @NonNull MaterialTextView moneyTransferActivityTextView,
      @NonNull MoneyTransferFailedView moneyTransferFailedView,
      @NonNull MaterialButton moneyTransferNextStepButton,
      @NonNull MoneyTransferReceiptView moneyTransferReceiptView,
      @NonNull NestedScrollView moneyTransferScrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.moneyTransferActivityContainer = moneyTransferActivityContainer;
    this.moneyTransferActivityIndicator = moneyTransferActivityIndicator;
    this.moneyTransferActivityTextView = moneyTransferActivityTextView;
    this.moneyTransferFailedView = moneyTransferFailedView;
    this.moneyTransferNextStepButton = moneyTransferNextStepButton;
    this.moneyTransferReceiptView = moneyTransferReceiptView;
    this.moneyTransferScrollView = moneyTransferScrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root itself, which bind's cast to
    // CoordinatorLayout needs. Attaching here with true would return the parent instead.
    View root = inflater.inflate(R.layout.view_money_transfer, parent, false);
    // With attachToParent true, parent must not be null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoneyTransferBinding bind(@NonNull View rootView) {
    // missingId will be updated with first view id not found from XML (if any)
    int missingId;

    // The eight lookups run in field order. break missing_id jumps straight to the throw after the
    // block, so no later view is looked up once an earlier one is missing.
    missing_id: {
      ConstraintLayout moneyTransferActivityContainer;
      ProgressBar moneyTransferActivityIndicator;
      MaterialTextView moneyTransferActivityTextView;
      MoneyTransferFailedView moneyTransferFailedView;
      MaterialButton moneyTransferNextStepButton;
      MoneyTransferReceiptView moneyTransferReceiptView;
      NestedScrollView moneyTransferScrollView;
      MaterialToolbar toolbar;

      // If the container ID is absent, missingId becomes that ID and the remaining seven lookups
      // are skipped.
      moneyTransferActivityContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.moneyTransferActivityContainer);
      if (moneyTransferActivityContainer == null) {
        missingId = R.id.moneyTransferActivityContainer;
        break missing_id;
      }

      moneyTransferActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.moneyTransferActivityIndicator);
      if (moneyTransferActivityIndicator == null) {
        missingId = R.id.moneyTransferActivityIndicator;
        break missing_id;
      }

      moneyTransferActivityTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.moneyTransferActivityTextView);
      if (moneyTransferActivityTextView == null) {
        missingId = R.id.moneyTransferActivityTextView;
        break missing_id;
      }

      moneyTransferFailedView = (MoneyTransferFailedView) ViewBindings.findChildViewById(rootView, R.id.moneyTransferFailedView);
      if (moneyTransferFailedView == null) {
        missingId = R.id.moneyTransferFailedView;
        break missing_id;
      }

      moneyTransferNextStepButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.moneyTransferNextStepButton);
      if (moneyTransferNextStepButton == null) {
        missingId = R.id.moneyTransferNextStepButton;
        break missing_id;
      }

      moneyTransferReceiptView = (MoneyTransferReceiptView) ViewBindings.findChildViewById(rootView, R.id.moneyTransferReceiptView);
      if (moneyTransferReceiptView == null) {
        missingId = R.id.moneyTransferReceiptView;
        break missing_id;
      }

      moneyTransferScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.moneyTransferScrollView);
      if (moneyTransferScrollView == null) {
        missingId = R.id.moneyTransferScrollView;
        break missing_id;
      }

      toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        missingId = R.id.toolbar;
        break missing_id;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not a CoordinatorLayout.
      return new ViewMoneyTransferBinding((CoordinatorLayout) rootView,
          moneyTransferActivityContainer, moneyTransferActivityIndicator,
          moneyTransferActivityTextView, moneyTransferFailedView, moneyTransferNextStepButton,
          moneyTransferReceiptView, moneyTransferScrollView, toolbar);
    }
    // For example, if only the toolbar is missing, the first seven lookups pass and the exception
    // message names the toolbar ID's full resource name.
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
