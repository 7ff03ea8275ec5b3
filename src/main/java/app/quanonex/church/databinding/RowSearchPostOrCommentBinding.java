/*
 * Binds the row_search_post_or_comment layout: a ConstraintLayout root holding text views for the
 * creator, time, message and group line, plus a FrameLayout container for extra content. inflate
 * builds the tree, may add it to a parent, and passes the root to bind. bind resolves five
 * children by id, then exposes the root a second time under another field. It throws a
 * NullPointerException naming the first missing id, so a returned binding has all fields set.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowSearchPostOrCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView createdAtTextView;

  @NonNull
  public final BetterTextView creatorNameTextView;

  @NonNull
  public final FrameLayout extraContentContainer;

  @NonNull
  public final MaterialTextView messageInGroupTextView;

  @NonNull
  public final BetterTextView messageTextView;

  /**
   * Despite its name, this is the ConstraintLayout root, the same object as getRoot(), not a text
   * view.
   */
  @NonNull
  public final ConstraintLayout textView;

  /**
   * Private; bind is the only caller, and only after all five lookups found their views.
   */
  private RowSearchPostOrCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView createdAtTextView,
      @NonNull BetterTextView creatorNameTextView,
      @NonNull FrameLayout extraContentContainer,
      @NonNull MaterialTextView messageInGroupTextView,
      @NonNull BetterTextView messageTextView,
      @NonNull ConstraintLayout textView) {
    this.rootView = rootView;
    this.createdAtTextView = createdAtTextView;
    this.creatorNameTextView = creatorNameTextView;
    this.extraContentContainer = extraContentContainer;
    this.messageInGroupTextView = messageInGroupTextView;
    this.messageTextView = messageTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchPostOrCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchPostOrCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_search_post_or_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchPostOrCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.createdAtTextView;
      // Lookups run in field order. If createdAtTextView and messageTextView are both absent, the
      // error names createdAtTextView because it is checked first.
      MaterialTextView createdAtTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.createdAtTextView);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.creatorNameTextView;
      BetterTextView creatorNameTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.creatorNameTextView);
      if (creatorNameTextView == null) {
        break missingId;
      }

      id = R.id.extraContentContainer;
      // This FrameLayout is only located here, and nothing is put into it by this code.
      FrameLayout extraContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.extraContentContainer);
      if (extraContentContainer == null) {
        break missingId;
      }

      id = R.id.messageInGroupTextView;
      MaterialTextView messageInGroupTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.messageInGroupTextView);
      if (messageInGroupTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      BetterTextView messageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.messageTextView);
      if (messageTextView == null) {
        break missingId;
      }

      // This cast comes after every id check, so a wrong root type surfaces as a
      // ClassCastException only when all children exist.
      ConstraintLayout textView = (ConstraintLayout) rootView;

      return new RowSearchPostOrCommentBinding((ConstraintLayout) rootView, createdAtTextView,
          creatorNameTextView, extraContentContainer, messageInGroupTextView, messageTextView,
          textView);
    }
    // id was set just before the failing lookup, so the message names exactly that view, in the
    // package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
