/*
 * Holds typed references to the views of the page_unapproved_user_list layout, so callers reach
 * them without repeated id lookups. Both inflate overloads build the layout from its resource and
 * pass the root to bind, which also accepts a view inflated elsewhere. bind resolves four required
 * children by id, stops at the first one that is absent and throws with that id's resource name.
 * Otherwise it builds an instance whose final fields never change.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;
import app.quanonex.church.user.unapprovedusers.UnapprovedUserRecyclerView;

public final class PageUnapprovedUserListBinding {
  /**
   * Declared as ConstraintLayout because bind casts the root to that type; a root of any other
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout unapprovedPageContentConstraintLayout;

  @NonNull
  public final LinearLayout unapprovedUserListPageEmptyStateContainer;

  @NonNull
  public final View unapprovedUserListPageFakeToolbarForElevation;

  @NonNull
  public final UnapprovedUserRecyclerView unapprovedUserListPageRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout unapprovedUserListPageSwipeToRefreshLayout;

  @NonNull
  public static PageUnapprovedUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUnapprovedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent over with attach false lets the inflater build layout params for that parent
    // without adding the view. attachToParent true therefore needs a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.page_unapproved_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PageUnapprovedUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout unapprovedPageContentConstraintLayout,
      @NonNull LinearLayout unapprovedUserListPageEmptyStateContainer,
      @NonNull View unapprovedUserListPageFakeToolbarForElevation,
      @NonNull UnapprovedUserRecyclerView unapprovedUserListPageRecyclerView,
      @NonNull BetterSwipeToRefreshLayout unapprovedUserListPageSwipeToRefreshLayout) {
    this.rootView = rootView;
    this.unapprovedPageContentConstraintLayout = unapprovedPageContentConstraintLayout;
    this.unapprovedUserListPageEmptyStateContainer = unapprovedUserListPageEmptyStateContainer;
    this.unapprovedUserListPageFakeToolbarForElevation = unapprovedUserListPageFakeToolbarForElevation;
    this.unapprovedUserListPageRecyclerView = unapprovedUserListPageRecyclerView;
    this.unapprovedUserListPageSwipeToRefreshLayout = unapprovedUserListPageSwipeToRefreshLayout;
  }

  @NonNull
  public static PageUnapprovedUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check sets id before its lookup, so a break out of this labeled block leaves id naming
    // the view that was absent. Only the first missing view in top-to-bottom order is reported.
    missingId: {
      ConstraintLayout unapprovedPageContentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.unapprovedUserListPageEmptyStateContainer;
      LinearLayout unapprovedUserListPageEmptyStateContainer = ViewBindings.findChildViewById(rootView, R.id.unapprovedUserListPageEmptyStateContainer);
      if (unapprovedUserListPageEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.unapprovedUserListPageFakeToolbarForElevation;
      View unapprovedUserListPageFakeToolbarForElevation = ViewBindings.findChildViewById(rootView, R.id.unapprovedUserListPageFakeToolbarForElevation);
      if (unapprovedUserListPageFakeToolbarForElevation == null) {
        break missingId;
      }

      id = R.id.unapprovedUserListPageRecyclerView;
      UnapprovedUserRecyclerView unapprovedUserListPageRecyclerView = ViewBindings.findChildViewById(rootView, R.id.unapprovedUserListPageRecyclerView);
      if (unapprovedUserListPageRecyclerView == null) {
        break missingId;
      }

      id = R.id.unapprovedUserListPageSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout unapprovedUserListPageSwipeToRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.unapprovedUserListPageSwipeToRefreshLayout);
      if (unapprovedUserListPageSwipeToRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which backs the NonNull marks on
      // every field.
      return new PageUnapprovedUserListBinding((ConstraintLayout) rootView,
          unapprovedPageContentConstraintLayout, unapprovedUserListPageEmptyStateContainer,
          unapprovedUserListPageFakeToolbarForElevation, unapprovedUserListPageRecyclerView,
          unapprovedUserListPageSwipeToRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
