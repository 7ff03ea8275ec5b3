/*
 * Binds the fundraiser page layout, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout. It exposes five children: a progress bar, a FundraiserContentView, a plain
 * view, a nested scroll view and a swipe-to-refresh layout. Both inflate overloads finish in bind.
 * bind finds every child by id before the private constructor runs, so a returned binding never
 * holds a null field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.fundraiser.FundraiserContentView;

import androidx.viewbinding.ViewBindings;

public final class PageFundraiserBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type and bind needs the layout's root to
   * be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar fundraiserActivityIndicator;

  @NonNull
  public final FundraiserContentView fundraiserContentView;

  @NonNull
  public final View fundraiserFakeToolbarForElevation;

  @NonNull
  public final BetterNestedScrollView fundraiserNestedScrollView;

  @NonNull
  public final SwipeRefreshLayout fundraiserSwipeRefreshLayout;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private PageFundraiserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar fundraiserActivityIndicator,
      @NonNull FundraiserContentView fundraiserContentView,
      @NonNull View fundraiserFakeToolbarForElevation,
      @NonNull BetterNestedScrollView fundraiserNestedScrollView,
      @NonNull SwipeRefreshLayout fundraiserSwipeRefreshLayout) {
    this.rootView = rootView;
    this.fundraiserActivityIndicator = fundraiserActivityIndicator;
    this.fundraiserContentView = fundraiserContentView;
    this.fundraiserFakeToolbarForElevation = fundraiserFakeToolbarForElevation;
    this.fundraiserNestedScrollView = fundraiserNestedScrollView;
    this.fundraiserSwipeRefreshLayout = fundraiserSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without layout parameters from any
   * container and is left detached.
   */
  @NonNull
  public static PageFundraiserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, with parent used only for layout parameters.
   * addView then attaches the root when asked, which throws a NullPointerException if parent is
   * null.
   */
  @NonNull
  public static PageFundraiserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_fundraiser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFundraiserBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each id is assigned before its lookup. When a lookup returns null, the break leaves id set
    // to that child, and the lookups after it are skipped.
    missingId: {
      id = R.id.fundraiserActivityIndicator;
      ProgressBar fundraiserActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserActivityIndicator == null) {
        break missingId;
      }

      id = R.id.fundraiserContentView;
      FundraiserContentView fundraiserContentView = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserContentView == null) {
        break missingId;
      }

      id = R.id.fundraiserFakeToolbarForElevation;
      View fundraiserFakeToolbarForElevation = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserFakeToolbarForElevation == null) {
        break missingId;
      }

      id = R.id.fundraiserNestedScrollView;
      BetterNestedScrollView fundraiserNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserNestedScrollView == null) {
        break missingId;
      }

      id = R.id.fundraiserSwipeRefreshLayout;
      SwipeRefreshLayout fundraiserSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserSwipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a CoordinatorLayout, even
      // though every child was found.
      return new PageFundraiserBinding((CoordinatorLayout) rootView, fundraiserActivityIndicator,
          fundraiserContentView, fundraiserFakeToolbarForElevation, fundraiserNestedScrollView,
          fundraiserSwipeRefreshLayout);
    }
    // Reached only by a break. For instance, if fundraiserNestedScrollView is absent, the first
    // three lookups succeed, the swipe layout is never searched, and the message ends with a name
    // of the form package:id/fundraiserNestedScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
