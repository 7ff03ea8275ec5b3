/*
 * Binds R.layout.view_groups_tab_layout, whose root is a ConstraintLayout, to two required
 * children: a plain View and a BetterRecyclerView. bind looks them up in that order and throws a
 * NullPointerException naming the first id not found. Only when both exist does it build the
 * binding. inflate is a thin wrapper that inflates, optionally adds the root to parent, and
 * delegates to bind.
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
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ViewGroupsTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View groupsTabLayoutIndicator;

  @NonNull
  public final BetterRecyclerView groupsTabLayoutRecyclerView;

  @NonNull
  public static ViewGroupsTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_groups_tab_layout, parent, false);
    // parent must be non-null here. The root is added after inflation, not through the inflater's
    // attach flag, so that the layout root rather than parent is what gets bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupsTabLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.groupsTabLayoutIndicator;
      View groupsTabLayoutIndicator = ViewBindings.findChildViewById(rootView, R.id.groupsTabLayoutIndicator);
      if (groupsTabLayoutIndicator == null) {
        break missingId;
      }

      id = R.id.groupsTabLayoutRecyclerView;
      BetterRecyclerView groupsTabLayoutRecyclerView = ViewBindings.findChildViewById(rootView, R.id.groupsTabLayoutRecyclerView);
      if (groupsTabLayoutRecyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed, because getRoot promises
      // that type.
      return new ViewGroupsTabLayoutBinding((ConstraintLayout) rootView, groupsTabLayoutIndicator,
          groupsTabLayoutRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ViewGroupsTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View groupsTabLayoutIndicator,
      @NonNull BetterRecyclerView groupsTabLayoutRecyclerView) {
    this.rootView = rootView;
    this.groupsTabLayoutIndicator = groupsTabLayoutIndicator;
    this.groupsTabLayoutRecyclerView = groupsTabLayoutRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
