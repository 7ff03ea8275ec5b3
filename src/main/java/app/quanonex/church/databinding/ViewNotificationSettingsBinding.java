/*
 * Holds typed references to the views of the notification settings layout so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind, which finds each required view by ID and builds the holder through the private
 * constructor. bind throws a NullPointerException naming the first view it cannot find, so a
 * layout that drops or renames one of these IDs fails at bind time rather than later on first use.
 * The toolbar view is wrapped in its own ToolbarBinding instead of being stored as a plain view.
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

import androidx.viewbinding.ViewBindings;

public final class ViewNotificationSettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final ProgressBar notificationSettingsActivityIndicator;

  @NonNull
  public final BetterRecyclerView notificationSettingsRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout notificationSettingsSwipeToRefreshLayout;

  /**
   * A nested binding rather than a view, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ViewNotificationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull ProgressBar notificationSettingsActivityIndicator,
      @NonNull BetterRecyclerView notificationSettingsRecyclerView,
      @NonNull BetterSwipeToRefreshLayout notificationSettingsSwipeToRefreshLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.notificationSettingsActivityIndicator = notificationSettingsActivityIndicator;
    this.notificationSettingsRecyclerView = notificationSettingsRecyclerView;
    this.notificationSettingsSwipeToRefreshLayout = notificationSettingsSwipeToRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than the
    // parent; attaching is then done by hand, and with attachToParent true a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The content coordinator is the root view itself, not a looked-up view, so it can never be
      // reported missing; the cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.notificationSettingsActivityIndicator;
      ProgressBar notificationSettingsActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsActivityIndicator == null) {
        break missingId;
      }

      id = R.id.notificationSettingsRecyclerView;
      BetterRecyclerView notificationSettingsRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.notificationSettingsSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout notificationSettingsSwipeToRefreshLayout = (BetterSwipeToRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsSwipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is passed to ToolbarBinding.bind so callers get typed access to its
      // contents.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ViewNotificationSettingsBinding((CoordinatorLayout) rootView, contentCoordinator,
          notificationSettingsActivityIndicator, notificationSettingsRecyclerView,
          notificationSettingsSwipeToRefreshLayout, binding_toolbar);
    }
    // Reached only through a break, so id still holds the view that was not found; for example,
    // with the recycler view missing, id is R.id.notificationSettingsRecyclerView and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
