/*
 * Binds the views of the two-step verification settings layout to typed fields, so callers reach
 * each widget without repeated id lookups. A caller can use either inflate method, both of which
 * end in bind, or can pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order, casts it to its declared type and hands all of them to the private
 * constructor. The first id it cannot find aborts the whole binding with an exception that names
 * that id. The resulting object never changes: every field is final and is set once.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.donkey.BrandingQuanoNexView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewTwoStepsVerificationSettingsBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView authenticatorAppTextView;

  /**
   * This is a nested binding for an included layout, not a plain view. bind builds it with that
   * binding's own bind, from the view found under the blockingActivityIndicator id.
   */
  @NonNull
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  @NonNull
  public final BrandingQuanoNexView brandingQuanoNexView;

  /**
   * This is the same object as rootView. bind takes it from the root instead of searching for it,
   * so this field and getRoot() always refer to one view.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final AppCompatImageButton deleteSMSButton;

  @NonNull
  public final MaterialTextView phoneNumberTextView;

  @NonNull
  public final ConstraintLayout settingsInfoContainer;

  @NonNull
  public final ConstraintLayout smsMethodContainer;

  @NonNull
  public final MaterialTextView smsTextView;

  /**
   * Typed only as View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View smsTopDividerView;

  @NonNull
  public final AppCompatImageView softwareTokenArrowImageView;

  @NonNull
  public final FrameLayout softwareTokenButtonsContainer;

  @NonNull
  public final ConstraintLayout softwareTokenContainerView;

  @NonNull
  public final AppCompatImageButton softwareTokenDeleteButton;

  @NonNull
  public final MaterialTextView softwareTokenStatusTextView;

  @NonNull
  public final TextView twoStepsVerificationSettingsInfoTextView;

  @NonNull
  public final MaterialTextView twoStepsVerificationSettingsTitleTextView;

  /**
   * Exposed through getRoot(). Its static type is CoordinatorLayout, so bind requires the root it
   * is given to be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Private, so instances come only from bind, which has already found and cast every argument.
   * The constructor does no checks and only stores the references.
   */
  private ViewTwoStepsVerificationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView authenticatorAppTextView,
      @NonNull ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      @NonNull BrandingQuanoNexView brandingQuanoNexView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull AppCompatImageButton deleteSMSButton, @NonNull MaterialTextView phoneNumberTextView,
      @NonNull ConstraintLayout settingsInfoContainer,
      @NonNull ConstraintLayout smsMethodContainer, @NonNull MaterialTextView smsTextView,
      @NonNull View smsTopDividerView, @NonNull AppCompatImageView softwareTokenArrowImageView,
      @NonNull FrameLayout softwareTokenButtonsContainer,
      @NonNull ConstraintLayout softwareTokenContainerView,
      @NonNull AppCompatImageButton softwareTokenDeleteButton,
      @NonNull MaterialTextView softwareTokenStatusTextView,
      @NonNull TextView twoStepsVerificationSettingsInfoTextView,
      @NonNull MaterialTextView twoStepsVerificationSettingsTitleTextView) {
    this.rootView = rootView;
    this.authenticatorAppTextView = authenticatorAppTextView;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.brandingQuanoNexView = brandingQuanoNexView;
    this.contentCoordinator = contentCoordinator;
    this.deleteSMSButton = deleteSMSButton;
    this.phoneNumberTextView = phoneNumberTextView;
    this.settingsInfoContainer = settingsInfoContainer;
    this.smsMethodContainer = smsMethodContainer;
    this.smsTextView = smsTextView;
    this.smsTopDividerView = smsTopDividerView;
    this.softwareTokenArrowImageView = softwareTokenArrowImageView;
    this.softwareTokenButtonsContainer = softwareTokenButtonsContainer;
    this.softwareTokenContainerView = softwareTokenContainerView;
    this.softwareTokenDeleteButton = softwareTokenDeleteButton;
    this.softwareTokenStatusTextView = softwareTokenStatusTextView;
    this.twoStepsVerificationSettingsInfoTextView = twoStepsVerificationSettingsInfoTextView;
    this.twoStepsVerificationSettingsTitleTextView = twoStepsVerificationSettingsTitleTextView;
  }

  /**
   * The return type narrows ViewBinding's View to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and stays
   * detached. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ViewTwoStepsVerificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoStepsVerificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // passed only so that the root's layout parameters are generated from it; attaching happens
    // below through addView.
    View root = inflater.inflate(R.layout.view_two_steps_verification_settings, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    // The one-argument inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches rootView's children and their descendants, but not
   * rootView itself. It returns null when rootView is not a ViewGroup, so such a root fails on the
   * first lookup.
   */
  @NonNull
  public static ViewTwoStepsVerificationSettingsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported by name if it is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block reports exactly the first missing view. Example: if phoneNumberTextView
    // is absent, the lookups for authenticatorAppTextView through deleteSMSButton succeed, id is
    // left as R.id.phoneNumberTextView, and the later ids are never looked up.
    missingId: {
      id = R.id.authenticatorAppTextView;
      // The cast relies on the layout's declared type. A view with the right id but another class
      // throws ClassCastException here, not the missing-view exception below.
      MaterialTextView authenticatorAppTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (authenticatorAppTextView == null) {
        break missingId;
      }

      id = R.id.blockingActivityIndicator;
      View blockingActivityIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (blockingActivityIndicatorView == null) {
        break missingId;
      }
      // This runs only after the include's root was found. The nested bind can throw on its own
      // for a view missing inside the included layout, and that message names the inner id.
      ViewBlockingActivityIndicatorBinding blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicatorView);

      id = R.id.brandingQuanoNexView;
      BrandingQuanoNexView brandingQuanoNexView = (BrandingQuanoNexView) ViewBindings.findChildViewById(rootView, id);
      if (brandingQuanoNexView == null) {
        break missingId;
      }

      // The contentCoordinator id sits on the root itself, which findChildViewById never matches,
      // so the root is cast directly. A root of any other class throws ClassCastException.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.deleteSMSButton;
      AppCompatImageButton deleteSMSButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteSMSButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      MaterialTextView phoneNumberTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.settingsInfoContainer;
      ConstraintLayout settingsInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsInfoContainer == null) {
        break missingId;
      }

      // The layout id here is sms_method_container, which differs in form from the field name. A
      // rename in the layout must be matched in this reference.
      id = R.id.sms_method_container;
      ConstraintLayout smsMethodContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsMethodContainer == null) {
        break missingId;
      }

      id = R.id.smsTextView;
      MaterialTextView smsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (smsTextView == null) {
        break missingId;
      }

      id = R.id.smsTopDividerView;
      View smsTopDividerView = ViewBindings.findChildViewById(rootView, id);
      if (smsTopDividerView == null) {
        break missingId;
      }

      id = R.id.softwareTokenArrowImageView;
      AppCompatImageView softwareTokenArrowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (softwareTokenArrowImageView == null) {
        break missingId;
      }

      id = R.id.softwareTokenButtonsContainer;
      FrameLayout softwareTokenButtonsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (softwareTokenButtonsContainer == null) {
        break missingId;
      }

      id = R.id.softwareTokenContainerView;
      ConstraintLayout softwareTokenContainerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (softwareTokenContainerView == null) {
        break missingId;
      }

      id = R.id.softwareTokenDeleteButton;
      AppCompatImageButton softwareTokenDeleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (softwareTokenDeleteButton == null) {
        break missingId;
      }

      id = R.id.softwareTokenStatusTextView;
      MaterialTextView softwareTokenStatusTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (softwareTokenStatusTextView == null) {
        break missingId;
      }

      id = R.id.twoStepsVerificationSettingsInfoTextView;
      TextView twoStepsVerificationSettingsInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationSettingsInfoTextView == null) {
        break missingId;
      }

      id = R.id.twoStepsVerificationSettingsTitleTextView;
      MaterialTextView twoStepsVerificationSettingsTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationSettingsTitleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for the constructor,
      // so rootView and contentCoordinator end up as one instance.
      return new ViewTwoStepsVerificationSettingsBinding((CoordinatorLayout) rootView, authenticatorAppTextView, blockingActivityIndicator, brandingQuanoNexView, contentCoordinator, deleteSMSButton, phoneNumberTextView, settingsInfoContainer, smsMethodContainer, smsTextView, smsTopDividerView, softwareTokenArrowImageView, softwareTokenButtonsContainer, softwareTokenContainerView, softwareTokenDeleteButton, softwareTokenStatusTextView, twoStepsVerificationSettingsInfoTextView, twoStepsVerificationSettingsTitleTextView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException instead if these resources do not know the
    // id.
    String resourceName = rootView.getResources().getResourceName(id);
    // Only one missing view is ever reported, the first in lookup order, even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
