/*
 * Holds typed references to the views of the view_change_password layout, so callers need no id
 * lookups of their own. Both inflate overloads end in bind. bind finds each required child by id,
 * checks that it is present and builds a holder whose fields never change. A missing child stops
 * binding with a NullPointerException that names its resource id. The root CoordinatorLayout
 * serves as both rootView and contentCoordinator, and the toolbar child is wrapped in its own
 * ToolbarBinding.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

import androidx.viewbinding.ViewBindings;

public final class ViewChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so this is
   * never a separate view.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final TextField currentPasswordTextField;

  @NonNull
  public final TextField newPasswordTextField;

  @NonNull
  public final TextView passwordHintTextView;

  @NonNull
  public final TextField repeatNewPasswordTextField;

  /**
   * Nested binding built from the view with id toolbar; it gives access to that included layout's
   * own children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ViewChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull TextField currentPasswordTextField, @NonNull TextField newPasswordTextField,
      @NonNull TextView passwordHintTextView, @NonNull TextField repeatNewPasswordTextField,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.currentPasswordTextField = currentPasswordTextField;
    this.newPasswordTextField = newPasswordTextField;
    this.passwordHintTextView = passwordHintTextView;
    this.repeatNewPasswordTextField = repeatNewPasswordTextField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflate with true would return the parent instead of the
    // layout root; the parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.view_change_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any missing child is reported.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      // Lookups run in this fixed order, so if several views are missing only the first one is
      // reported.
      id = R.id.currentPasswordTextField;
      // findChildViewById searches below rootView, never rootView itself; a view with this id but
      // another class makes the cast throw ClassCastException.
      TextField currentPasswordTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.currentPasswordTextField);
      if (currentPasswordTextField == null) {
        break missingId;
      }

      id = R.id.newPasswordTextField;
      TextField newPasswordTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.newPasswordTextField);
      if (newPasswordTextField == null) {
        break missingId;
      }

      id = R.id.passwordHintTextView;
      TextView passwordHintTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.passwordHintTextView);
      if (passwordHintTextView == null) {
        break missingId;
      }

      id = R.id.repeatNewPasswordTextField;
      TextField repeatNewPasswordTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.repeatNewPasswordTextField);
      if (repeatNewPasswordTextField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed to ToolbarBinding.bind, which resolves the
      // included layout's inner views.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding__toolbar = ToolbarBinding.bind(toolbar);

      // rootView is cast again here; contentCoordinator came from the same cast, so both fields
      // hold one object.
      return new ViewChangePasswordBinding((CoordinatorLayout) rootView, contentCoordinator,
          currentPasswordTextField, newPasswordTextField, passwordHintTextView,
          repeatNewPasswordTextField, binding__toolbar);
    }
    // getResourceName turns the int id into a readable resource name, for example one ending in
    // id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
