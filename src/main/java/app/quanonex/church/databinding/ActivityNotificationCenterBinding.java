/*
 * Gives typed access to the views of the notification center screen. inflate builds
 * R.layout.activity_notification_center and passes the root to bind; bind can also be called on a
 * root inflated elsewhere. bind takes the root itself as the content coordinator, then looks up
 * the progress indicator, list, swipe-to-refresh layout and empty-state text in that order,
 * stopping at the first one it cannot find. The resulting object holds only these view references
 * and has no other state.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationCenterBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Both rootView and contentCoordinator refer to the same CoordinatorLayout instance, since bind
   * assigns the root to each.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final ProgressBar notificationCenterActivityIndicator;

  @NonNull
  public final BetterRecyclerView notificationCenterRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout notificationCenterSwipeToRefreshLayout;

  @NonNull
  public final MaterialTextView zeroNotificationsTextView;

  private ActivityNotificationCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull ProgressBar notificationCenterActivityIndicator,
      @NonNull BetterRecyclerView notificationCenterRecyclerView,
      @NonNull BetterSwipeToRefreshLayout notificationCenterSwipeToRefreshLayout,
      @NonNull MaterialTextView zeroNotificationsTextView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.notificationCenterActivityIndicator = notificationCenterActivityIndicator;
    this.notificationCenterRecyclerView = notificationCenterRecyclerView;
    this.notificationCenterSwipeToRefreshLayout = notificationCenterSwipeToRefreshLayout;
    this.zeroNotificationsTextView = zeroNotificationsTextView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachToParent only controls the explicit
    // addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCenterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    missingId: {
      // The coordinator is the root, not a child, so no lookup or null check is needed; a root of
      // another type fails this cast with ClassCastException.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.notificationCenterActivityIndicator;
      ProgressBar notificationCenterActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterActivityIndicator == null) {
        break missingId;
      }

      id = R.id.notificationCenterRecyclerView;
      BetterRecyclerView notificationCenterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterRecyclerView == null) {
        break missingId;
      }

      id = R.id.notificationCenterSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout notificationCenterSwipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterSwipeToRefreshLayout == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor below means all four children were found.
      id = R.id.zeroNotificationsTextView;
      MaterialTextView zeroNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroNotificationsTextView == null) {
        break missingId;
      }

      return new ActivityNotificationCenterBinding((CoordinatorLayout) rootView, contentCoordinator,
          notificationCenterActivityIndicator, notificationCenterRecyclerView,
          notificationCenterSwipeToRefreshLayout, zeroNotificationsTextView);
    }
    // id holds the id assigned just before the failed lookup; for example, if the recycler view is
    // found but the swipe layout is not, id is R.id.notificationCenterSwipeToRefreshLayout and its
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
