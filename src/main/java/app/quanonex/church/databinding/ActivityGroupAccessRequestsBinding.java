/*
 * Binds the views of the group access requests screen to typed fields so callers avoid repeated id
 * lookups. inflate builds R.layout.activity_group_access_requests and hands its root to bind, or a
 * caller can call bind on a root inflated elsewhere. bind resolves the three child views in a
 * fixed order and builds the instance only when all are found; otherwise it throws, naming the
 * first absent id. An instance holds no state beyond these final view references.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and three child views; each field is set once in the private constructor, which
 * only bind calls.
 */
public final class ActivityGroupAccessRequestsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout groupAccessRequestsEmptyStateContainer;

  @NonNull
  public final BetterRecyclerView groupAccessRequestsRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout groupAccessRequestsSwipeToRefreshLayout;

  private ActivityGroupAccessRequestsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout groupAccessRequestsEmptyStateContainer,
      @NonNull BetterRecyclerView groupAccessRequestsRecyclerView,
      @NonNull BetterSwipeToRefreshLayout groupAccessRequestsSwipeToRefreshLayout) {
    this.rootView = rootView;
    this.groupAccessRequestsEmptyStateContainer = groupAccessRequestsEmptyStateContainer;
    this.groupAccessRequestsRecyclerView = groupAccessRequestsRecyclerView;
    this.groupAccessRequestsSwipeToRefreshLayout = groupAccessRequestsSwipeToRefreshLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAccessRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAccessRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to parent
    // without adding it; attaching is then done explicitly below. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_group_access_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAccessRequestsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    missingId: {
      id = R.id.groupAccessRequestsEmptyStateContainer;
      LinearLayout groupAccessRequestsEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestsEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.groupAccessRequestsRecyclerView;
      BetterRecyclerView groupAccessRequestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.groupAccessRequestsSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout groupAccessRequestsSwipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestsSwipeToRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; a root of any other type fails here with
      // a ClassCastException instead of the missing-view error.
      return new ActivityGroupAccessRequestsBinding((CoordinatorLayout) rootView,
          groupAccessRequestsEmptyStateContainer, groupAccessRequestsRecyclerView,
          groupAccessRequestsSwipeToRefreshLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example ending in id/groupAccessRequestsRecyclerView if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
