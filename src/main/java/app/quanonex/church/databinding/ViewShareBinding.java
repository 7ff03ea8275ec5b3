/*
 * Binds the view_share layout, a FrameLayout root holding one progress bar, to typed fields.
 * inflate hands the root to bind, which fails fast when the bar is missing.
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

public final class ViewShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  private ViewShareBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar activityIndicator) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBinding bind(@NonNull View rootView) {
    // With a single required child, the check throws directly instead of breaking out of a labeled
    // block.
    int id = R.id.activityIndicator;
    ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
    if (activityIndicator == null) {
      // The message uses the full resource name of the missing id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to FrameLayout happens after the lookup, so a missing bar is reported even when the
    // root has another type.
    return new ViewShareBinding((FrameLayout) rootView, activityIndicator);
  }
}
