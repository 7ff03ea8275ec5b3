/*
 * Binds the row_search_my_and_discover_groups layout, which has two parallel sections for my
 * groups and discover groups, each with a container, a LinearLayout and a title. inflate builds
 * the tree, may add it to a parent, and passes the root to bind. bind looks up the discover
 * section first, then takes the root as the grid, then looks up the my-groups section. The first
 * id it cannot find is named in a NullPointerException, so a returned binding has every field set.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowSearchMyAndDiscoverGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout discoverGroupsContainerView;

  @NonNull
  public final LinearLayout discoverGroupsLinearLayout;

  @NonNull
  public final MaterialTextView discoverGroupsTextView;

  /**
   * Despite its name, this holds the ConstraintLayout root, the same object returned by getRoot(),
   * not a RecyclerView.
   */
  @NonNull
  public final ConstraintLayout gridRecyclerView;

  @NonNull
  public final ConstraintLayout myGroupsContainerView;

  @NonNull
  public final LinearLayout myGroupsLinearLayout;

  @NonNull
  public final MaterialTextView myGroupsTextView;

  /**
   * Only bind calls this, after all six id lookups succeeded.
   */
  private RowSearchMyAndDiscoverGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout discoverGroupsContainerView,
      @NonNull LinearLayout discoverGroupsLinearLayout,
      @NonNull MaterialTextView discoverGroupsTextView,
      @NonNull ConstraintLayout gridRecyclerView,
      @NonNull ConstraintLayout myGroupsContainerView, @NonNull LinearLayout myGroupsLinearLayout,
      @NonNull MaterialTextView myGroupsTextView) {
    this.rootView = rootView;
    this.discoverGroupsContainerView = discoverGroupsContainerView;
    this.discoverGroupsLinearLayout = discoverGroupsLinearLayout;
    this.discoverGroupsTextView = discoverGroupsTextView;
    this.gridRecyclerView = gridRecyclerView;
    this.myGroupsContainerView = myGroupsContainerView;
    this.myGroupsLinearLayout = myGroupsLinearLayout;
    this.myGroupsTextView = myGroupsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchMyAndDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchMyAndDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is a separate addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_search_my_and_discover_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchMyAndDiscoverGroupsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.discoverGroupsContainerView;
      // The lookup order fixes which id is reported. If both sections are missing, the error names
      // a discover view, because those are checked first.
      ConstraintLayout discoverGroupsContainerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.discoverGroupsContainerView);
      if (discoverGroupsContainerView == null) {
        break missingId;
      }

      id = R.id.discoverGroupsLinearLayout;
      LinearLayout discoverGroupsLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.discoverGroupsLinearLayout);
      if (discoverGroupsLinearLayout == null) {
        break missingId;
      }

      id = R.id.discoverGroupsTextView;
      MaterialTextView discoverGroupsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.discoverGroupsTextView);
      if (discoverGroupsTextView == null) {
        break missingId;
      }

      // The root layout itself serves as the grid container.
      ConstraintLayout gridRecyclerView = (ConstraintLayout) rootView;

      // id is not updated for the root cast above, but it is set here before the next possible
      // break, so an error always names a looked-up view.
      id = R.id.myGroupsContainerView;
      ConstraintLayout myGroupsContainerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.myGroupsContainerView);
      if (myGroupsContainerView == null) {
        break missingId;
      }

      id = R.id.myGroupsLinearLayout;
      LinearLayout myGroupsLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.myGroupsLinearLayout);
      if (myGroupsLinearLayout == null) {
        break missingId;
      }

      id = R.id.myGroupsTextView;
      MaterialTextView myGroupsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.myGroupsTextView);
      if (myGroupsTextView == null) {
        break missingId;
      }

      // Casting rootView again assumes a ConstraintLayout root. Another root type would already
      // have failed at the earlier cast, after the discover lookups.
      return new RowSearchMyAndDiscoverGroupsBinding((ConstraintLayout) rootView,
          discoverGroupsContainerView, discoverGroupsLinearLayout, discoverGroupsTextView,
          gridRecyclerView, myGroupsContainerView, myGroupsLinearLayout, myGroupsTextView);
    }
    // Reached only after a break, for example with id R.id.myGroupsLinearLayout when only that
    // view is absent, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
