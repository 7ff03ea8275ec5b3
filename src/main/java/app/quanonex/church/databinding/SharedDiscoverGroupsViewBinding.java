/*
 * Binds the shared_discover_groups_view layout: its app icon container, background view, delete
 * and go-to buttons, title and description text, and a main image with an overlay image, plus the
 * root. inflate builds the view tree from the layout and passes it to bind. bind finds eight
 * children by ID in a fixed order and stores them in final fields, or throws naming the first one
 * missing. discoverGroupsContainer is the root itself and matches what getRoot returns.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SharedDiscoverGroupsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout discoverGroupsAppIconContainer;

  @NonNull
  public final View discoverGroupsBackground;

  /**
   * Same object as rootView; bind takes it by casting the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout discoverGroupsContainer;

  @NonNull
  public final AppCompatImageButton discoverGroupsDeleteButton;

  @NonNull
  public final MaterialTextView discoverGroupsDescriptionTextView;

  @NonNull
  public final MaterialButton discoverGroupsGoToButton;

  /**
   * The overlay and the main image are two distinct image views with separate IDs, and bind
   * requires both.
   */
  @NonNull
  public final AppCompatImageView discoverGroupsImageOverlayView;

  @NonNull
  public final AppCompatImageView discoverGroupsImageView;

  @NonNull
  public final MaterialTextView discoverGroupsTitleTextView;

  /**
   * Private; bind is the only caller, so an instance exists only after every lookup succeeds.
   */
  private SharedDiscoverGroupsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout discoverGroupsAppIconContainer,
      @NonNull View discoverGroupsBackground,
      @NonNull ConstraintLayout discoverGroupsContainer,
      @NonNull AppCompatImageButton discoverGroupsDeleteButton,
      @NonNull MaterialTextView discoverGroupsDescriptionTextView,
      @NonNull MaterialButton discoverGroupsGoToButton,
      @NonNull AppCompatImageView discoverGroupsImageOverlayView,
      @NonNull AppCompatImageView discoverGroupsImageView,
      @NonNull MaterialTextView discoverGroupsTitleTextView) {
    this.rootView = rootView;
    this.discoverGroupsAppIconContainer = discoverGroupsAppIconContainer;
    this.discoverGroupsBackground = discoverGroupsBackground;
    this.discoverGroupsContainer = discoverGroupsContainer;
    this.discoverGroupsDeleteButton = discoverGroupsDeleteButton;
    this.discoverGroupsDescriptionTextView = discoverGroupsDescriptionTextView;
    this.discoverGroupsGoToButton = discoverGroupsGoToButton;
    this.discoverGroupsImageOverlayView = discoverGroupsImageOverlayView;
    this.discoverGroupsImageView = discoverGroupsImageView;
    this.discoverGroupsTitleTextView = discoverGroupsTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedDiscoverGroupsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching. Without a parent, the root's layout attributes
    // are not turned into layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedDiscoverGroupsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the layout's own root. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException. A given parent
    // still lets the inflater build suitable layout params.
    View root = inflater.inflate(R.layout.shared_discover_groups_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedDiscoverGroupsViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null result breaks out with id left on that view's ID. The return below
    // runs only when all lookups pass.
    missingId: {
      id = R.id.discoverGroupsAppIconContainer;
      FrameLayout discoverGroupsAppIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsAppIconContainer == null) {
        break missingId;
      }

      id = R.id.discoverGroupsBackground;
      View discoverGroupsBackground = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsBackground == null) {
        break missingId;
      }

      // Cast after the first two lookups and without touching id. A root that is not a
      // ConstraintLayout throws ClassCastException here, only once the icon container and
      // background have been found.
      ConstraintLayout discoverGroupsContainer = (ConstraintLayout) rootView;

      id = R.id.discoverGroupsDeleteButton;
      AppCompatImageButton discoverGroupsDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsDeleteButton == null) {
        break missingId;
      }

      id = R.id.discoverGroupsDescriptionTextView;
      MaterialTextView discoverGroupsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.discoverGroupsGoToButton;
      MaterialButton discoverGroupsGoToButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsGoToButton == null) {
        break missingId;
      }

      id = R.id.discoverGroupsImageOverlayView;
      AppCompatImageView discoverGroupsImageOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsImageOverlayView == null) {
        break missingId;
      }

      id = R.id.discoverGroupsImageView;
      AppCompatImageView discoverGroupsImageView = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsImageView == null) {
        break missingId;
      }

      id = R.id.discoverGroupsTitleTextView;
      MaterialTextView discoverGroupsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsTitleTextView == null) {
        break missingId;
      }

      // All eight looked-up views were non-null to reach this point, so the binding meets the
      // non-null annotations on every field.
      return new SharedDiscoverGroupsViewBinding((ConstraintLayout) rootView,
          discoverGroupsAppIconContainer, discoverGroupsBackground, discoverGroupsContainer,
          discoverGroupsDeleteButton, discoverGroupsDescriptionTextView, discoverGroupsGoToButton,
          discoverGroupsImageOverlayView, discoverGroupsImageView, discoverGroupsTitleTextView);
    }
    // Example: if only discoverGroupsGoToButton is missing, the first four lookups pass, id ends
    // as R.id.discoverGroupsGoToButton, and its full resource name appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
