/*
 * Exposes the views of the view_choose_password layout: a CoordinatorLayout root with password and
 * repeat fields, a confirmation code area with its own title, hint and outlined field, two
 * separate ProgressBars and a floating continue button. inflate creates the view tree and
 * delegates to bind, which resolves ten children by id in a fixed order and assembles the holder.
 * Binding is all or nothing: the first absent child stops it with a NullPointerException naming
 * that id, so no partly filled instance is returned. The fields are final and set once by the
 * private constructor.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.OutlinedTextField;
import app.quanonex.church.common.ui.TextField;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ViewChoosePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * One of two ProgressBar fields; it and progressBar come from different ids, so each can be
   * shown or hidden on its own.
   */
  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final TextView choosePasswordConfirmationCodeHintTextView;

  @NonNull
  public final TextView choosePasswordConfirmationCodeTitleTextView;

  @NonNull
  public final TextView choosePasswordHintTextView;

  /**
   * Found by its own id; its children, such as confirmationCodeTextField, are still looked up from
   * rootView, not from this container.
   */
  @NonNull
  public final ConstraintLayout confirmationCodeContainer;

  /**
   * Typed as OutlinedTextField while the two password inputs use TextField; the cast in bind must
   * match the class declared in the layout.
   */
  @NonNull
  public final OutlinedTextField confirmationCodeTextField;

  @NonNull
  public final FloatingActionButton continueButton;

  @NonNull
  public final TextField passwordTextField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextField repeatPasswordTextField;

  /**
   * Private; bind is the only caller and passes only references it has checked for null.
   */
  private ViewChoosePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator,
      @NonNull TextView choosePasswordConfirmationCodeHintTextView,
      @NonNull TextView choosePasswordConfirmationCodeTitleTextView,
      @NonNull TextView choosePasswordHintTextView,
      @NonNull ConstraintLayout confirmationCodeContainer,
      @NonNull OutlinedTextField confirmationCodeTextField,
      @NonNull FloatingActionButton continueButton, @NonNull TextField passwordTextField,
      @NonNull ProgressBar progressBar, @NonNull TextField repeatPasswordTextField) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.choosePasswordConfirmationCodeHintTextView = choosePasswordConfirmationCodeHintTextView;
    this.choosePasswordConfirmationCodeTitleTextView = choosePasswordConfirmationCodeTitleTextView;
    this.choosePasswordHintTextView = choosePasswordHintTextView;
    this.confirmationCodeContainer = confirmationCodeContainer;
    this.confirmationCodeTextField = confirmationCodeTextField;
    this.continueButton = continueButton;
    this.passwordTextField = passwordTextField;
    this.progressBar = progressBar;
    this.repeatPasswordTextField = repeatPasswordTextField;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewChoosePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoosePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only drives layout params here; attaching is done afterwards so that
    // bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_choose_password, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoosePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // Ten lookups follow in field order; when several views are missing, the earliest in this
      // sequence is the one reported, so activityIndicator is reported before progressBar.
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.activityIndicator);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.choosePasswordConfirmationCodeHintTextView;
      TextView choosePasswordConfirmationCodeHintTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.choosePasswordConfirmationCodeHintTextView);
      if (choosePasswordConfirmationCodeHintTextView == null) {
        break missingId;
      }

      id = R.id.choosePasswordConfirmationCodeTitleTextView;
      TextView choosePasswordConfirmationCodeTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.choosePasswordConfirmationCodeTitleTextView);
      if (choosePasswordConfirmationCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.choosePasswordHintTextView;
      TextView choosePasswordHintTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.choosePasswordHintTextView);
      if (choosePasswordHintTextView == null) {
        break missingId;
      }

      id = R.id.confirmationCodeContainer;
      ConstraintLayout confirmationCodeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.confirmationCodeContainer);
      if (confirmationCodeContainer == null) {
        break missingId;
      }

      id = R.id.confirmationCodeTextField;
      OutlinedTextField confirmationCodeTextField = (OutlinedTextField) ViewBindings.findChildViewById(rootView, R.id.confirmationCodeTextField);
      if (confirmationCodeTextField == null) {
        break missingId;
      }

      id = R.id.continueButton;
      // Cast to the Material FloatingActionButton; a view of another class under this id throws
      // ClassCastException, not the missing-view error.
      FloatingActionButton continueButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.passwordTextField;
      TextField passwordTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.passwordTextField);
      if (passwordTextField == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeatPasswordTextField;
      TextField repeatPasswordTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.repeatPasswordTextField);
      if (repeatPasswordTextField == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is cast to CoordinatorLayout only
      // now, so an unexpected root type shows up after the child checks.
      return new ViewChoosePasswordBinding((CoordinatorLayout) rootView, activityIndicator,
          choosePasswordConfirmationCodeHintTextView, choosePasswordConfirmationCodeTitleTextView,
          choosePasswordHintTextView, confirmationCodeContainer, confirmationCodeTextField,
          continueButton, passwordTextField, progressBar, repeatPasswordTextField);
    }
    // id still holds the value assigned just before the failing lookup; getResourceName turns it
    // into a name ending in, for example, id/repeatPasswordTextField when only that field is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
