/*
 * Binds the forgot password email screen, built from R.layout.view_forgot_password_email, to three
 * MaterialTextViews and an inbox button. These are held as final fields next to the root
 * CoordinatorLayout. Callers either inflate here or hand an existing root to bind; either way bind
 * does the lookups, and the private constructor only stores what bind found.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewForgotPasswordEmailBinding {
  private final CoordinatorLayout rootView;

  public final MaterialTextView forgotPasswordEmailCodeReceivedTextView;

  public final MaterialTextView forgotPasswordEmailInfoTextView;

  public final MaterialTextView forgotPasswordEmailNothingReceivedTextView;

  public final Button forgotPasswordEmailOpenMyInboxButton;

  private ViewForgotPasswordEmailBinding(CoordinatorLayout rootView,
      MaterialTextView forgotPasswordEmailCodeReceivedTextView,
      MaterialTextView forgotPasswordEmailInfoTextView,
      MaterialTextView forgotPasswordEmailNothingReceivedTextView,
      Button forgotPasswordEmailOpenMyInboxButton) {
    this.rootView = rootView;
    this.forgotPasswordEmailCodeReceivedTextView = forgotPasswordEmailCodeReceivedTextView;
    this.forgotPasswordEmailInfoTextView = forgotPasswordEmailInfoTextView;
    this.forgotPasswordEmailNothingReceivedTextView = forgotPasswordEmailNothingReceivedTextView;
    this.forgotPasswordEmailOpenMyInboxButton = forgotPasswordEmailOpenMyInboxButton;
  }

  /**
   * Same object as getRootLayout, widened to View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached.
   */
  public static ViewForgotPasswordEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflating rather than by the inflater, so bind always
   * receives the layout root and not the parent. When attachToParent is true, a null parent makes
   * addView throw.
   */
  public static ViewForgotPasswordEmailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_forgot_password_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  /**
   * Each lookup searches the views under rootView for one id. A hit is cast to its declared widget
   * type, so a view of another class under that id throws ClassCastException.
   */
  public static ViewForgotPasswordEmailBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when it is missing
    int id;
    // Any of the four null checks breaks here and skips the return. Suppose the code text view and
    // info text view are found but the nothing-received text view is missing. Then id ends as
    // R.id.forgotPasswordEmailNothingReceivedTextView, the exception names it, and the views
    // already found are dropped.
    missingId: {
      id = R.id.forgotPasswordEmailCodeReceivedTextView;
      MaterialTextView forgotPasswordEmailCodeReceivedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.forgotPasswordEmailCodeReceivedTextView);
      if (forgotPasswordEmailCodeReceivedTextView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmailInfoTextView;
      MaterialTextView forgotPasswordEmailInfoTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.forgotPasswordEmailInfoTextView);
      if (forgotPasswordEmailInfoTextView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmailNothingReceivedTextView;
      MaterialTextView forgotPasswordEmailNothingReceivedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.forgotPasswordEmailNothingReceivedTextView);
      if (forgotPasswordEmailNothingReceivedTextView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmailOpenMyInboxButton;
      Button forgotPasswordEmailOpenMyInboxButton = (Button) ViewBindings.findChildViewById(rootView, R.id.forgotPasswordEmailOpenMyInboxButton);
      if (forgotPasswordEmailOpenMyInboxButton == null) {
        break missingId;
      }

      return new ViewForgotPasswordEmailBinding((CoordinatorLayout) rootView,
          forgotPasswordEmailCodeReceivedTextView, forgotPasswordEmailInfoTextView,
          forgotPasswordEmailNothingReceivedTextView, forgotPasswordEmailOpenMyInboxButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
