/*
 * Gives the profile-creation layout a holder of final fields for its required child views. Both
 * inflate overloads inflate the layout detached and pass the root to bind. Bind resolves all 11
 * children beneath that root in a fixed order, casts the root to CoordinatorLayout and calls the
 * private constructor. A missing id stops binding at that point and raises a NullPointerException
 * naming it, so no partly bound holder is returned.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind, directly or through inflate, is the only way to obtain an
 * instance.
 */
public final class ViewCreateProfileBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton chooseProfilePictureButton;

  @NonNull
  public final AppCompatImageView chooseProfilePictureImageView;

  @NonNull
  public final TextView chooseProfilePictureTextView;

  /**
   * This and createProfileProgressBar are both ProgressBars, so binding tells them apart only by
   * id; if the layout swapped their ids, binding would still succeed.
   */
  @NonNull
  public final ProgressBar createProfileActivityIndicator;

  @NonNull
  public final FloatingActionButton createProfileFinishButton;

  @NonNull
  public final TextView createProfileInfoTextView;

  @NonNull
  public final ProgressBar createProfileProgressBar;

  @NonNull
  public final TextField editProfileFirstNameTextField;

  @NonNull
  public final TextField editProfileLastNameTextField;

  @NonNull
  public final CardView profilePictureCardView;

  @NonNull
  public final ImageView profilePictureImageView;

  /**
   * Two TextFields, two TextViews and two ProgressBars share types, so a call with their arguments
   * reordered still compiles but stores each view in the wrong field.
   */
  private ViewCreateProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton chooseProfilePictureButton,
      @NonNull AppCompatImageView chooseProfilePictureImageView,
      @NonNull TextView chooseProfilePictureTextView,
      @NonNull ProgressBar createProfileActivityIndicator,
      @NonNull FloatingActionButton createProfileFinishButton,
      @NonNull TextView createProfileInfoTextView, @NonNull ProgressBar createProfileProgressBar,
      @NonNull TextField editProfileFirstNameTextField,
      @NonNull TextField editProfileLastNameTextField, @NonNull CardView profilePictureCardView,
      @NonNull ImageView profilePictureImageView) {
    this.rootView = rootView;
    this.chooseProfilePictureButton = chooseProfilePictureButton;
    this.chooseProfilePictureImageView = chooseProfilePictureImageView;
    this.chooseProfilePictureTextView = chooseProfilePictureTextView;
    this.createProfileActivityIndicator = createProfileActivityIndicator;
    this.createProfileFinishButton = createProfileFinishButton;
    this.createProfileInfoTextView = createProfileInfoTextView;
    this.createProfileProgressBar = createProfileProgressBar;
    this.editProfileFirstNameTextField = editProfileFirstNameTextField;
    this.editProfileLastNameTextField = editProfileLastNameTextField;
    this.profilePictureCardView = profilePictureCardView;
    this.profilePictureImageView = profilePictureImageView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is invoked on it directly.
   */
  @NonNull
  public static ViewCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.view_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a CoordinatorLayout root with all 11 ids beneath it, since findChildViewById skips
   * the root itself. The root cast happens only at the constructor call, so every lookup runs
   * first.
   */
  @NonNull
  public static ViewCreateProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chooseProfilePictureButton;
      // The result type comes from the variable, so a view with this id that is not an ImageButton
      // throws ClassCastException here rather than breaking out.
      ImageButton chooseProfilePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePictureButton == null) {
        break missingId;
      }

      id = R.id.chooseProfilePictureImageView;
      AppCompatImageView chooseProfilePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePictureImageView == null) {
        break missingId;
      }

      id = R.id.chooseProfilePictureTextView;
      TextView chooseProfilePictureTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePictureTextView == null) {
        break missingId;
      }

      id = R.id.createProfileActivityIndicator;
      ProgressBar createProfileActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (createProfileActivityIndicator == null) {
        break missingId;
      }

      id = R.id.createProfileFinishButton;
      FloatingActionButton createProfileFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (createProfileFinishButton == null) {
        break missingId;
      }

      id = R.id.createProfileInfoTextView;
      TextView createProfileInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (createProfileInfoTextView == null) {
        break missingId;
      }

      id = R.id.createProfileProgressBar;
      ProgressBar createProfileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (createProfileProgressBar == null) {
        break missingId;
      }

      id = R.id.editProfileFirstNameTextField;
      // If both name fields are absent, only editProfileFirstNameTextField is reported, because
      // the break happens before the last-name lookup runs.
      TextField editProfileFirstNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstNameTextField == null) {
        break missingId;
      }

      id = R.id.editProfileLastNameTextField;
      TextField editProfileLastNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLastNameTextField == null) {
        break missingId;
      }

      id = R.id.profilePictureCardView;
      CardView profilePictureCardView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureCardView == null) {
        break missingId;
      }

      id = R.id.profilePictureImageView;
      ImageView profilePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureImageView == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout passes every lookup above and fails only here, with
      // ClassCastException instead of the missing-view error.
      return new ViewCreateProfileBinding((CoordinatorLayout) rootView, chooseProfilePictureButton,
          chooseProfilePictureImageView, chooseProfilePictureTextView,
          createProfileActivityIndicator, createProfileFinishButton, createProfileInfoTextView,
          createProfileProgressBar, editProfileFirstNameTextField, editProfileLastNameTextField,
          profilePictureCardView, profilePictureImageView);
    }
    // Reached only via break; id still holds the failed lookup's id, which getResourceName expands
    // to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
