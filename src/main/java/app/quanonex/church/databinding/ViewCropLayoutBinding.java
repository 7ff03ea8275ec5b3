/*
 * Holds typed references to a crop image view and its overlay inside a FrameLayout root. Either
 * inflate overload inflates view_crop_layout and passes the result to bind. bind looks up each
 * child by id and builds the holder only when both are found; otherwise it throws, naming the
 * first id it could not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.crop.CropImageView;
import app.quanonex.church.common.ui.crop.CropOverlay;

import androidx.viewbinding.ViewBindings;

public final class ViewCropLayoutBinding {
  /**
   * Private and reachable only through getRoot, so callers get the root typed as a FrameLayout.
   */
  private final FrameLayout rootView;

  public final CropImageView cropImageView;

  public final CropOverlay cropOverlay;

  private ViewCropLayoutBinding(final FrameLayout rootView, final CropImageView cropImageView,
      final CropOverlay cropOverlay) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.cropOverlay = cropOverlay;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewCropLayoutBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCropLayoutBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent goes to the inflater only so it can supply layout parameters. Attaching is done
    // separately below, so when attachToParent is true the parent must not be null.
    final View root = inflater.inflate(R.layout.view_crop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCropLayoutBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    missingId: {
      // id is set before each lookup, so if both views are absent the error names cropImageView,
      // the first one tried.
      id = R.id.cropImageView;
      final CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, R.id.cropImageView);
      if (cropImageView == null) {
        break missingId;
      }
      id = R.id.cropOverlay;
      final CropOverlay cropOverlay = (CropOverlay) ViewBindings.findChildViewById(rootView, R.id.cropOverlay);
      if (cropOverlay == null) {
        break missingId;
      }
      return new ViewCropLayoutBinding((FrameLayout) rootView, cropImageView, cropOverlay);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
