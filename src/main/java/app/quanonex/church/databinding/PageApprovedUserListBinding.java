/*
 * Binds the approved-user list layout, a ConstraintLayout root holding a recycler view, a
 * swipe-to-refresh layout and one plain view, and exposes those children as final fields. Both
 * inflate overloads end in bind. bind finds each child by id and throws rather than return a
 * binding with a null field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;
import app.quanonex.church.user.approvedusers.ApprovedUserRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class PageApprovedUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApprovedUserRecyclerView approvedUserListPageRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout approvedUserListPageSwipeToRefreshLayout;

  @NonNull
  public final View fakeToolbarForElevation;

  private PageApprovedUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApprovedUserRecyclerView approvedUserListPageRecyclerView,
      @NonNull BetterSwipeToRefreshLayout approvedUserListPageSwipeToRefreshLayout,
      @NonNull View fakeToolbarForElevation) {
    this.rootView = rootView;
    this.approvedUserListPageRecyclerView = approvedUserListPageRecyclerView;
    this.approvedUserListPageSwipeToRefreshLayout = approvedUserListPageSwipeToRefreshLayout;
    this.fakeToolbarForElevation = fakeToolbarForElevation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageApprovedUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching but still receives parent, so the root is given
   * parent's layout parameters. It is then added by hand only when asked. Passing true with a null
   * parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static PageApprovedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_approved_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageApprovedUserListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the first child not
    // found, in field order.
    missingId: {
      id = R.id.approvedUserListPageRecyclerView;
      ApprovedUserRecyclerView approvedUserListPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (approvedUserListPageRecyclerView == null) {
        break missingId;
      }

      id = R.id.approvedUserListPageSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout approvedUserListPageSwipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvedUserListPageSwipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fakeToolbarForElevation;
      View fakeToolbarForElevation = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarForElevation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // three children were found.
      return new PageApprovedUserListBinding((ConstraintLayout) rootView, approvedUserListPageRecyclerView, approvedUserListPageSwipeToRefreshLayout, fakeToolbarForElevation);
    }
    // Reached only by a break. If, say, the swipe layout is absent, id still holds its id and the
    // message ends with a name of the form package:id/approvedUserListPageSwipeToRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
