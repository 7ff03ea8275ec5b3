/*
 * Wraps the view_confirm_account layout: a CoordinatorLayout root with an info text, two further
 * texts, a button and a ProgressBar. Callers get an instance from either inflate overload, or from
 * bind on a root that is already inflated. bind resolves the five children by id in order and
 * stops at the first absent one with a NullPointerException naming it; otherwise it hands all
 * references to the private constructor. The resulting holder's fields never change, and getRoot
 * returns the same root that was bound.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class ViewConfirmAccountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; this binding does not also publish the root as a content field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView confirmAccountInfoTextView;

  @NonNull
  public final TextView confirmAccountNothingReceivedTextView;

  /**
   * Declared as the platform Button, so any Button subclass used in the layout passes the cast in
   * bind.
   */
  @NonNull
  public final Button confirmAccountOpenMyInboxButton;

  @NonNull
  public final ProgressBar confirmAccountProgressBar;

  @NonNull
  public final TextView confirmAccountWrongEmailTextView;

  /**
   * Private, so instances exist only after bind has verified that all five views were found.
   */
  private ViewConfirmAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView confirmAccountInfoTextView,
      @NonNull TextView confirmAccountNothingReceivedTextView,
      @NonNull Button confirmAccountOpenMyInboxButton,
      @NonNull ProgressBar confirmAccountProgressBar,
      @NonNull TextView confirmAccountWrongEmailTextView) {
    this.rootView = rootView;
    this.confirmAccountInfoTextView = confirmAccountInfoTextView;
    this.confirmAccountNothingReceivedTextView = confirmAccountNothingReceivedTextView;
    this.confirmAccountOpenMyInboxButton = confirmAccountOpenMyInboxButton;
    this.confirmAccountProgressBar = confirmAccountProgressBar;
    this.confirmAccountWrongEmailTextView = confirmAccountWrongEmailTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params; adding it to a parent is the caller's
    // job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root even when a parent is given,
    // because bind must see the root, not the parent.
    View root = inflater.inflate(R.layout.view_confirm_account, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent; a null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmAccountBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // Search order is info, nothing-received, open-inbox button, progress bar, wrong-email; only
      // the first missing one is reported.
      id = R.id.confirmAccountInfoTextView;
      // findChildViewById searches the root's descendants, never the root itself, and returns null
      // when no view has the id.
      TextView confirmAccountInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmAccountInfoTextView);
      if (confirmAccountInfoTextView == null) {
        break missingId;
      }

      id = R.id.confirmAccountNothingReceivedTextView;
      TextView confirmAccountNothingReceivedTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmAccountNothingReceivedTextView);
      if (confirmAccountNothingReceivedTextView == null) {
        break missingId;
      }

      id = R.id.confirmAccountOpenMyInboxButton;
      Button confirmAccountOpenMyInboxButton = (Button) ViewBindings.findChildViewById(rootView, R.id.confirmAccountOpenMyInboxButton);
      if (confirmAccountOpenMyInboxButton == null) {
        break missingId;
      }

      id = R.id.confirmAccountProgressBar;
      ProgressBar confirmAccountProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.confirmAccountProgressBar);
      if (confirmAccountProgressBar == null) {
        break missingId;
      }

      id = R.id.confirmAccountWrongEmailTextView;
      TextView confirmAccountWrongEmailTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmAccountWrongEmailTextView);
      if (confirmAccountWrongEmailTextView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every child lookup has succeeded.
      return new ViewConfirmAccountBinding((CoordinatorLayout) rootView,
          confirmAccountInfoTextView, confirmAccountNothingReceivedTextView,
          confirmAccountOpenMyInboxButton, confirmAccountProgressBar,
          confirmAccountWrongEmailTextView);
    }
    // Runs only after a break; for a missing progress bar the message ends in
    // id/confirmAccountProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
