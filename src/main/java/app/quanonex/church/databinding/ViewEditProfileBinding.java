/*
 * Binds the edit-profile form. Its CoordinatorLayout root holds a profile picture area, a nested
 * scroll view, and text fields for name, about, birthday, contact and address details. It also
 * holds two section titles, a hide-email setting and a functions container. bind resolves each
 * child by id in field order and builds the holder only if all are found, otherwise reporting the
 * first missing id; the inflate overloads inflate view_edit_profile and then call bind.
 * contentCoordinator and getRoot return the same root object, and nothing changes after
 * construction.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SettingView;
import app.quanonex.church.common.ui.TextField;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import androidx.viewbinding.ViewBindings;

public final class ViewEditProfileBinding {
  /**
   * Private and exposed only through getRoot, typed as CoordinatorLayout because bind casts the
   * bound root to that class.
   */
  private final CoordinatorLayout rootView;

  /**
   * Resolved separately from profilePictureImageView and chooseProfilePictureImageView; each of
   * the three must exist in the layout or bind fails.
   */
  public final ImageButton changeGroupPictureButton;

  public final AppCompatImageView chooseProfilePictureImageView;

  /**
   * Refers to the root itself rather than a child, so it is never looked up.
   */
  public final CoordinatorLayout contentCoordinator;

  /**
   * TextField is the app's own type; bind only casts to it, so the layout element with this id
   * must be a TextField or a subclass.
   */
  public final TextField editProfileAboutTextField;

  /**
   * This and editProfileContactInfoTitleTextView are plain TextViews, unlike the TextField inputs
   * around them, so a layout change that swaps their type breaks the cast in bind.
   */
  public final TextView editProfileAddressInfoTitleTextView;

  public final TextField editProfileBirthdayTextField;

  public final TextField editProfileCityTextField;

  public final TextView editProfileContactInfoTitleTextView;

  public final TextField editProfileEmailAddressTextField;

  public final TextField editProfileFirstNameTextField;

  public final LinearLayout editProfileFunctionsContainer;

  /**
   * Cast to SettingView in bind, so the element with this id must be of that class.
   */
  public final SettingView editProfileHideEmailSettingView;

  public final TextField editProfileLastNameTextField;

  public final TextField editProfileMobilePhoneNumberTextField;

  public final TextField editProfilePhoneNumberTextField;

  public final TextField editProfileStreetTextField;

  public final TextField editProfileZipCodeTextField;

  /**
   * Held as BetterNestedScrollView, so the layout must use that class and not a plain
   * NestedScrollView, or the cast fails.
   */
  public final BetterNestedScrollView nestedScrollView;

  public final ConstraintLayout profilePictureContainer;

  public final ImageView profilePictureImageView;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument.
   */
  private ViewEditProfileBinding(final CoordinatorLayout rootView,
      final ImageButton changeGroupPictureButton,
      final AppCompatImageView chooseProfilePictureImageView,
      final CoordinatorLayout contentCoordinator, final TextField editProfileAboutTextField,
      final TextView editProfileAddressInfoTitleTextView,
      final TextField editProfileBirthdayTextField, final TextField editProfileCityTextField,
      final TextView editProfileContactInfoTitleTextView,
      final TextField editProfileEmailAddressTextField,
      final TextField editProfileFirstNameTextField,
      final LinearLayout editProfileFunctionsContainer,
      final SettingView editProfileHideEmailSettingView,
      final TextField editProfileLastNameTextField,
      final TextField editProfileMobilePhoneNumberTextField,
      final TextField editProfilePhoneNumberTextField,
      final TextField editProfileStreetTextField,
      final TextField editProfileZipCodeTextField,
      final BetterNestedScrollView nestedScrollView,
      final ConstraintLayout profilePictureContainer, final ImageView profilePictureImageView) {
    this.rootView = rootView;
    this.changeGroupPictureButton = changeGroupPictureButton;
    this.chooseProfilePictureImageView = chooseProfilePictureImageView;
    this.contentCoordinator = contentCoordinator;
    this.editProfileAboutTextField = editProfileAboutTextField;
    this.editProfileAddressInfoTitleTextView = editProfileAddressInfoTitleTextView;
    this.editProfileBirthdayTextField = editProfileBirthdayTextField;
    this.editProfileCityTextField = editProfileCityTextField;
    this.editProfileContactInfoTitleTextView = editProfileContactInfoTitleTextView;
    this.editProfileEmailAddressTextField = editProfileEmailAddressTextField;
    this.editProfileFirstNameTextField = editProfileFirstNameTextField;
    this.editProfileFunctionsContainer = editProfileFunctionsContainer;
    this.editProfileHideEmailSettingView = editProfileHideEmailSettingView;
    this.editProfileLastNameTextField = editProfileLastNameTextField;
    this.editProfileMobilePhoneNumberTextField = editProfileMobilePhoneNumberTextField;
    this.editProfilePhoneNumberTextField = editProfilePhoneNumberTextField;
    this.editProfileStreetTextField = editProfileStreetTextField;
    this.editProfileZipCodeTextField = editProfileZipCodeTextField;
    this.nestedScrollView = nestedScrollView;
    this.profilePictureContainer = profilePictureContainer;
    this.profilePictureImageView = profilePictureImageView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ViewEditProfileBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root's placement to the caller.
    return inflate(inflater, null, false);
  }

  public static ViewEditProfileBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens next, so attachToParent
    // true with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.view_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. It can bind a root that was inflated
   * elsewhere, as long as that root is a CoordinatorLayout.
   */
  public static ViewEditProfileBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    missingId: {
      // id is updated before every lookup so that, when a break leaves the block, it still names
      // the view that came back null.
      id = R.id.changeGroupPictureButton;
      final ImageButton changeGroupPictureButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.changeGroupPictureButton);
      if (changeGroupPictureButton == null) {
        break missingId;
      }
      id = R.id.chooseProfilePictureImageView;
      // ViewBindings.findChildViewById returns a View, and the cast throws ClassCastException if
      // the element with this id has another type. That error is not turned into the missing-id
      // message.
      final AppCompatImageView chooseProfilePictureImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.chooseProfilePictureImageView);
      if (chooseProfilePictureImageView == null) {
        break missingId;
      }
      // No lookup and no id update: the root is reused directly, so a failure in the next step
      // still reports editProfileAboutTextField.
      final CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;
      id = R.id.editProfileAboutTextField;
      final TextField editProfileAboutTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfileAboutTextField);
      if (editProfileAboutTextField == null) {
        break missingId;
      }
      id = R.id.editProfileAddressInfoTitleTextView;
      final TextView editProfileAddressInfoTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.editProfileAddressInfoTitleTextView);
      if (editProfileAddressInfoTitleTextView == null) {
        break missingId;
      }
      id = R.id.editProfileBirthdayTextField;
      final TextField editProfileBirthdayTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfileBirthdayTextField);
      if (editProfileBirthdayTextField == null) {
        break missingId;
      }
      id = R.id.editProfileCityTextField;
      final TextField editProfileCityTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfileCityTextField);
      if (editProfileCityTextField == null) {
        break missingId;
      }
      id = R.id.editProfileContactInfoTitleTextView;
      final TextView editProfileContactInfoTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.editProfileContactInfoTitleTextView);
      if (editProfileContactInfoTitleTextView == null) {
        break missingId;
      }
      id = R.id.editProfileEmailAddressTextField;
      final TextField editProfileEmailAddressTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfileEmailAddressTextField);
      if (editProfileEmailAddressTextField == null) {
        break missingId;
      }
      id = R.id.editProfileFirstNameTextField;
      final TextField editProfileFirstNameTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfileFirstNameTextField);
      if (editProfileFirstNameTextField == null) {
        break missingId;
      }
      id = R.id.editProfileFunctionsContainer;
      final LinearLayout editProfileFunctionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.editProfileFunctionsContainer);
      if (editProfileFunctionsContainer == null) {
        break missingId;
      }
      // The same pattern repeats for every child: set id, look up, break on null. Adding a view
      // means adding a field, a constructor parameter and one more such step.
      id = R.id.editProfileHideEmailSettingView;
      final SettingView editProfileHideEmailSettingView = (SettingView) ViewBindings.findChildViewById(rootView, R.id.editProfileHideEmailSettingView);
      if (editProfileHideEmailSettingView == null) {
        break missingId;
      }
      id = R.id.editProfileLastNameTextField;
      final TextField editProfileLastNameTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfileLastNameTextField);
      if (editProfileLastNameTextField == null) {
        break missingId;
      }
      id = R.id.editProfileMobilePhoneNumberTextField;
      final TextField editProfileMobilePhoneNumberTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfileMobilePhoneNumberTextField);
      if (editProfileMobilePhoneNumberTextField == null) {
        break missingId;
      }
      id = R.id.editProfilePhoneNumberTextField;
      final TextField editProfilePhoneNumberTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfilePhoneNumberTextField);
      if (editProfilePhoneNumberTextField == null) {
        break missingId;
      }
      id = R.id.editProfileStreetTextField;
      final TextField editProfileStreetTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfileStreetTextField);
      if (editProfileStreetTextField == null) {
        break missingId;
      }
      id = R.id.editProfileZipCodeTextField;
      final TextField editProfileZipCodeTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.editProfileZipCodeTextField);
      if (editProfileZipCodeTextField == null) {
        break missingId;
      }
      // Lookups run in the order of the checks, so the first absent view stops the sequence. If
      // both nestedScrollView and profilePictureImageView are absent, only nestedScrollView is
      // reported.
      id = R.id.nestedScrollView;
      final BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }
      id = R.id.profilePictureContainer;
      final ConstraintLayout profilePictureContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.profilePictureContainer);
      if (profilePictureContainer == null) {
        break missingId;
      }
      id = R.id.profilePictureImageView;
      final ImageView profilePictureImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.profilePictureImageView);
      if (profilePictureImageView == null) {
        break missingId;
      }
      // Eleven of these arguments are TextFields, so swapping two of them compiles but binds the
      // wrong fields; the order must match the constructor's parameters.
      return new ViewEditProfileBinding((CoordinatorLayout) rootView, changeGroupPictureButton, chooseProfilePictureImageView, contentCoordinator, editProfileAboutTextField, editProfileAddressInfoTitleTextView, editProfileBirthdayTextField, editProfileCityTextField, editProfileContactInfoTitleTextView, editProfileEmailAddressTextField, editProfileFirstNameTextField, editProfileFunctionsContainer, editProfileHideEmailSettingView, editProfileLastNameTextField, editProfileMobilePhoneNumberTextField, editProfilePhoneNumberTextField, editProfileStreetTextField, editProfileZipCodeTextField, nestedScrollView, profilePictureContainer, profilePictureImageView);
    }
    // Reached only through a break. getResourceName returns the package-qualified name, so the
    // exception message ends with the full resource name of the first missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
