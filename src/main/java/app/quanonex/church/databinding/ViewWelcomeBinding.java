/*
 * Binds the welcome screen layout to typed fields. inflate builds view_welcome and passes it to
 * bind, which looks up fourteen required child views by id in a fixed order. bind casts each view
 * to its declared type and hands them with the ConstraintLayout root to the private constructor.
 * Ten fields are AppCompatImageView; the other four are a MaterialTextView, a MaterialButton, a
 * plain TextView and a second ConstraintLayout. If any lookup returns null, bind throws before an
 * instance exists, so every public field of a returned object is non-null.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, after all fourteen lookups
 * succeed.
 */
public final class ViewWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView welcomeChurchImageView;

  @NonNull
  public final MaterialTextView welcomeChurchMadeWithLoveTextView;

  @NonNull
  public final MaterialButton welcomeContinueButton;

  @NonNull
  public final AppCompatImageView welcomeQuanoNexLogoImageView;

  /**
   * Typed as ConstraintLayout like the root, but it is a separate view found by its own id under
   * rootView, not the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout welcomeQuanoNexLogoView;

  @NonNull
  public final AppCompatImageView welcomeQuanoNexTextImageView;

  @NonNull
  public final AppCompatImageView welcomeMadeWithLoveImageView;

  /**
   * Declared as plain TextView, unlike the MaterialTextView field, so bind's cast accepts any
   * TextView subclass carrying this id.
   */
  @NonNull
  public final TextView welcomeTermsAndConditionsTextView;

  @NonNull
  public final AppCompatImageView welcomeWaveBottomDarkImageView;

  @NonNull
  public final AppCompatImageView welcomeWaveBottomLightImageView;

  @NonNull
  public final AppCompatImageView welcomeWaveBottomMiddleImageView;

  @NonNull
  public final AppCompatImageView welcomeWaveTopDarkImageView;

  @NonNull
  public final AppCompatImageView welcomeWaveTopLightImageView;

  @NonNull
  public final AppCompatImageView welcomeWaveTopMiddleImageView;

  /**
   * Stores the references as given with no checks, because bind, its only caller, has already
   * rejected nulls and wrong classes.
   */
  private ViewWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView welcomeChurchImageView,
      @NonNull MaterialTextView welcomeChurchMadeWithLoveTextView,
      @NonNull MaterialButton welcomeContinueButton,
      @NonNull AppCompatImageView welcomeQuanoNexLogoImageView,
      @NonNull ConstraintLayout welcomeQuanoNexLogoView,
      @NonNull AppCompatImageView welcomeQuanoNexTextImageView,
      @NonNull AppCompatImageView welcomeMadeWithLoveImageView,
      @NonNull TextView welcomeTermsAndConditionsTextView,
      @NonNull AppCompatImageView welcomeWaveBottomDarkImageView,
      @NonNull AppCompatImageView welcomeWaveBottomLightImageView,
      @NonNull AppCompatImageView welcomeWaveBottomMiddleImageView,
      @NonNull AppCompatImageView welcomeWaveTopDarkImageView,
      @NonNull AppCompatImageView welcomeWaveTopLightImageView,
      @NonNull AppCompatImageView welcomeWaveTopMiddleImageView) {
    this.rootView = rootView;
    this.welcomeChurchImageView = welcomeChurchImageView;
    this.welcomeChurchMadeWithLoveTextView = welcomeChurchMadeWithLoveTextView;
    this.welcomeContinueButton = welcomeContinueButton;
    this.welcomeQuanoNexLogoImageView = welcomeQuanoNexLogoImageView;
    this.welcomeQuanoNexLogoView = welcomeQuanoNexLogoView;
    this.welcomeQuanoNexTextImageView = welcomeQuanoNexTextImageView;
    this.welcomeMadeWithLoveImageView = welcomeMadeWithLoveImageView;
    this.welcomeTermsAndConditionsTextView = welcomeTermsAndConditionsTextView;
    this.welcomeWaveBottomDarkImageView = welcomeWaveBottomDarkImageView;
    this.welcomeWaveBottomLightImageView = welcomeWaveBottomLightImageView;
    this.welcomeWaveBottomMiddleImageView = welcomeWaveBottomMiddleImageView;
    this.welcomeWaveTopDarkImageView = welcomeWaveTopDarkImageView;
    this.welcomeWaveTopLightImageView = welcomeWaveTopLightImageView;
    this.welcomeWaveTopMiddleImageView = welcomeWaveTopMiddleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root itself, and parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.view_welcome, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block with id set to that view's id, skipping the
    // return, so the code after the block runs only on failure. Because the order is fixed, only
    // the first missing view is named. For example, a missing welcomeChurchImageView is reported
    // and a missing welcomeContinueButton goes unmentioned.
    missingId: {
      id = R.id.welcomeChurchImageView;
      AppCompatImageView welcomeChurchImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeChurchImageView);
      if (welcomeChurchImageView == null) {
        break missingId;
      }

      id = R.id.welcomeChurchMadeWithLoveTextView;
      MaterialTextView welcomeChurchMadeWithLoveTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.welcomeChurchMadeWithLoveTextView);
      if (welcomeChurchMadeWithLoveTextView == null) {
        break missingId;
      }

      id = R.id.welcomeContinueButton;
      MaterialButton welcomeContinueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.welcomeContinueButton);
      if (welcomeContinueButton == null) {
        break missingId;
      }

      id = R.id.welcomeQuanoNexLogoImageView;
      AppCompatImageView welcomeQuanoNexLogoImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeQuanoNexLogoImageView);
      if (welcomeQuanoNexLogoImageView == null) {
        break missingId;
      }

      id = R.id.welcomeQuanoNexLogoView;
      ConstraintLayout welcomeQuanoNexLogoView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.welcomeQuanoNexLogoView);
      if (welcomeQuanoNexLogoView == null) {
        break missingId;
      }

      id = R.id.welcomeQuanoNexTextImageView;
      AppCompatImageView welcomeQuanoNexTextImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeQuanoNexTextImageView);
      if (welcomeQuanoNexTextImageView == null) {
        break missingId;
      }

      id = R.id.welcomeMadeWithLoveImageView;
      AppCompatImageView welcomeMadeWithLoveImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeMadeWithLoveImageView);
      if (welcomeMadeWithLoveImageView == null) {
        break missingId;
      }

      id = R.id.welcomeTermsAndConditionsTextView;
      TextView welcomeTermsAndConditionsTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.welcomeTermsAndConditionsTextView);
      if (welcomeTermsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveBottomDarkImageView;
      AppCompatImageView welcomeWaveBottomDarkImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeWaveBottomDarkImageView);
      if (welcomeWaveBottomDarkImageView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveBottomLightImageView;
      AppCompatImageView welcomeWaveBottomLightImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeWaveBottomLightImageView);
      if (welcomeWaveBottomLightImageView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveBottomMiddleImageView;
      AppCompatImageView welcomeWaveBottomMiddleImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeWaveBottomMiddleImageView);
      if (welcomeWaveBottomMiddleImageView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveTopDarkImageView;
      AppCompatImageView welcomeWaveTopDarkImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeWaveTopDarkImageView);
      if (welcomeWaveTopDarkImageView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveTopLightImageView;
      AppCompatImageView welcomeWaveTopLightImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeWaveTopLightImageView);
      if (welcomeWaveTopLightImageView == null) {
        break missingId;
      }

      id = R.id.welcomeWaveTopMiddleImageView;
      AppCompatImageView welcomeWaveTopMiddleImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.welcomeWaveTopMiddleImageView);
      if (welcomeWaveTopMiddleImageView == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException. A child with
      // the right id but the wrong class fails the same way at its own cast above, never through
      // the message below.
      return new ViewWelcomeBinding((ConstraintLayout) rootView, welcomeChurchImageView,
          welcomeChurchMadeWithLoveTextView, welcomeContinueButton, welcomeQuanoNexLogoImageView,
          welcomeQuanoNexLogoView, welcomeQuanoNexTextImageView, welcomeMadeWithLoveImageView,
          welcomeTermsAndConditionsTextView, welcomeWaveBottomDarkImageView, welcomeWaveBottomLightImageView,
          welcomeWaveBottomMiddleImageView, welcomeWaveTopDarkImageView, welcomeWaveTopLightImageView,
          welcomeWaveTopMiddleImageView);
    }
    // getResourceName returns the package:type/entry form of id, so a missing
    // welcomeContinueButton produces a message ending in id/welcomeContinueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
