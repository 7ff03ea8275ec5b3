/*
 * Maps the view_choose_media layout to typed fields: a ConstraintLayout root with a loading
 * ProgressBar, a ChipGroup of filters inside a HorizontalScrollView, and an EasyGridRecyclerView.
 * The root is stored privately and exposed only through getRoot. Both inflate overloads pass the
 * newly inflated root to bind. bind checks four children in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.EasyGridRecyclerView;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

public final class ViewChooseMediaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final EasyGridRecyclerView gridRecyclerView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  private ViewChooseMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull ChipGroup filterChipGroup,
      @NonNull EasyGridRecyclerView gridRecyclerView,
      @NonNull HorizontalScrollView horizontalScrollView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.filterChipGroup = filterChipGroup;
    this.gridRecyclerView = gridRecyclerView;
    this.horizontalScrollView = horizontalScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no container layout params; the caller must add getRoot() to a
   * parent itself.
   */
  @NonNull
  public static ViewChooseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root; keeping
    // it false and calling addView below lets bind always receive the layout root.
    View root = inflater.inflate(R.layout.view_choose_media, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseMediaBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // Checked in the order activityIndicator, filterChipGroup, gridRecyclerView,
      // horizontalScrollView; the first absent one decides the error message.
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.activityIndicator);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.filterChipGroup;
      ChipGroup filterChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, R.id.filterChipGroup);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.gridRecyclerView;
      // Cast to the app's EasyGridRecyclerView; a plain RecyclerView with this id would throw
      // ClassCastException.
      EasyGridRecyclerView gridRecyclerView = (EasyGridRecyclerView) ViewBindings.findChildViewById(rootView, R.id.gridRecyclerView);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.horizontalScrollView);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found.
      return new ViewChooseMediaBinding((ConstraintLayout) rootView, activityIndicator,
          filterChipGroup, gridRecyclerView, horizontalScrollView);
    }
    // Uses the id of the failed lookup, for example one ending in id/filterChipGroup when the chip
    // group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
