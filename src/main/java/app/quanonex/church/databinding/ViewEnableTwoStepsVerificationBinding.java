/*
 * Binds the view_enable_two_steps_verification layout and gives typed access to its coordinator
 * root, two TextField inputs and two text views. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind checks for the four children one
 * by one and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewEnableTwoStepsVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same view as contentCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Comes from the root itself and not from a child lookup, so it is never missing.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final TextField enableTwoStepsVerificationCountryCodeTextField;

  @NonNull
  public final MaterialTextView enableTwoStepsVerificationInfoTextView;

  @NonNull
  public final TextField enableTwoStepsVerificationPhoneNumberTextField;

  @NonNull
  public final MaterialTextView enableTwoStepsVerificationPlusTextView;

  /**
   * Reached only from bind, once every child lookup has returned a view.
   */
  private ViewEnableTwoStepsVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull TextField enableTwoStepsVerificationCountryCodeTextField,
      @NonNull MaterialTextView enableTwoStepsVerificationInfoTextView,
      @NonNull TextField enableTwoStepsVerificationPhoneNumberTextField,
      @NonNull MaterialTextView enableTwoStepsVerificationPlusTextView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.enableTwoStepsVerificationCountryCodeTextField = enableTwoStepsVerificationCountryCodeTextField;
    this.enableTwoStepsVerificationInfoTextView = enableTwoStepsVerificationInfoTextView;
    this.enableTwoStepsVerificationPhoneNumberTextField = enableTwoStepsVerificationPhoneNumberTextField;
    this.enableTwoStepsVerificationPlusTextView = enableTwoStepsVerificationPlusTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnableTwoStepsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnableTwoStepsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; the parent, if given, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.view_enable_two_steps_verification, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnableTwoStepsVerificationBinding bind(@NonNull View rootView) {
    // Fails with a ClassCastException if the layout root is not a CoordinatorLayout.
    CoordinatorLayout view = (CoordinatorLayout) rootView;
    int id;
    // Each step stores its ID in id before the lookup, so a break carries the first missing ID to
    // the code after the block.
    missingId: {
      id = R.id.enableTwoStepsVerificationCountryCodeTextField;
      // The lookup searches below rootView only; a match of the wrong class fails the implicit
      // cast rather than counting as missing.
      TextField enableTwoStepsVerificationCountryCodeTextField = ViewBindings.findChildViewById(rootView, R.id.enableTwoStepsVerificationCountryCodeTextField);
      if (enableTwoStepsVerificationCountryCodeTextField == null) {
        break missingId;
      }

      id = R.id.enableTwoStepsVerificationInfoTextView;
      MaterialTextView enableTwoStepsVerificationInfoTextView = ViewBindings.findChildViewById(rootView, R.id.enableTwoStepsVerificationInfoTextView);
      if (enableTwoStepsVerificationInfoTextView == null) {
        break missingId;
      }

      id = R.id.enableTwoStepsVerificationPhoneNumberTextField;
      TextField enableTwoStepsVerificationPhoneNumberTextField = ViewBindings.findChildViewById(rootView, R.id.enableTwoStepsVerificationPhoneNumberTextField);
      if (enableTwoStepsVerificationPhoneNumberTextField == null) {
        break missingId;
      }

      id = R.id.enableTwoStepsVerificationPlusTextView;
      MaterialTextView enableTwoStepsVerificationPlusTextView = ViewBindings.findChildViewById(rootView, R.id.enableTwoStepsVerificationPlusTextView);
      if (enableTwoStepsVerificationPlusTextView == null) {
        break missingId;
      }

      // The same root fills both the private root and contentCoordinator.
      return new ViewEnableTwoStepsVerificationBinding((CoordinatorLayout) rootView, view,
          enableTwoStepsVerificationCountryCodeTextField, enableTwoStepsVerificationInfoTextView,
          enableTwoStepsVerificationPhoneNumberTextField, enableTwoStepsVerificationPlusTextView);
    }
    // If the country code field and the plus text view are both absent, the country code ID is
    // reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
