/*
 * Binds a small badge layout whose FrameLayout root holds one MaterialTextView. inflate builds
 * R.layout.badge_view and hands the root to bind, which finds the text view and throws if it is
 * absent.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class BadgeViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView badgeTextView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so this public field gives
   * callers the view that getRoot also returns.
   */
  @NonNull
  public final FrameLayout badgeView;

  private BadgeViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView badgeTextView, @NonNull FrameLayout badgeView) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.badgeView = badgeView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeViewBinding bind(@NonNull View rootView) {
    // With a single lookup the failing id is known right here, so the error is thrown directly
    // instead of by breaking out of a labeled block.
    int id = R.id.badgeTextView;
    MaterialTextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
    if (badgeTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    FrameLayout badgeView = (FrameLayout) rootView;

    return new BadgeViewBinding((FrameLayout) rootView, badgeTextView, badgeView);
  }
}
