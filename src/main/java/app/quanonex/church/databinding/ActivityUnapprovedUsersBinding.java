/*
 * Wraps the unapproved users screen in typed fields: an empty-state container, a list of type
 * UnapprovedUserRecyclerView and a swipe-to-refresh layout, all under a CoordinatorLayout root.
 * inflate builds R.layout.activity_unapproved_users and forwards the root to bind, which finds the
 * three children by id in that order and fails on the first one missing. The object keeps only
 * these view references.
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
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;
import app.quanonex.church.user.unapprovedusers.UnapprovedUserRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityUnapprovedUsersBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout unapprovedUsersEmptyStateContainer;

  /**
   * Typed as UnapprovedUserRecyclerView, so the view with this id must be that class or a
   * subclass; a view of another class there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final UnapprovedUserRecyclerView unapprovedUsersRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout unapprovedUsersSwipeToRefreshLayout;

  private ActivityUnapprovedUsersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout unapprovedUsersEmptyStateContainer,
      @NonNull UnapprovedUserRecyclerView unapprovedUsersRecyclerView,
      @NonNull BetterSwipeToRefreshLayout unapprovedUsersSwipeToRefreshLayout) {
    this.rootView = rootView;
    this.unapprovedUsersEmptyStateContainer = unapprovedUsersEmptyStateContainer;
    this.unapprovedUsersRecyclerView = unapprovedUsersRecyclerView;
    this.unapprovedUsersSwipeToRefreshLayout = unapprovedUsersSwipeToRefreshLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnapprovedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnapprovedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; false leaves adding the root to
    // the caller.
    View root = inflater.inflate(R.layout.activity_unapproved_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnapprovedUsersBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    missingId: {
      id = R.id.unapprovedUsersEmptyStateContainer;
      LinearLayout unapprovedUsersEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUsersEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.unapprovedUsersRecyclerView;
      UnapprovedUserRecyclerView unapprovedUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUsersRecyclerView == null) {
        break missingId;
      }

      id = R.id.unapprovedUsersSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout unapprovedUsersSwipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUsersSwipeToRefreshLayout == null) {
        break missingId;
      }

      // Built only after all three lookups have passed; the root cast requires a CoordinatorLayout
      // root.
      return new ActivityUnapprovedUsersBinding((CoordinatorLayout) rootView,
          unapprovedUsersEmptyStateContainer, unapprovedUsersRecyclerView,
          unapprovedUsersSwipeToRefreshLayout);
    }
    // If the empty-state container is missing, id is still
    // R.id.unapprovedUsersEmptyStateContainer, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
