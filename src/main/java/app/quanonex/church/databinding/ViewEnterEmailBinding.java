/*
 * Binds the view_enter_email layout and exposes its coordinator root plus the email input, two
 * text views, a progress indicator, a continue button and a scroll view as typed fields. The
 * inflate overloads inflate the layout, attach it only when asked and pass the root to bind. bind
 * finds the six children in declared order and returns a binding only when all exist. It throws a
 * NullPointerException naming the first missing ID otherwise.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ViewEnterEmailBinding implements ViewBinding {
  /**
   * The view getRoot returns; it is the same object as contentCoordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final TextView emailAttentionTextView;

  @NonNull
  public final TextView emailHintTextView;

  @NonNull
  public final TextField emailTextField;

  @NonNull
  public final ProgressBar enterEmailActivityIndicator;

  @NonNull
  public final FloatingActionButton enterEmailContinueButton;

  @NonNull
  public final BetterNestedScrollView enterEmailNestedScrollView;

  /**
   * Only bind calls this, after checking every view, which keeps all fields non-null.
   */
  private ViewEnterEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull TextView emailAttentionTextView,
      @NonNull TextView emailHintTextView, @NonNull TextField emailTextField,
      @NonNull ProgressBar enterEmailActivityIndicator,
      @NonNull FloatingActionButton enterEmailContinueButton,
      @NonNull BetterNestedScrollView enterEmailNestedScrollView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.emailAttentionTextView = emailAttentionTextView;
    this.emailHintTextView = emailHintTextView;
    this.emailTextField = emailTextField;
    this.enterEmailActivityIndicator = enterEmailActivityIndicator;
    this.enterEmailContinueButton = enterEmailContinueButton;
    this.enterEmailNestedScrollView = enterEmailNestedScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root even when a parent is given; the
    // parent only informs the layout params.
    View root = inflater.inflate(R.layout.view_enter_email, parent, false);
    if (attachToParent) {
      // With a null parent this throws a NullPointerException, so attaching needs a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterEmailBinding bind(@NonNull View rootView) {
    // Throws a ClassCastException if the layout root is not a CoordinatorLayout.
    CoordinatorLayout view = (CoordinatorLayout) rootView;
    int id;
    // id tracks the view being looked up, so after a break it names the first one missing.
    missingId: {
      id = R.id.emailAttentionTextView;
      TextView emailAttentionTextView = ViewBindings.findChildViewById(rootView, R.id.emailAttentionTextView);
      if (emailAttentionTextView == null) {
        break missingId;
      }

      id = R.id.emailHintTextView;
      TextView emailHintTextView = ViewBindings.findChildViewById(rootView, R.id.emailHintTextView);
      if (emailHintTextView == null) {
        break missingId;
      }

      // The email input must be a TextField; a view of another class under this ID fails the cast
      // instead of being reported missing.
      id = R.id.emailTextField;
      TextField emailTextField = ViewBindings.findChildViewById(rootView, R.id.emailTextField);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.enterEmailActivityIndicator;
      ProgressBar enterEmailActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.enterEmailActivityIndicator);
      if (enterEmailActivityIndicator == null) {
        break missingId;
      }

      id = R.id.enterEmailContinueButton;
      FloatingActionButton enterEmailContinueButton = ViewBindings.findChildViewById(rootView, R.id.enterEmailContinueButton);
      if (enterEmailContinueButton == null) {
        break missingId;
      }

      id = R.id.enterEmailNestedScrollView;
      BetterNestedScrollView enterEmailNestedScrollView = ViewBindings.findChildViewById(rootView, R.id.enterEmailNestedScrollView);
      if (enterEmailNestedScrollView == null) {
        break missingId;
      }

      // The root is passed for both the private root and contentCoordinator.
      return new ViewEnterEmailBinding((CoordinatorLayout) rootView, view, emailAttentionTextView,
          emailHintTextView, emailTextField, enterEmailActivityIndicator, enterEmailContinueButton,
          enterEmailNestedScrollView);
    }
    // With emailHintTextView and enterEmailNestedScrollView both missing, the message names
    // emailHintTextView, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
