/*
 * Binds the view_group_admin_settings layout, giving typed access to an info text, a nested scroll
 * view, two SettingView rows and a warning text under a root CoordinatorLayout. inflate creates
 * the view tree and passes its root to bind. bind first casts the root, then finds the five
 * children by id in field order and hands them to the private constructor. An id that is not found
 * stops the lookups and ends in a NullPointerException carrying that id's resource name, so a
 * binding never holds an unset field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SettingView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The class has only final fields and no setters, so once bind returns, every reference is fixed
 * for the life of the binding.
 */
public final class ViewGroupAdminSettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the root view itself rather than a child, so it equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final MaterialTextView groupAdminSettingsInfoTextView;

  @NonNull
  public final BetterNestedScrollView groupAdminSettingsNestedScrollView;

  @NonNull
  public final SettingView restrictedGroupSettingView;

  @NonNull
  public final SettingView startGroupSettingView;

  @NonNull
  public final MaterialTextView startGroupSettingWarningTextView;

  /**
   * The constructor takes its arguments as given. bind is its only caller and passes the cast root
   * twice, as rootView and contentCoordinator.
   */
  private ViewGroupAdminSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull MaterialTextView groupAdminSettingsInfoTextView,
      @NonNull BetterNestedScrollView groupAdminSettingsNestedScrollView,
      @NonNull SettingView restrictedGroupSettingView,
      @NonNull SettingView startGroupSettingView,
      @NonNull MaterialTextView startGroupSettingWarningTextView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.groupAdminSettingsInfoTextView = groupAdminSettingsInfoTextView;
    this.groupAdminSettingsNestedScrollView = groupAdminSettingsNestedScrollView;
    this.restrictedGroupSettingView = restrictedGroupSettingView;
    this.startGroupSettingView = startGroupSettingView;
    this.startGroupSettingWarningTextView = startGroupSettingWarningTextView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupAdminSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false); the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupAdminSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs. With a
    // non-null parent, the root still receives the parent's layout params.
    View root = inflater.inflate(R.layout.view_group_admin_settings, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupAdminSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes before every lookup, so a wrong root type throws ClassCastException before
      // any missing id can be reported.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;
      // Five lookups follow in a fixed order. For example, if both setting views are absent, the
      // error names restrictedGroupSettingView, because it is checked before
      // startGroupSettingView.
      id = R.id.groupAdminSettingsInfoTextView;
      MaterialTextView groupAdminSettingsInfoTextView = ViewBindings.findChildViewById(rootView, R.id.groupAdminSettingsInfoTextView);
      if (groupAdminSettingsInfoTextView == null) {
        break missingId;
      }

      id = R.id.groupAdminSettingsNestedScrollView;
      BetterNestedScrollView groupAdminSettingsNestedScrollView = ViewBindings.findChildViewById(rootView, R.id.groupAdminSettingsNestedScrollView);
      if (groupAdminSettingsNestedScrollView == null) {
        break missingId;
      }

      id = R.id.restrictedGroupSettingView;
      SettingView restrictedGroupSettingView = ViewBindings.findChildViewById(rootView, R.id.restrictedGroupSettingView);
      if (restrictedGroupSettingView == null) {
        break missingId;
      }

      id = R.id.startGroupSettingView;
      SettingView startGroupSettingView = ViewBindings.findChildViewById(rootView, R.id.startGroupSettingView);
      if (startGroupSettingView == null) {
        break missingId;
      }

      id = R.id.startGroupSettingWarningTextView;
      MaterialTextView startGroupSettingWarningTextView = ViewBindings.findChildViewById(rootView, R.id.startGroupSettingWarningTextView);
      if (startGroupSettingWarningTextView == null) {
        break missingId;
      }

      return new ViewGroupAdminSettingsBinding((CoordinatorLayout) rootView, contentCoordinator,
          groupAdminSettingsInfoTextView, groupAdminSettingsNestedScrollView,
          restrictedGroupSettingView, startGroupSettingView, startGroupSettingWarningTextView);
    }
    // The message is built from the failed id's resource name, in its package:type/name form, and
    // the error is then thrown to the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
