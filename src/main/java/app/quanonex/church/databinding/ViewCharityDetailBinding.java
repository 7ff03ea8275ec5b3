/*
 * Binds the small view_charity_detail layout to typed fields: a CoordinatorLayout root that holds
 * a description title and a description body. The inflate overloads inflate the layout and hand
 * its root to bind. bind finds the two children by id and fails with a NullPointerException naming
 * the first one that is absent; otherwise it returns a holder whose references do not change.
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
import app.quanonex.church.common.ui.BetterTextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewCharityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BetterTextView charityDescriptionTextView;

  @NonNull
  public final MaterialTextView charityDescriptionTitleTextView;

  /**
   * Alias of the root, not a separate child: bind fills it with the cast rootView.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  private ViewCharityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BetterTextView charityDescriptionTextView,
      @NonNull MaterialTextView charityDescriptionTitleTextView,
      @NonNull CoordinatorLayout contentCoordinator) {
    this.rootView = rootView;
    this.charityDescriptionTextView = charityDescriptionTextView;
    this.charityDescriptionTitleTextView = charityDescriptionTitleTextView;
    this.contentCoordinator = contentCoordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCharityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCharityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout rather than the parent; the parent only
    // provides layout params, and adding the view is left to the attachToParent flag.
    View root = inflater.inflate(R.layout.view_charity_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCharityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // If both texts are missing, only charityDescriptionTextView is reported, since it is
      // checked first.
      id = R.id.charityDescriptionTextView;
      BetterTextView charityDescriptionTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.charityDescriptionTextView);
      if (charityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.charityDescriptionTitleTextView;
      MaterialTextView charityDescriptionTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.charityDescriptionTitleTextView);
      if (charityDescriptionTitleTextView == null) {
        break missingId;
      }

      // Cast after both lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only once both children were found.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      return new ViewCharityDetailBinding((CoordinatorLayout) rootView,
          charityDescriptionTextView, charityDescriptionTitleTextView, contentCoordinator);
    }
    // getResourceName gives the full resource name, for example one ending in
    // id/charityDescriptionTitleTextView when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
