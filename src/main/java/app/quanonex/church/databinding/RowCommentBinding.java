/*
 * Holds typed references to the views of one comment row. inflate builds the row_comment layout
 * and hands its root to bind. bind looks up six child views by id and either wraps them, with the
 * root FrameLayout, in a new binding or throws a NullPointerException naming the first id it could
 * not find. Callers then read the public fields to fill the row. The binding keeps no other state,
 * and each field points into the inflated hierarchy.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.media.ThumbnailView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowCommentBinding {
  /**
   * Top of the inflated hierarchy. bind casts the passed view to FrameLayout only after every
   * child lookup has succeeded, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commentCreatedAtTextView;

  @NonNull
  public final TextView commentCreatorNameTextView;

  @NonNull
  public final ThumbnailView commentCreatorThumbnailView;

  @NonNull
  public final ConstraintLayout commentMessageContainer;

  @NonNull
  public final BetterTextView commentMessageTextView;

  @NonNull
  public final MaterialTextView commentRowIsEditedTextView;

  private RowCommentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commentCreatedAtTextView, @NonNull TextView commentCreatorNameTextView,
      @NonNull ThumbnailView commentCreatorThumbnailView,
      @NonNull ConstraintLayout commentMessageContainer,
      @NonNull BetterTextView commentMessageTextView,
      @NonNull MaterialTextView commentRowIsEditedTextView) {
    this.rootView = rootView;
    this.commentCreatedAtTextView = commentCreatedAtTextView;
    this.commentCreatorNameTextView = commentCreatorNameTextView;
    this.commentCreatorThumbnailView = commentCreatorThumbnailView;
    this.commentMessageContainer = commentMessageContainer;
    this.commentMessageTextView = commentMessageTextView;
    this.commentRowIsEditedTextView = commentRowIsEditedTextView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params. The
    // explicit addView below does the attaching, and with attachToParent true a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.row_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowCommentBinding.bind(root);
  }

  @NonNull
  public static RowCommentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so only a full set of views
    // reaches the constructor. With several views missing, the message names the first in this
    // order: a row lacking both the created-at and creator-name views reports
    // commentCreatedAtTextView.
    missingId: {
      id = R.id.commentCreatedAtTextView;
      TextView commentCreatedAtTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCreatedAtTextView == null) {
        break missingId;
      }

      id = R.id.commentCreatorNameTextView;
      TextView commentCreatorNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCreatorNameTextView == null) {
        break missingId;
      }

      id = R.id.commentCreatorThumbnailView;
      ThumbnailView commentCreatorThumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (commentCreatorThumbnailView == null) {
        break missingId;
      }

      id = R.id.commentMessageContainer;
      ConstraintLayout commentMessageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentMessageContainer == null) {
        break missingId;
      }

      id = R.id.commentMessageTextView;
      BetterTextView commentMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentMessageTextView == null) {
        break missingId;
      }

      id = R.id.commentRowIsEditedTextView;
      MaterialTextView commentRowIsEditedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentRowIsEditedTextView == null) {
        break missingId;
      }

      // All six lookups passed. The root is cast only now, so a missing child is reported ahead of
      // a wrong root type.
      return new RowCommentBinding((FrameLayout) rootView, commentCreatedAtTextView,
          commentCreatorNameTextView, commentCreatorThumbnailView, commentMessageContainer,
          commentMessageTextView, commentRowIsEditedTextView);
    }
    // getResourceName gives the full package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
