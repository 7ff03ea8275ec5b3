/*
 * Binds the fundraiser name layout, R.layout.view_fundraiser_name, to a TextField and a
 * BetterNestedScrollView. It also keeps the root CoordinatorLayout, both as rootView and as
 * contentCoordinator. bind performs the lookups, and the private constructor stores what it found.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import androidx.viewbinding.ViewBindings;

public final class ViewFundraiserNameBinding {
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root, assigned in bind without an id lookup.
   */
  public final CoordinatorLayout contentCoordinator;

  public final TextField fundraiserNameTextField;

  public final BetterNestedScrollView nestedScrollView;

  private ViewFundraiserNameBinding(CoordinatorLayout rootView,
      CoordinatorLayout contentCoordinator,
      TextField fundraiserNameTextField,
      BetterNestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.fundraiserNameTextField = fundraiserNameTextField;
    this.nestedScrollView = nestedScrollView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static ViewFundraiserNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and adding the root afterwards makes bind receive the layout
   * root. parent may be null only when attachToParent is false.
   */
  public static ViewFundraiserNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fundraiser_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  public static ViewFundraiserNameBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when it is missing
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type throws ClassCastException before any id
      // is checked.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.fundraiserNameTextField;
      TextField fundraiserNameTextField = (TextField) ViewBindings.findChildViewById(rootView, R.id.fundraiserNameTextField);
      if (fundraiserNameTextField == null) {
        break missingId;
      }

      // Reached only if the text field was found. If the scroll view is missing, id now holds
      // R.id.nestedScrollView and the exception names it.
      id = R.id.nestedScrollView;
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      return new ViewFundraiserNameBinding((CoordinatorLayout) rootView, contentCoordinator,
          fundraiserNameTextField, nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
