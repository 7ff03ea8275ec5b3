/*
 * Holds typed references to the three required children of R.layout.view_group_member_list and to
 * its CoordinatorLayout root. inflate builds the tree unattached, adds it to parent itself only
 * when asked, and passes it to bind. bind looks up the recycler view, the text view and the search
 * view in that order and throws a NullPointerException naming the first missing id. Only when all
 * three are found does it call the private constructor.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SearchView;
import app.quanonex.church.user.approvedusers.ApprovedUserRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewGroupMemberListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ApprovedUserRecyclerView groupMemberListRecyclerView;

  @NonNull
  public final MaterialTextView nobodyFoundTextView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public static ViewGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's own root; parent only supplies
    // layout params. When attachToParent is true, parent must be non-null for the addView call
    // below.
    View root = inflater.inflate(R.layout.view_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupMemberListBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    // Each null lookup jumps past the return to the throw, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.groupMemberListRecyclerView;
      ApprovedUserRecyclerView groupMemberListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.groupMemberListRecyclerView);
      if (groupMemberListRecyclerView == null) {
        break missingId;
      }

      id = R.id.nobodyFoundTextView;
      MaterialTextView nobodyFoundTextView = ViewBindings.findChildViewById(rootView, R.id.nobodyFoundTextView);
      if (nobodyFoundTextView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a CoordinatorLayout, even though
      // all three children were found.
      return new ViewGroupMemberListBinding((CoordinatorLayout) rootView,
          groupMemberListRecyclerView, nobodyFoundTextView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ViewGroupMemberListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ApprovedUserRecyclerView groupMemberListRecyclerView,
      @NonNull MaterialTextView nobodyFoundTextView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.groupMemberListRecyclerView = groupMemberListRecyclerView;
    this.nobodyFoundTextView = nobodyFoundTextView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
