/*
 * Wraps the thumbnail_view layout. It inflates or accepts a root FrameLayout, finds the initials
 * text view and the thumbnail image view below it, and keeps them in final fields for callers to
 * read. Both inflate overloads end in bind, so every instance passes the same child checks. The
 * container field and the private root are the same FrameLayout object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ThumbnailViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView initialsTextView;

  @NonNull
  public final AppCompatImageView thumbnailImageView;

  @NonNull
  public final FrameLayout userThumbnailContainer;

  private ThumbnailViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView initialsTextView, @NonNull AppCompatImageView thumbnailImageView,
      @NonNull FrameLayout userThumbnailContainer) {
    this.rootView = rootView;
    this.initialsTextView = initialsTextView;
    this.thumbnailImageView = thumbnailImageView;
    this.userThumbnailContainer = userThumbnailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params, so the caller supplies them
    // when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is left to the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.thumbnail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.initialsTextView;
      MaterialTextView initialsTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (initialsTextView == null) {
        break missingId;
      }

      id = R.id.thumbnailImageView;
      AppCompatImageView thumbnailImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is needed. A root of another type throws
      // ClassCastException here.
      FrameLayout userThumbnailContainer = (FrameLayout) rootView;

      return new ThumbnailViewBinding((FrameLayout) rootView, initialsTextView, thumbnailImageView,
          userThumbnailContainer);
    }
    // id still holds the last ID assigned, which is the first child not found. For example, a
    // layout lacking thumbnailImageView reaches this line with id equal to
    // R.id.thumbnailImageView, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
