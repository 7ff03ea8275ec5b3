/*
 * Binds the view_settings layout, rooted at a CoordinatorLayout, to four SingleLineItem rows. bind
 * looks up the rows by id and also exposes the root a second time as contentCoordinator. The
 * inflate overloads build the view tree, attach it only when asked, and then call bind. A missing
 * row makes bind throw a NullPointerException that names it, so no binding is returned with a null
 * field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SingleLineItem;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView, not a nested coordinator found by id.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final SingleLineItem informationItem;

  @NonNull
  public final SingleLineItem myAccountItem;

  @NonNull
  public final SingleLineItem notificationSettingsItem;

  @NonNull
  public final SingleLineItem settingsGivingSettingsItem;

  private ViewSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull SingleLineItem informationItem,
      @NonNull SingleLineItem myAccountItem, @NonNull SingleLineItem notificationSettingsItem,
      @NonNull SingleLineItem settingsGivingSettingsItem) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.informationItem = informationItem;
    this.myAccountItem = myAccountItem;
    this.notificationSettingsItem = notificationSettingsItem;
    this.settingsGivingSettingsItem = settingsGivingSettingsItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_settings, parent, false);
    // Attaching by hand requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when all four rows are present.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      // The rows are checked in declaration order, and the first missing one decides which id is
      // reported.
      id = R.id.informationItem;
      SingleLineItem informationItem = ViewBindings.findChildViewById(rootView, id);
      if (informationItem == null) {
        break missingId;
      }

      id = R.id.myAccountItem;
      SingleLineItem myAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (myAccountItem == null) {
        break missingId;
      }

      id = R.id.notificationSettingsItem;
      SingleLineItem notificationSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsItem == null) {
        break missingId;
      }

      id = R.id.settingsGivingSettingsItem;
      SingleLineItem settingsGivingSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsGivingSettingsItem == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentCoordinator.
      return new ViewSettingsBinding((CoordinatorLayout) rootView, contentCoordinator, informationItem,
          myAccountItem, notificationSettingsItem, settingsGivingSettingsItem);
    }
    // For example, if only notificationSettingsItem is missing, informationItem and myAccountItem
    // are found and the message names notificationSettingsItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
