/*
 * Holds the discover screen's views under a CoordinatorLayout root. These are an app bar with
 * title, profile, search and share buttons, a swipe-to-refresh list, a create-group card, an
 * unapproved-state view, an empty-groups message and a progress indicator. Callers get a holder
 * from either inflate overload, which inflates view_discover and calls bind, or from bind on an
 * existing view. bind fetches each child by id in a fixed sequence and returns only once every one
 * is found; the first failure throws with that id's name. Fields are final and set once in the
 * constructor.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.CreateGroupCard;
import app.quanonex.church.common.ui.UnapprovedView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewDiscoverBinding {
  /**
   * Private and exposed only through getRoot; it is the same object as contentCoordinator.
   */
  private final CoordinatorLayout rootView;

  public final ProgressBar activityIndicator;

  public final AppBarLayout appBarLayout;

  public final ConstraintLayout contentContainer;

  /**
   * Points to the root view itself, not to a separate child.
   */
  public final CoordinatorLayout contentCoordinator;

  public final CreateGroupCard createGroupCardView;

  public final AppCompatImageButton profileButton;

  public final BetterRecyclerView recyclerView;

  public final AppCompatImageButton searchButton;

  public final AppCompatImageButton shareButton;

  /**
   * Typed as plain View, so bind does no cast for it and any view class with this id is accepted.
   */
  public final View statusBarView;

  public final BetterSwipeToRefreshLayout swipeToRefreshPostsLayout;

  public final MaterialTextView titleTextView;

  public final LinearLayout titlesContainer;

  public final ConstraintLayout toolbar;

  public final UnapprovedView unapprovedView;

  public final MaterialTextView zeroGroupsMessageTextView;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument.
   */
  private ViewDiscoverBinding(final CoordinatorLayout rootView,
      final ProgressBar activityIndicator, final AppBarLayout appBarLayout,
      final ConstraintLayout contentContainer, final CoordinatorLayout contentCoordinator,
      final CreateGroupCard createGroupCardView, final AppCompatImageButton profileButton,
      final BetterRecyclerView recyclerView, final AppCompatImageButton searchButton,
      final AppCompatImageButton shareButton, final View statusBarView,
      final BetterSwipeToRefreshLayout swipeToRefreshPostsLayout,
      final MaterialTextView titleTextView, final LinearLayout titlesContainer,
      final ConstraintLayout toolbar, final UnapprovedView unapprovedView,
      final MaterialTextView zeroGroupsMessageTextView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.appBarLayout = appBarLayout;
    this.contentContainer = contentContainer;
    this.contentCoordinator = contentCoordinator;
    this.createGroupCardView = createGroupCardView;
    this.profileButton = profileButton;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
    this.statusBarView = statusBarView;
    this.swipeToRefreshPostsLayout = swipeToRefreshPostsLayout;
    this.titleTextView = titleTextView;
    this.titlesContainer = titlesContainer;
    this.toolbar = toolbar;
    this.unapprovedView = unapprovedView;
    this.zeroGroupsMessageTextView = zeroGroupsMessageTextView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ViewDiscoverBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  public static ViewDiscoverBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed for layout parameters only; attachment happens in the next step, and
    // with attachToParent true a null parent would fail at addView.
    final View root = inflater.inflate(R.layout.view_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDiscoverBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    missingId: {
      // Resource ids here mix snake_case and camelCase while fields are all camelCase; for
      // example, activity_indicator fills activityIndicator. Renaming an id in the layout means
      // changing both the id assignment and the lookup that use it.
      id = R.id.activity_indicator;
      final ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.activity_indicator);
      if (activityIndicator == null) {
        break missingId;
      }
      id = R.id.app_bar_layout;
      final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.contentContainer;
      final ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }
      // No lookup: the root is reused as contentCoordinator, so this step sits between two checks
      // without touching id.
      final CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;
      id = R.id.create_group_card_view;
      final CreateGroupCard createGroupCardView = (CreateGroupCard) ViewBindings.findChildViewById(rootView, R.id.create_group_card_view);
      if (createGroupCardView == null) {
        break missingId;
      }
      id = R.id.profileButton;
      final AppCompatImageButton profileButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.profileButton);
      if (profileButton == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      final BetterRecyclerView recyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.searchButton;
      final AppCompatImageButton searchButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.searchButton);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      final AppCompatImageButton shareButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.status_bar_view;
      // Not cast, matching its plain View field.
      final View statusBarView = ViewBindings.findChildViewById(rootView, R.id.status_bar_view);
      if (statusBarView == null) {
        break missingId;
      }
      id = R.id.swipe_to_refresh_posts_layout;
      final BetterSwipeToRefreshLayout swipeToRefreshPostsLayout = (BetterSwipeToRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_to_refresh_posts_layout);
      if (swipeToRefreshPostsLayout == null) {
        break missingId;
      }
      id = R.id.title_text_view;
      final MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title_text_view);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.titlesContainer;
      final LinearLayout titlesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.titlesContainer);
      if (titlesContainer == null) {
        break missingId;
      }
      id = R.id.toolbar;
      final ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.unapproved_view;
      final UnapprovedView unapprovedView = (UnapprovedView) ViewBindings.findChildViewById(rootView, R.id.unapproved_view);
      if (unapprovedView == null) {
        break missingId;
      }
      id = R.id.zeroGroupsMessageTextView;
      final MaterialTextView zeroGroupsMessageTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.zeroGroupsMessageTextView);
      if (zeroGroupsMessageTextView == null) {
        break missingId;
      }
      // Several arguments share a type: three AppCompatImageButtons, two MaterialTextViews and two
      // ConstraintLayouts. Swapping positions among them would still compile yet wire the wrong
      // views, so the order must match the constructor's.
      return new ViewDiscoverBinding((CoordinatorLayout) rootView, activityIndicator, appBarLayout, contentContainer, contentCoordinator, createGroupCardView, profileButton, recyclerView, searchButton, shareButton, statusBarView, swipeToRefreshPostsLayout, titleTextView, titlesContainer, toolbar, unapprovedView, zeroGroupsMessageTextView);
    }
    // Reached only through a break, with id naming the lookup that failed. For example, if
    // unapproved_view is absent the message names it, even when views checked later are also
    // absent, because no later lookup runs.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
