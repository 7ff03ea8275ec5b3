/*
 * Binds the row_search_groups layout, whose root is itself a BetterGridRecyclerView. The only
 * child field is that same root, so bind needs no id lookups and cannot report a missing view.
 * inflate builds the view, may add it to a parent, and returns bind's result.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView;

public final class RowSearchGroupsBinding implements ViewBinding {
  @NonNull
  private final BetterGridRecyclerView rootView;

  @NonNull
  public final BetterGridRecyclerView gridRecyclerView;

  private RowSearchGroupsBinding(@NonNull BetterGridRecyclerView rootView,
      @NonNull BetterGridRecyclerView gridRecyclerView) {
    this.rootView = rootView;
    this.gridRecyclerView = gridRecyclerView;
  }

  @Override
  @NonNull
  public BetterGridRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_search_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchGroupsBinding bind(@NonNull View rootView) {
    // This check turns a null argument into a NullPointerException labelled rootView, before the
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The grid is the root, so any root of another class fails with a ClassCastException.
    BetterGridRecyclerView gridRecyclerView = (BetterGridRecyclerView) rootView;

    // Both arguments are the same object, so getRoot() and gridRecyclerView are interchangeable.
    return new RowSearchGroupsBinding((BetterGridRecyclerView) rootView, gridRecyclerView);
  }
}
