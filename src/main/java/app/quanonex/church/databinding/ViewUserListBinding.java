/*
 * Binds the user-list screen layout to typed fields. inflate builds the view_user_list layout and
 * passes it to bind. bind looks up fifteen required child views by id, casts each to its declared
 * type, and hands them with the CoordinatorLayout root to the private constructor. Callers either
 * inflate, or call bind on a view tree they already hold. Because bind throws before constructing
 * whenever a lookup fails, every public field of a returned object is non-null, and the object
 * keeps no other state.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.EasyViewPager;
import app.quanonex.church.common.ui.SearchView;
import app.quanonex.church.common.ui.UnapprovedView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, after all fifteen lookups have
 * succeeded.
 */
public final class ViewUserListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout appBarScrollContainer;

  @NonNull
  public final MaterialTextView numberOfUsersTextView;

  @NonNull
  public final AppCompatImageButton profileButton;

  @NonNull
  public final AppCompatImageButton searchButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final UnapprovedView unapprovedView;

  @NonNull
  public final LinearLayout userListTitlesContainer;

  @NonNull
  public final EasyViewPager viewPager;

  @NonNull
  public final MaterialTextView zeroUsersTextView;

  /**
   * Stores the references as given with no checks of its own, because bind, its only caller, has
   * already rejected nulls and wrong types.
   */
  private ViewUserListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout appBarScrollContainer, @NonNull MaterialTextView numberOfUsersTextView,
      @NonNull AppCompatImageButton profileButton, @NonNull AppCompatImageButton searchButton,
      @NonNull SearchView searchView, @NonNull View statusBarView, @NonNull TabLayout tabLayout,
      @NonNull MaterialTextView titleTextView, @NonNull ConstraintLayout toolbar,
      @NonNull UnapprovedView unapprovedView, @NonNull LinearLayout userListTitlesContainer,
      @NonNull EasyViewPager viewPager, @NonNull MaterialTextView zeroUsersTextView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.appBarLayout = appBarLayout;
    this.appBarScrollContainer = appBarScrollContainer;
    this.numberOfUsersTextView = numberOfUsersTextView;
    this.profileButton = profileButton;
    this.searchButton = searchButton;
    this.searchView = searchView;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.unapprovedView = unapprovedView;
    this.userListTitlesContainer = userListTitlesContainer;
    this.viewPager = viewPager;
    this.zeroUsersTextView = zeroUsersTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // parent. parent is still passed so that the root's layout params are created for that
    // parent's type.
    View root = inflater.inflate(R.layout.view_user_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block with id still holding that view's id, which
    // skips the return, so the code after the block runs only on failure. Lookups run in a fixed
    // order, so when several views are missing only the first is named. For example, if
    // activityIndicator and tabLayout are both absent, only activityIndicator is reported.
    missingId: {
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.activityIndicator);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appBarScrollContainer;
      ConstraintLayout appBarScrollContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.appBarScrollContainer);
      if (appBarScrollContainer == null) {
        break missingId;
      }

      id = R.id.numberOfUsersTextView;
      MaterialTextView numberOfUsersTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.numberOfUsersTextView);
      if (numberOfUsersTextView == null) {
        break missingId;
      }

      id = R.id.profileButton;
      AppCompatImageButton profileButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.profileButton);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      AppCompatImageButton searchButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.searchButton);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, R.id.searchView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // No cast is needed because the field is a plain View.
      View statusBarView = ViewBindings.findChildViewById(rootView, R.id.status_bar_view);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title_text_view);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unapproved_view;
      UnapprovedView unapprovedView = (UnapprovedView) ViewBindings.findChildViewById(rootView, R.id.unapproved_view);
      if (unapprovedView == null) {
        break missingId;
      }

      id = R.id.userListTitlesContainer;
      LinearLayout userListTitlesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.userListTitlesContainer);
      if (userListTitlesContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      EasyViewPager viewPager = (EasyViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zeroUsersTextView;
      MaterialTextView zeroUsersTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.zeroUsersTextView);
      if (zeroUsersTextView == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, this cast throws ClassCastException rather than
      // the NullPointerException below. Likewise, a child with the right id but the wrong class
      // fails at its own cast above.
      return new ViewUserListBinding((CoordinatorLayout) rootView, activityIndicator, appBarLayout,
          appBarScrollContainer, numberOfUsersTextView, profileButton, searchButton, searchView,
          statusBarView, tabLayout, titleTextView, toolbar, unapprovedView, userListTitlesContainer,
          viewPager, zeroUsersTextView);
    }
    // getResourceName gives the package:type/entry form, so a missing tabLayout yields a message
    // ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
