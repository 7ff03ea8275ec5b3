/*
 * Binds the delete-account screen, whose CoordinatorLayout root contains a blocking activity
 * indicator sublayout, a single-line delete item and a settings info container. bind first finds
 * the indicator's root view and wraps it in its own ViewBlockingActivityIndicatorBinding, then
 * looks up the remaining children. Both inflate overloads end in bind. Any absent view stops the
 * sequence and is reported by its resource name.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SingleLineItem;

import androidx.viewbinding.ViewBindings;

public final class ViewDeleteAccountBinding {
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for an included layout, built from the view found under
   * blockingActivityIndicator rather than held as a plain widget reference.
   */
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  public final CoordinatorLayout contentCoordinator;

  public final SingleLineItem deleteAccountItem;

  public final ConstraintLayout settingsInfoContainer;

  private ViewDeleteAccountBinding(final CoordinatorLayout rootView,
      final ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      final CoordinatorLayout contentCoordinator, final SingleLineItem deleteAccountItem,
      final ConstraintLayout settingsInfoContainer) {
    this.rootView = rootView;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.contentCoordinator = contentCoordinator;
    this.deleteAccountItem = deleteAccountItem;
    this.settingsInfoContainer = settingsInfoContainer;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ViewDeleteAccountBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDeleteAccountBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDeleteAccountBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    missingId: {
      id = R.id.blockingActivityIndicator;
      // Looked up as a plain View because it is only used as the root passed to the nested
      // binding's bind.
      final View blockingActivityIndicator = ViewBindings.findChildViewById(rootView,
          R.id.blockingActivityIndicator);
      if (blockingActivityIndicator == null) {
        break missingId;
      }
      final ViewBlockingActivityIndicatorBinding blockingActivityIndicatorBinding = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicator);
      // contentCoordinator is the root itself, so it needs no lookup and can never be reported
      // missing; it and rootView refer to the same object.
      final CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;
      id = R.id.deleteAccountItem;
      final SingleLineItem deleteAccountItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, R.id.deleteAccountItem);
      if (deleteAccountItem == null) {
        break missingId;
      }
      id = R.id.settingsInfoContainer;
      final ConstraintLayout settingsInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.settingsInfoContainer);
      if (settingsInfoContainer == null) {
        break missingId;
      }
      return new ViewDeleteAccountBinding((CoordinatorLayout) rootView, blockingActivityIndicatorBinding, contentCoordinator, deleteAccountItem, settingsInfoContainer);
    }
    // getResourceName gives the package-qualified name in the form package:type/entry, so the
    // message identifies the resource and not just its integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
