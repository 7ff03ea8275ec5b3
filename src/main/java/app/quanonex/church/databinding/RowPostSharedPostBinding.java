/*
 * Wraps the row_post_shared_post layout in typed references so callers can reach its post views
 * without their own findViewById calls. inflate builds the view tree, may add it to a parent, and
 * passes the root to bind. bind can also be used on a tree that already exists. bind looks up six
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * A binding returned by bind therefore has every field set.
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
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;
import app.quanonex.church.post.SharedPostView;

import androidx.viewbinding.ViewBindings;

public final class RowPostSharedPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout postContainer;

  @NonNull
  public final View rowPostButton;

  @NonNull
  public final PostConceptView rowPostConceptView;

  @NonNull
  public final PostCreatorView rowPostCreatorView;

  @NonNull
  public final BetterTextView rowPostMessageTextView;

  @NonNull
  public final SharedPostView rowPostSharedPostView;

  @NonNull
  public final PostToolbarView rowPostToolbarView;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup succeeded.
   */
  private RowPostSharedPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull BetterTextView rowPostMessageTextView, @NonNull SharedPostView rowPostSharedPostView,
      @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostSharedPostView = rowPostSharedPostView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostSharedPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes cannot be turned into layout params, so the
    // caller must set params before adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostSharedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params. Attaching happens
    // separately through addView, so the root passed to bind is always the inflated layout root.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.row_post_shared_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostSharedPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is exposed as postContainer, with no id lookup. A layout whose root is not
      // a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout postContainer = (ConstraintLayout) rootView;

      id = R.id.rowPostButton;
      // findChildViewById returns null when no view below rootView has the id. The break then
      // leaves the block with id still holding this lookup's id.
      View rowPostButton = ViewBindings.findChildViewById(rootView, R.id.rowPostButton);
      if (rowPostButton == null) {
        break missingId;
      }

      id = R.id.rowPostConceptView;
      // Each cast trusts the layout's declared view type. A view with the right id but a different
      // class throws ClassCastException instead of being reported as missing.
      PostConceptView rowPostConceptView = (PostConceptView) ViewBindings.findChildViewById(rootView, R.id.rowPostConceptView);
      if (rowPostConceptView == null) {
        break missingId;
      }

      id = R.id.rowPostCreatorView;
      PostCreatorView rowPostCreatorView = (PostCreatorView) ViewBindings.findChildViewById(rootView, R.id.rowPostCreatorView);
      if (rowPostCreatorView == null) {
        break missingId;
      }

      id = R.id.rowPostMessageTextView;
      BetterTextView rowPostMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.rowPostMessageTextView);
      if (rowPostMessageTextView == null) {
        break missingId;
      }

      id = R.id.rowPostSharedPostView;
      SharedPostView rowPostSharedPostView = (SharedPostView) ViewBindings.findChildViewById(rootView, R.id.rowPostSharedPostView);
      if (rowPostSharedPostView == null) {
        break missingId;
      }

      id = R.id.rowPostToolbarView;
      PostToolbarView rowPostToolbarView = (PostToolbarView) ViewBindings.findChildViewById(rootView, R.id.rowPostToolbarView);
      if (rowPostToolbarView == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and postContainer refer to the same object.
      return new RowPostSharedPostBinding((ConstraintLayout) rootView, postContainer, rowPostButton,
          rowPostConceptView, rowPostCreatorView, rowPostMessageTextView, rowPostSharedPostView,
          rowPostToolbarView);
    }
    // Reached only through a break, and each break follows an assignment to id, so id is
    // definitely set. For example, if rowPostCreatorView is absent, the lookups stop there and the
    // message names that id in the package:type/entry form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
