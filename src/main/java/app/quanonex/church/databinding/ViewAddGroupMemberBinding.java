/*
 * Wraps the view_add_group_member layout, a CoordinatorLayout root holding a search view, two
 * recycler views, a progress bar, an info text view, a container and an included divider. bind
 * looks up seven children in a fixed order and stops at the first absent one, reporting its
 * resource name in a NullPointerException. Only when all seven are found does it call the private
 * constructor. The divider is stored as a DividerBinding built from the found view rather than as
 * the view itself, so callers reach it through that nested binding. Both inflate overloads funnel
 * into bind.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SearchView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.user.approvedusers.ApprovedUserRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewAddGroupMemberBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar addGroupMemberActivityIndicator;

  @NonNull
  public final ApprovedUserRecyclerView addGroupMemberApprovedUsersRecyclerView;

  @NonNull
  public final MaterialTextView addGroupMemberInfoTextView;

  /**
   * A nested binding created in bind from the view found under R.id.dividerView, not the raw view.
   */
  @NonNull
  public final DividerBinding dividerView;

  @NonNull
  public final ConstraintLayout groupMembersContainer;

  @NonNull
  public final BetterRecyclerView groupMembersRecyclerView;

  @NonNull
  public final SearchView searchView;

  /**
   * This constructor is private, so instances come only from bind. Several parameters share a
   * ConstraintLayout-like role, so the argument order in bind must match this list exactly.
   */
  private ViewAddGroupMemberBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar addGroupMemberActivityIndicator,
      @NonNull ApprovedUserRecyclerView addGroupMemberApprovedUsersRecyclerView,
      @NonNull MaterialTextView addGroupMemberInfoTextView, @NonNull DividerBinding dividerView,
      @NonNull ConstraintLayout groupMembersContainer,
      @NonNull BetterRecyclerView groupMembersRecyclerView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.addGroupMemberActivityIndicator = addGroupMemberActivityIndicator;
    this.addGroupMemberApprovedUsersRecyclerView = addGroupMemberApprovedUsersRecyclerView;
    this.addGroupMemberInfoTextView = addGroupMemberInfoTextView;
    this.dividerView = dividerView;
    this.groupMembersContainer = groupMembersContainer;
    this.groupMembersRecyclerView = groupMembersRecyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no parent layout params for the root, so the caller sets them
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching is done by the addView below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_add_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddGroupMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.addGroupMemberActivityIndicator;
      ProgressBar addGroupMemberActivityIndicator =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (addGroupMemberActivityIndicator == null) {
        break missingId;
      }

      id = R.id.addGroupMemberApprovedUsersRecyclerView;
      // Custom view classes are cast directly. If the layout places a different class under this
      // ID, the cast throws ClassCastException rather than the missing-view error.
      ApprovedUserRecyclerView addGroupMemberApprovedUsersRecyclerView =
          (ApprovedUserRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addGroupMemberApprovedUsersRecyclerView == null) {
        break missingId;
      }

      id = R.id.addGroupMemberInfoTextView;
      MaterialTextView addGroupMemberInfoTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (addGroupMemberInfoTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Kept as a plain View and handed to DividerBinding.bind below. Anything that call throws
      // leaves this method directly, not through the missing-view message.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even when a
      // later child is missing and the whole bind fails.
      DividerBinding binddividerView = DividerBinding.bind(dividerView);

      id = R.id.groupMembersContainer;
      ConstraintLayout groupMembersContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupMembersContainer == null) {
        break missingId;
      }

      id = R.id.groupMembersRecyclerView;
      BetterRecyclerView groupMembersRecyclerView =
          (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (groupMembersRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      // This is the last lookup. If searchView is absent, id is left equal to R.id.searchView.
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast to CoordinatorLayout to
      // match the private field type.
      return new ViewAddGroupMemberBinding((CoordinatorLayout) rootView,
          addGroupMemberActivityIndicator, addGroupMemberApprovedUsersRecyclerView,
          addGroupMemberInfoTextView, binddividerView, groupMembersContainer,
          groupMembersRecyclerView, searchView);
    }
    // id was last set by the failing lookup, so the message names that child's resource name. For
    // example, a layout without groupMembersContainer names R.id.groupMembersContainer, and the
    // two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
