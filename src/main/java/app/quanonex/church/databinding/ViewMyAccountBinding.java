/*
 * Binds the view_my_account layout, whose root is a CoordinatorLayout. Five SingleLineItem rows
 * are looked up and cast directly. The view under myAccountBlockingActivityIndicator is instead
 * passed to ViewBlockingActivityIndicatorBinding.bind, and the resulting nested binding is stored.
 * inflate builds the layout and passes the root to bind, where a missing ID at any step aborts
 * with a NullPointerException naming it. The root CoordinatorLayout ends up stored twice, as the
 * private root and as the public contentCoordinator field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SingleLineItem;

import androidx.viewbinding.ViewBindings;

public final class ViewMyAccountBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SingleLineItem changePasswordItem;

  /**
   * Holds the same object as rootView, so anything done through it also affects the view returned
   * by getRoot.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final SingleLineItem deleteAccountItem;

  /**
   * A nested binding rather than a view. Its root is whatever view bind found under
   * myAccountBlockingActivityIndicator.
   */
  @NonNull
  public final ViewBlockingActivityIndicatorBinding myAccountBlockingActivityIndicator;

  @NonNull
  public final SingleLineItem signOutItem;

  @NonNull
  public final SingleLineItem termsAndConditionsItem;

  @NonNull
  public final SingleLineItem twoStepsVerificationSettingsItem;

  /**
   * Private; only bind calls it, and bind passes rootView for both the root and
   * contentCoordinator.
   */
  private ViewMyAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SingleLineItem changePasswordItem, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull SingleLineItem deleteAccountItem,
      @NonNull ViewBlockingActivityIndicatorBinding myAccountBlockingActivityIndicator,
      @NonNull SingleLineItem signOutItem, @NonNull SingleLineItem termsAndConditionsItem,
      @NonNull SingleLineItem twoStepsVerificationSettingsItem) {
    this.rootView = rootView;
    this.changePasswordItem = changePasswordItem;
    this.contentCoordinator = contentCoordinator;
    this.deleteAccountItem = deleteAccountItem;
    this.myAccountBlockingActivityIndicator = myAccountBlockingActivityIndicator;
    this.signOutItem = signOutItem;
    this.termsAndConditionsItem = termsAndConditionsItem;
    this.twoStepsVerificationSettingsItem = twoStepsVerificationSettingsItem;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root, which bind casts to
    // CoordinatorLayout. parent must be non-null if attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.view_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyAccountBinding bind(@NonNull View rootView) {
    // missingId will be updated with first view id not found from XML (if any)
    int missingId;

    // contentCoordinator has no lookup of its own, so bind checks six IDs: five rows plus the
    // indicator.
    missing_id: {
      SingleLineItem changePasswordItem;
      SingleLineItem deleteAccountItem;
      SingleLineItem signOutItem;
      SingleLineItem termsAndConditionsItem;
      SingleLineItem twoStepsVerificationSettingsItem;

      changePasswordItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, R.id.changePasswordItem);
      if (changePasswordItem == null) {
        missingId = R.id.changePasswordItem;
        break missing_id;
      }

      deleteAccountItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, R.id.deleteAccountItem);
      if (deleteAccountItem == null) {
        missingId = R.id.deleteAccountItem;
        break missing_id;
      }

      // Kept as a plain View with no cast, since it is only handed on to the nested binding.
      View myAccountBlockingActivityIndicator;
      myAccountBlockingActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.myAccountBlockingActivityIndicator);
      if (myAccountBlockingActivityIndicator == null) {
        missingId = R.id.myAccountBlockingActivityIndicator;
        break missing_id;
      }
      // Runs only after the null check above passes. It sits between the delete and sign-out
      // lookups, so the nested binding is created before signOutItem is checked.
      ViewBlockingActivityIndicatorBinding viewMyAccountBlockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(myAccountBlockingActivityIndicator);

      signOutItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, R.id.signOutItem);
      if (signOutItem == null) {
        missingId = R.id.signOutItem;
        break missing_id;
      }

      termsAndConditionsItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, R.id.termsAndConditionsItem);
      if (termsAndConditionsItem == null) {
        missingId = R.id.termsAndConditionsItem;
        break missing_id;
      }

      twoStepsVerificationSettingsItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, R.id.twoStepsVerificationSettingsItem);
      if (twoStepsVerificationSettingsItem == null) {
        missingId = R.id.twoStepsVerificationSettingsItem;
        break missing_id;
      }

      // The root view doubles as the content coordinator
      return new ViewMyAccountBinding((CoordinatorLayout) rootView, changePasswordItem,
          (CoordinatorLayout) rootView, deleteAccountItem, viewMyAccountBlockingActivityIndicator,
          signOutItem, termsAndConditionsItem, twoStepsVerificationSettingsItem);
    }
    // For example, with deleteAccountItem absent, changePasswordItem is found, the break leaves
    // missingId set to the deleteAccountItem ID, and the nested binding is never created.
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
