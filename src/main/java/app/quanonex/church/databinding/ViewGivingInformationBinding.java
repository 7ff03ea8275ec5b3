/*
 * Binds the view_giving_information layout, whose root CoordinatorLayout holds one required
 * recycler view. inflate builds the tree and passes its root to bind. bind casts the root, looks
 * up the recycler view by id, and either builds the binding or throws an error naming the missing
 * id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ViewGivingInformationBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final BetterRecyclerView givingInformationRecyclerView;

  /**
   * contentCoordinator and rootView are the same object, because bind passes the cast root as
   * both.
   */
  private ViewGivingInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull BetterRecyclerView givingInformationRecyclerView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.givingInformationRecyclerView = givingInformationRecyclerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGivingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGivingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, the root is added to parent on
    // the next line, which throws if parent is null.
    View root = inflater.inflate(R.layout.view_giving_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGivingInformationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // rather than the missing-view error.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;
      id = R.id.givingInformationRecyclerView;
      BetterRecyclerView givingInformationRecyclerView = ViewBindings.findChildViewById(rootView, R.id.givingInformationRecyclerView);
      if (givingInformationRecyclerView == null) {
        break missingId;
      }

      return new ViewGivingInformationBinding((CoordinatorLayout) rootView, contentCoordinator,
          givingInformationRecyclerView);
    }
    // Here id can only be givingInformationRecyclerView, since that is the one lookup that can
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
