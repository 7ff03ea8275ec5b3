/*
 * Binds the forgot PIN layout, R.layout.view_forgot_pin, to typed fields: a progress indicator, a
 * continue FloatingActionButton, two text views and a TextField. The root CoordinatorLayout is
 * stored twice, as rootView and as contentCoordinator, and both point to the same object. Both
 * inflate paths end in bind, which checks every child before the private constructor stores them.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ViewForgotPinBinding {
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by id. bind assigns the root itself here, so it is always the same view as
   * getRootLayout().
   */
  public final CoordinatorLayout contentCoordinator;

  public final ProgressBar forgotPinActivityIndicator;

  public final FloatingActionButton forgotPinContinueButton;

  public final TextView forgotPinDescriptionTextView;

  public final TextView forgotPinForgotPasswordTextView;

  public final TextField forgotPinPasswordTextField;

  private ViewForgotPinBinding(CoordinatorLayout rootView,
      CoordinatorLayout contentCoordinator,
      ProgressBar forgotPinActivityIndicator,
      FloatingActionButton forgotPinContinueButton,
      TextView forgotPinDescriptionTextView,
      TextView forgotPinForgotPasswordTextView,
      TextField forgotPinPasswordTextField) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.forgotPinActivityIndicator = forgotPinActivityIndicator;
    this.forgotPinContinueButton = forgotPinContinueButton;
    this.forgotPinDescriptionTextView = forgotPinDescriptionTextView;
    this.forgotPinForgotPasswordTextView = forgotPinForgotPasswordTextView;
    this.forgotPinPasswordTextField = forgotPinPasswordTextField;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static ViewForgotPinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view the layout root rather than the
   * parent. The root is then added only when attachToParent is true, which needs a non-null
   * parent.
   */
  public static ViewForgotPinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_forgot_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  public static ViewForgotPinBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when it is missing
    int id;
    missingId: {
      // Taken from the root before any lookup, so no id is set for it and it cannot trigger the
      // missing view error. A root that is not a CoordinatorLayout throws ClassCastException here
      // instead.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.forgotPinActivityIndicator;
      ProgressBar forgotPinActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.forgotPinActivityIndicator);
      if (forgotPinActivityIndicator == null) {
        break missingId;
      }

      // Lookups run in field order. If the indicator exists but the continue button does not, id
      // is R.id.forgotPinContinueButton when the break happens, and the exception names that view.
      id = R.id.forgotPinContinueButton;
      FloatingActionButton forgotPinContinueButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.forgotPinContinueButton);
      if (forgotPinContinueButton == null) {
        break missingId;
      }

      id = R.id.forgotPinDescriptionTextView;
      TextView forgotPinDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.forgotPinDescriptionTextView);
      if (forgotPinDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.forgotPinForgotPasswordTextView;
      TextView forgotPinForgotPasswordTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.forgotPinForgotPasswordTextView);
      if (forgotPinForgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.forgotPinPasswordTextField;
      TextField forgotPinPasswordTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.forgotPinPasswordTextField);
      if (forgotPinPasswordTextField == null) {
        break missingId;
      }

      return new ViewForgotPinBinding((CoordinatorLayout) rootView, contentCoordinator,
          forgotPinActivityIndicator, forgotPinContinueButton, forgotPinDescriptionTextView,
          forgotPinForgotPasswordTextView, forgotPinPasswordTextField);
    }
    // Only reached through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
