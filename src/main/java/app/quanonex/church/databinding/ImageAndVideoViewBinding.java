/*
 * Gives typed access to a media grid layout: five media buttons, two row containers, an overlay
 * view and a count text. inflate creates the tree and passes its root to bind. bind looks up each
 * child by id, casts the root into the container field, and only then calls the private
 * constructor. Any missing child stops bind with an exception naming that id, so every field of a
 * constructed binding is non-null.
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
import app.quanonex.church.common.ui.media.ImageOrVideoButton;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code R.layout.image_and_video_view}
 */
@SuppressWarnings("all")
public final class ImageAndVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageOrVideoButton fifthMediaButton;

  @NonNull
  public final ImageOrVideoButton firstMediaButton;

  /**
   * Found as a child by id. The buttons are looked up from the root, not from this row, so they
   * bind wherever they sit in the tree.
   */
  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ImageOrVideoButton fourthMediaButton;

  /**
   * The same object as the root; bind fills it by casting, not by lookup.
   */
  @NonNull
  public final ConstraintLayout imageOrVideoContainerView;

  /**
   * A plain View that bind only checks for presence; no subtype is required.
   */
  @NonNull
  public final View lastImageOverlayView;

  @NonNull
  public final MaterialTextView numberOfRemainingImagesOrVideos;

  @NonNull
  public final ImageOrVideoButton secondMediaButton;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final ImageOrVideoButton thirdMediaButton;

  private ImageAndVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageOrVideoButton fifthMediaButton,
      @NonNull ImageOrVideoButton firstMediaButton, @NonNull ConstraintLayout firstRow,
      @NonNull ImageOrVideoButton fourthMediaButton,
      @NonNull ConstraintLayout imageOrVideoContainerView, @NonNull View lastImageOverlayView,
      @NonNull MaterialTextView numberOfRemainingImagesOrVideos,
      @NonNull ImageOrVideoButton secondMediaButton, @NonNull ConstraintLayout secondRow,
      @NonNull ImageOrVideoButton thirdMediaButton) {
    this.rootView = rootView;
    this.fifthMediaButton = fifthMediaButton;
    this.firstMediaButton = firstMediaButton;
    this.firstRow = firstRow;
    this.fourthMediaButton = fourthMediaButton;
    this.imageOrVideoContainerView = imageOrVideoContainerView;
    this.lastImageOverlayView = lastImageOverlayView;
    this.numberOfRemainingImagesOrVideos = numberOfRemainingImagesOrVideos;
    this.secondMediaButton = secondMediaButton;
    this.secondRow = secondRow;
    this.thirdMediaButton = thirdMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which is also held in imageOrVideoContainerView.
    return rootView;
  }

  @NonNull
  public static ImageAndVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAndVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.image_and_video_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAndVideoViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so fifthMediaButton is tried first. If several views are
      // missing, the error names the earliest one in this order; for example, fifthMediaButton is
      // reported before firstMediaButton.
      id = R.id.fifthMediaButton;
      ImageOrVideoButton fifthMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthMediaButton == null) {
        break missingId;
      }

      id = R.id.firstMediaButton;
      ImageOrVideoButton firstMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (firstMediaButton == null) {
        break missingId;
      }

      id = R.id.firstRow;
      ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.fourthMediaButton;
      ImageOrVideoButton fourthMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthMediaButton == null) {
        break missingId;
      }

      // This cast sits between the lookups, so it runs only if the first four lookups succeed. It
      // throws ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout imageOrVideoContainerView = (ConstraintLayout) rootView;

      id = R.id.lastImageOverlayView;
      View lastImageOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (lastImageOverlayView == null) {
        break missingId;
      }

      id = R.id.numberOfRemainingImagesOrVideos;
      MaterialTextView numberOfRemainingImagesOrVideos = ViewBindings.findChildViewById(rootView, id);
      if (numberOfRemainingImagesOrVideos == null) {
        break missingId;
      }

      id = R.id.secondMediaButton;
      ImageOrVideoButton secondMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (secondMediaButton == null) {
        break missingId;
      }

      id = R.id.secondRow;
      ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdMediaButton;
      ImageOrVideoButton thirdMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdMediaButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ImageAndVideoViewBinding((ConstraintLayout) rootView, fifthMediaButton,
          firstMediaButton, firstRow, fourthMediaButton, imageOrVideoContainerView,
          lastImageOverlayView, numberOfRemainingImagesOrVideos, secondMediaButton, secondRow,
          thirdMediaButton);
    }
    // The missing id becomes a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a required view is absent from the layout, so the binding is never
    // half-built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
