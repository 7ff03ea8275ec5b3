/*
 * Binds the fullscreen media layout, whose ConstraintLayout root holds a zoomable TouchImageView
 * and an ExoPlayer PlayerView. inflate creates the tree and passes it to bind. bind finds both
 * children by id and throws instead of returning a binding with a null field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ortiz.touchview.TouchImageView;

import androidx.viewbinding.ViewBindings;

public final class PageFullscreenMediaViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TouchImageView fullscreenPageImageView;

  @NonNull
  public final PlayerView fullscreenPagePlayerView;

  private PageFullscreenMediaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TouchImageView fullscreenPageImageView,
      @NonNull PlayerView fullscreenPagePlayerView) {
    this.rootView = rootView;
    this.content = content;
    this.fullscreenPageImageView = fullscreenPageImageView;
    this.fullscreenPagePlayerView = fullscreenPagePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFullscreenMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent by hand after inflation, so a null
   * parent throws a NullPointerException.
   */
  @NonNull
  public static PageFullscreenMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_fullscreen_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFullscreenMediaViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup or id assignment. A root of another type throws
      // ClassCastException here, before any missing child can be reported.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.fullscreenPageImageView;
      TouchImageView fullscreenPageImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPageImageView == null) {
        break missingId;
      }

      id = R.id.fullscreenPagePlayerView;
      PlayerView fullscreenPagePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPagePlayerView == null) {
        break missingId;
      }

      // rootView is cast again here, so content and the private rootView field hold the same
      // object.
      return new PageFullscreenMediaViewBinding((ConstraintLayout) rootView, content,
          fullscreenPageImageView, fullscreenPagePlayerView);
    }
    // Reached only by a break. If the player view is absent, id holds
    // R.id.fullscreenPagePlayerView and the message ends with package:id/fullscreenPagePlayerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
