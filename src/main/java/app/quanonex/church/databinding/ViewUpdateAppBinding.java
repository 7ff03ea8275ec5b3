/*
 * Binds the app-update layout's eight child views to final typed fields: its branding view, close
 * and continue buttons, card container, image container, title, message and scroll view. Both
 * inflate overloads inflate the layout and defer to bind. bind finds each child by id in
 * declaration order and casts it, then either builds the binding or throws an exception naming the
 * first absent id. No field is taken from the root itself; the root is cast to ConstraintLayout
 * only to serve getRoot().
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.donkey.BrandingQuanoNexView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewUpdateAppBinding implements ViewBinding {
  @NonNull
  public final BrandingQuanoNexView appUpdateBrandingQuanoNexView;

  @NonNull
  public final AppCompatImageButton appUpdateCloseButton;

  @NonNull
  public final CardView appUpdateContainer;

  @NonNull
  public final MaterialButton appUpdateContinueButton;

  @NonNull
  public final ConstraintLayout appUpdateImageContainer;

  @NonNull
  public final MaterialTextView appUpdateMessageTextView;

  @NonNull
  public final ScrollView appUpdateScrollView;

  @NonNull
  public final MaterialTextView appUpdateTitleTextView;

  /**
   * bind casts whatever root it receives to ConstraintLayout, so a root of another class fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so only bind creates instances, and only after all eight views were found. It stores
   * references without checking them.
   */
  private ViewUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandingQuanoNexView appUpdateBrandingQuanoNexView,
      @NonNull AppCompatImageButton appUpdateCloseButton, @NonNull CardView appUpdateContainer,
      @NonNull MaterialButton appUpdateContinueButton,
      @NonNull ConstraintLayout appUpdateImageContainer,
      @NonNull MaterialTextView appUpdateMessageTextView, @NonNull ScrollView appUpdateScrollView,
      @NonNull MaterialTextView appUpdateTitleTextView) {
    this.rootView = rootView;
    this.appUpdateBrandingQuanoNexView = appUpdateBrandingQuanoNexView;
    this.appUpdateCloseButton = appUpdateCloseButton;
    this.appUpdateContainer = appUpdateContainer;
    this.appUpdateContinueButton = appUpdateContinueButton;
    this.appUpdateImageContainer = appUpdateImageContainer;
    this.appUpdateMessageTextView = appUpdateMessageTextView;
    this.appUpdateScrollView = appUpdateScrollView;
    this.appUpdateTitleTextView = appUpdateTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, and the parent only supplies layout parameters. A true
    // attachToParent then needs a non-null parent for addView, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.view_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateAppBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported by name if it is missing.
    int id;
    // Example: if appUpdateContainer is missing, the branding view and close button are found, id
    // stays R.id.appUpdateContainer, the break skips the remaining five lookups, and the message
    // names appUpdateContainer.
    missingId: {
      id = R.id.appUpdateBrandingQuanoNexView;
      // The cast needs the view under this id to be this custom class or a subclass of it;
      // otherwise it throws ClassCastException rather than reporting a missing view.
      BrandingQuanoNexView appUpdateBrandingQuanoNexView = (BrandingQuanoNexView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateBrandingQuanoNexView == null) {
        break missingId;
      }

      id = R.id.appUpdateCloseButton;
      AppCompatImageButton appUpdateCloseButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateCloseButton == null) {
        break missingId;
      }

      id = R.id.appUpdateContainer;
      // Casts to androidx CardView, so a card view of another class under this id fails here.
      CardView appUpdateContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateContainer == null) {
        break missingId;
      }

      id = R.id.appUpdateContinueButton;
      MaterialButton appUpdateContinueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateContinueButton == null) {
        break missingId;
      }

      id = R.id.appUpdateImageContainer;
      ConstraintLayout appUpdateImageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateImageContainer == null) {
        break missingId;
      }

      id = R.id.appUpdateMessageTextView;
      MaterialTextView appUpdateMessageTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateMessageTextView == null) {
        break missingId;
      }

      id = R.id.appUpdateScrollView;
      ScrollView appUpdateScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateScrollView == null) {
        break missingId;
      }

      id = R.id.appUpdateTitleTextView;
      MaterialTextView appUpdateTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTitleTextView == null) {
        break missingId;
      }

      // Reached only if all eight lookups returned non-null.
      return new ViewUpdateAppBinding((ConstraintLayout) rootView, appUpdateBrandingQuanoNexView, appUpdateCloseButton, appUpdateContainer, appUpdateContinueButton, appUpdateImageContainer, appUpdateMessageTextView, appUpdateScrollView, appUpdateTitleTextView);
    }
    // getResourceName converts the failing numeric id into a readable name. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
