/*
 * Wraps the view_blocking_activity_indicator layout: a FrameLayout root containing one
 * ProgressBar. bind finds the progress bar by ID and treats the root itself as the
 * blockingActivityIndicator container. As a result, that field, rootView and getRoot() all refer
 * to the same FrameLayout.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBlockingActivityIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final FrameLayout blockingActivityIndicator;

  private ViewBlockingActivityIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull FrameLayout blockingActivityIndicator) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.blockingActivityIndicator = blockingActivityIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockingActivityIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no parent-derived layout params, so the caller must
    // supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockingActivityIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_blocking_activity_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockingActivityIndicatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // This is the only child lookup, so the error below can only ever name
      // R.id.activityIndicator.
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      // No lookup is needed: the container is the root. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout blockingActivityIndicator = (FrameLayout) rootView;

      return new ViewBlockingActivityIndicatorBinding((FrameLayout) rootView, activityIndicator,
          blockingActivityIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
