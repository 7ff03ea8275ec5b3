/*
 * Wraps a layout whose root is a single AppCompatImageView with no children to look up, so bind
 * only checks the root for null and casts it. The root field and likeButtonImageView hold the same
 * view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

/**
 * ViewBinding for {@code R.layout.like_button}
 */
@SuppressWarnings("all")
public final class LikeButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final AppCompatImageView likeButtonImageView;

  private LikeButtonBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView likeButtonImageView) {
    this.rootView = rootView;
    this.likeButtonImageView = likeButtonImageView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.like_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeButtonBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image; a root of any other type fails here with ClassCastException.
    AppCompatImageView likeButtonImageView = (AppCompatImageView) rootView;

    return new LikeButtonBinding((AppCompatImageView) rootView, likeButtonImageView);
  }
}
