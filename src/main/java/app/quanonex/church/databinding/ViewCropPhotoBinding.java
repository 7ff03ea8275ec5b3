/*
 * Wraps the photo cropping screen: a CoordinatorLayout root holding a progress bar, a CropLayout,
 * a floating done button and a toolbar. The inflate overloads inflate view_crop_photo and hand the
 * result to bind. bind resolves the four children in a fixed order and either returns a holder
 * with all of them or throws for the first one not found. The holder keeps the references it was
 * built with and has no other state.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.crop.CropLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ViewCropPhotoBinding {
  private final CoordinatorLayout rootView;

  public final ProgressBar activityIndicator;

  public final CropLayout cropLayout;

  public final FloatingActionButton doneButton;

  public final MaterialToolbar toolbar;

  private ViewCropPhotoBinding(final CoordinatorLayout rootView,
      final ProgressBar activityIndicator, final CropLayout cropLayout,
      final FloatingActionButton doneButton, final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.cropLayout = cropLayout;
    this.doneButton = doneButton;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  public static ViewCropPhotoBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCropPhotoBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_crop_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCropPhotoBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // naming the view whose lookup came back null. For example, a layout lacking only doneButton
    // fails on the third lookup with doneButton's name.
    missingId: {
      id = R.id.activityIndicator;
      final ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.activityIndicator);
      if (activityIndicator == null) {
        break missingId;
      }
      id = R.id.cropLayout;
      final CropLayout cropLayout = (CropLayout) ViewBindings.findChildViewById(rootView, R.id.cropLayout);
      if (cropLayout == null) {
        break missingId;
      }
      id = R.id.doneButton;
      final FloatingActionButton doneButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.doneButton);
      if (doneButton == null) {
        break missingId;
      }
      id = R.id.toolbar;
      final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Casting the root throws ClassCastException if the bound view is not a CoordinatorLayout.
      // The arguments must follow the constructor's parameter order.
      return new ViewCropPhotoBinding((CoordinatorLayout) rootView, activityIndicator, cropLayout,
          doneButton, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
