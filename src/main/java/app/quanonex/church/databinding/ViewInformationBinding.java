/*
 * Binds R.layout.view_information, a CoordinatorLayout holding a toolbar, three text views, an
 * image view, four image buttons, two SingleLineItem rows, a MaterialButton, a rounded container
 * and a plain view, and gives each of them a final typed field. inflate creates the tree
 * unattached, adds it to parent when asked, and hands it to bind. bind checks fourteen required
 * children in a fixed order, stops at the first absent one, and throws a NullPointerException
 * carrying its resource name. The private constructor runs only after every check passes, so no
 * field of a built binding is null.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.RoundedCornersView;
import app.quanonex.church.common.ui.SingleLineItem;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewInformationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RoundedCornersView quanoNexLogoContainer;

  @NonNull
  public final MaterialTextView informationDescriptionTextView;

  @NonNull
  public final AppCompatImageButton informationFacebookButton;

  @NonNull
  public final AppCompatImageView informationImageView;

  @NonNull
  public final AppCompatImageButton informationInstagramButton;

  @NonNull
  public final SingleLineItem informationLearnMoreItem;

  @NonNull
  public final AppCompatImageButton informationLinkedInButton;

  /**
   * Declared as plain View, so the lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View informationStatusBarView;

  @NonNull
  public final MaterialButton informationTellOthersButton;

  @NonNull
  public final SingleLineItem informationTellUsItem;

  @NonNull
  public final MaterialTextView informationTitleTextView;

  @NonNull
  public final AppCompatImageButton informationTwitterButton;

  @NonNull
  public final MaterialTextView informationVersionTextView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A view of an unrelated
   * class under this id would fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Inflates with no parent and no attachment; the caller adds getRoot to a container later.
   */
  @NonNull
  public static ViewInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false: with true it would return parent instead of the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.view_information, parent, false);
    if (attachToParent) {
      // Added only after inflation. parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformationBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    // The rounded container is looked up first. The order here only decides which missing id is
    // reported when more than one is absent.
    missingId: {
      id = R.id.quanoNexLogoContainer;
      RoundedCornersView quanoNexLogoContainer = ViewBindings.findChildViewById(rootView, R.id.quanoNexLogoContainer);
      if (quanoNexLogoContainer == null) {
        break missingId;
      }

      id = R.id.informationDescriptionTextView;
      MaterialTextView informationDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.informationDescriptionTextView);
      if (informationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.informationFacebookButton;
      AppCompatImageButton informationFacebookButton = ViewBindings.findChildViewById(rootView, R.id.informationFacebookButton);
      if (informationFacebookButton == null) {
        break missingId;
      }

      id = R.id.informationImageView;
      AppCompatImageView informationImageView = ViewBindings.findChildViewById(rootView, R.id.informationImageView);
      if (informationImageView == null) {
        break missingId;
      }

      id = R.id.informationInstagramButton;
      AppCompatImageButton informationInstagramButton = ViewBindings.findChildViewById(rootView, R.id.informationInstagramButton);
      if (informationInstagramButton == null) {
        break missingId;
      }

      id = R.id.informationLearnMoreItem;
      SingleLineItem informationLearnMoreItem = ViewBindings.findChildViewById(rootView, R.id.informationLearnMoreItem);
      if (informationLearnMoreItem == null) {
        break missingId;
      }

      id = R.id.informationLinkedInButton;
      AppCompatImageButton informationLinkedInButton = ViewBindings.findChildViewById(rootView, R.id.informationLinkedInButton);
      if (informationLinkedInButton == null) {
        break missingId;
      }

      id = R.id.informationStatusBarView;
      View informationStatusBarView = ViewBindings.findChildViewById(rootView, R.id.informationStatusBarView);
      if (informationStatusBarView == null) {
        break missingId;
      }

      id = R.id.informationTellOthersButton;
      MaterialButton informationTellOthersButton = ViewBindings.findChildViewById(rootView, R.id.informationTellOthersButton);
      if (informationTellOthersButton == null) {
        break missingId;
      }

      id = R.id.informationTellUsItem;
      SingleLineItem informationTellUsItem = ViewBindings.findChildViewById(rootView, R.id.informationTellUsItem);
      if (informationTellUsItem == null) {
        break missingId;
      }

      id = R.id.informationTitleTextView;
      MaterialTextView informationTitleTextView = ViewBindings.findChildViewById(rootView, R.id.informationTitleTextView);
      if (informationTitleTextView == null) {
        break missingId;
      }

      id = R.id.informationTwitterButton;
      AppCompatImageButton informationTwitterButton = ViewBindings.findChildViewById(rootView, R.id.informationTwitterButton);
      if (informationTwitterButton == null) {
        break missingId;
      }

      id = R.id.informationVersionTextView;
      MaterialTextView informationVersionTextView = ViewBindings.findChildViewById(rootView, R.id.informationVersionTextView);
      if (informationVersionTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen checks have passed. Arguments follow the constructor's
      // order, and with four AppCompatImageButton and three MaterialTextView parameters a swap
      // would still compile, so keep the two lists aligned.
      return new ViewInformationBinding((CoordinatorLayout) rootView, quanoNexLogoContainer,
          informationDescriptionTextView, informationFacebookButton, informationImageView,
          informationInstagramButton, informationLearnMoreItem, informationLinkedInButton,
          informationStatusBarView, informationTellOthersButton, informationTellUsItem,
          informationTitleTextView, informationTwitterButton, informationVersionTextView, toolbar);
    }
    // Runs only after a break; getResourceName turns the last assigned id into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to create the binding; it assigns each argument to the field
   * of the same name.
   */
  private ViewInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RoundedCornersView quanoNexLogoContainer,
      @NonNull MaterialTextView informationDescriptionTextView,
      @NonNull AppCompatImageButton informationFacebookButton,
      @NonNull AppCompatImageView informationImageView,
      @NonNull AppCompatImageButton informationInstagramButton,
      @NonNull SingleLineItem informationLearnMoreItem,
      @NonNull AppCompatImageButton informationLinkedInButton,
      @NonNull View informationStatusBarView, @NonNull MaterialButton informationTellOthersButton,
      @NonNull SingleLineItem informationTellUsItem,
      @NonNull MaterialTextView informationTitleTextView,
      @NonNull AppCompatImageButton informationTwitterButton,
      @NonNull MaterialTextView informationVersionTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.quanoNexLogoContainer = quanoNexLogoContainer;
    this.informationDescriptionTextView = informationDescriptionTextView;
    this.informationFacebookButton = informationFacebookButton;
    this.informationImageView = informationImageView;
    this.informationInstagramButton = informationInstagramButton;
    this.informationLearnMoreItem = informationLearnMoreItem;
    this.informationLinkedInButton = informationLinkedInButton;
    this.informationStatusBarView = informationStatusBarView;
    this.informationTellOthersButton = informationTellOthersButton;
    this.informationTellUsItem = informationTellUsItem;
    this.informationTitleTextView = informationTitleTextView;
    this.informationTwitterButton = informationTwitterButton;
    this.informationVersionTextView = informationVersionTextView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root given to bind, typed as CoordinatorLayout. For inflate, this is the layout
   * root, never parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
