/*
 * Builds a typed holder for the views of the group create/edit layout, so callers reach each
 * required child through a final field instead of repeated id lookups. Either inflate overload
 * inflates the layout and passes its root to bind. Bind looks up every child under that root,
 * casts the root to CoordinatorLayout and hands everything to the private constructor. A holder
 * exists only when every lookup succeeds; the first absent id in lookup order aborts binding with
 * a NullPointerException naming that id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SingleLineItem;
import app.quanonex.church.common.ui.TextField;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ViewCreateOrEditGroupBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView chooseGroupPictureImageView;

  @NonNull
  public final MaterialTextView chooseGroupPictureTextView;

  /**
   * Not a child lookup: bind fills it by casting the root itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final SingleLineItem groupAdminSettingsItem;

  @NonNull
  public final TextField groupDescriptionTextField;

  @NonNull
  public final TextField groupNameTextField;

  @NonNull
  public final ImageButton groupPictureButton;

  @NonNull
  public final ConstraintLayout groupPictureContainer;

  @NonNull
  public final ImageView groupPictureImageView;

  @NonNull
  public final LinearLayout groupTextFieldsContainer;

  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  private ViewCreateOrEditGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView chooseGroupPictureImageView,
      @NonNull MaterialTextView chooseGroupPictureTextView,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull SingleLineItem groupAdminSettingsItem,
      @NonNull TextField groupDescriptionTextField, @NonNull TextField groupNameTextField,
      @NonNull ImageButton groupPictureButton, @NonNull ConstraintLayout groupPictureContainer,
      @NonNull ImageView groupPictureImageView, @NonNull LinearLayout groupTextFieldsContainer,
      @NonNull BetterNestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.chooseGroupPictureImageView = chooseGroupPictureImageView;
    this.chooseGroupPictureTextView = chooseGroupPictureTextView;
    this.contentCoordinator = contentCoordinator;
    this.groupAdminSettingsItem = groupAdminSettingsItem;
    this.groupDescriptionTextField = groupDescriptionTextField;
    this.groupNameTextField = groupNameTextField;
    this.groupPictureButton = groupPictureButton;
    this.groupPictureContainer = groupPictureContainer;
    this.groupPictureImageView = groupPictureImageView;
    this.groupTextFieldsContainer = groupTextFieldsContainer;
    this.nestedScrollView = nestedScrollView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ViewCreateOrEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ViewCreateOrEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is what bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_create_or_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout with all ten child ids somewhere beneath it.
   * findChildViewById searches the root's descendants but not the root itself, so an id set on the
   * root does not count.
   */
  @NonNull
  public static ViewCreateOrEditGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chooseGroupPictureImageView;
      // The result type is inferred from the variable, so a view found under this id but of an
      // unrelated class fails with ClassCastException here rather than reaching the null check.
      AppCompatImageView chooseGroupPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (chooseGroupPictureImageView == null) {
        break missingId;
      }

      id = R.id.chooseGroupPictureTextView;
      MaterialTextView chooseGroupPictureTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseGroupPictureTextView == null) {
        break missingId;
      }

      // Reached only after the two picture lookups succeed, so a missing one of those is reported
      // before a wrong root type is detected.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.groupAdminSettingsItem;
      SingleLineItem groupAdminSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (groupAdminSettingsItem == null) {
        break missingId;
      }

      id = R.id.groupDescriptionTextField;
      TextField groupDescriptionTextField = ViewBindings.findChildViewById(rootView, id);
      if (groupDescriptionTextField == null) {
        break missingId;
      }

      id = R.id.groupNameTextField;
      TextField groupNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextField == null) {
        break missingId;
      }

      id = R.id.groupPictureButton;
      ImageButton groupPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (groupPictureButton == null) {
        break missingId;
      }

      id = R.id.groupPictureContainer;
      ConstraintLayout groupPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupPictureContainer == null) {
        break missingId;
      }

      id = R.id.groupPictureImageView;
      ImageView groupPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupPictureImageView == null) {
        break missingId;
      }

      id = R.id.groupTextFieldsContainer;
      LinearLayout groupTextFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupTextFieldsContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      BetterNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      return new ViewCreateOrEditGroupBinding((CoordinatorLayout) rootView,
          chooseGroupPictureImageView, chooseGroupPictureTextView,
          contentCoordinator, groupAdminSettingsItem, groupDescriptionTextField,
          groupNameTextField, groupPictureButton, groupPictureContainer,
          groupPictureImageView, groupTextFieldsContainer, nestedScrollView);
    }
    // Only reached via break, with id still holding the last id tried. For example, if
    // groupAdminSettingsItem is absent, the message names that id and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName above gives the package:type/entry form, so the message identifies the exact
    // layout id that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
