/*
 * Gives typed access to the shared_post_view layout: its ConstraintLayout root and four views
 * inside it, one of them a PostCreatorView. The inflate overloads create the tree and hand its
 * root to bind. bind checks the children in declaration order and throws on the first absent id.
 * Unlike the group binding, the root is cast to the container before any lookup, so a root of the
 * wrong class fails with ClassCastException before any child is checked.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.post.PostCreatorView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SharedPostViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; no separate child with this id is searched for.
   */
  @NonNull
  public final ConstraintLayout sharedPostContainer;

  @NonNull
  public final PostCreatorView sharedPostCreatorView;

  @NonNull
  public final AppCompatImageButton sharedPostDeleteButton;

  @NonNull
  public final BetterTextView sharedPostMessageTextView;

  @NonNull
  public final MaterialTextView sharedPostShowOriginalTextView;

  private SharedPostViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sharedPostContainer,
      @NonNull PostCreatorView sharedPostCreatorView,
      @NonNull AppCompatImageButton sharedPostDeleteButton,
      @NonNull BetterTextView sharedPostMessageTextView,
      @NonNull MaterialTextView sharedPostShowOriginalTextView) {
    this.rootView = rootView;
    this.sharedPostContainer = sharedPostContainer;
    this.sharedPostCreatorView = sharedPostCreatorView;
    this.sharedPostDeleteButton = sharedPostDeleteButton;
    this.sharedPostMessageTextView = sharedPostMessageTextView;
    this.sharedPostShowOriginalTextView = sharedPostShowOriginalTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding the root with addView after inflating, instead of letting the inflater attach it, keeps
   * root pointing at the inflated view rather than at parent; with attachToParent true, parent
   * must not be null.
   */
  @NonNull
  public static SharedPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shared_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedPostViewBinding bind(@NonNull View rootView) {
    // The cast happens first, so a root that is not a ConstraintLayout throws here even when every
    // child id would have been found.
    ConstraintLayout sharedPostContainer = (ConstraintLayout) rootView;

    int id;
    // Any null lookup below jumps past the return to the error lines, with id still set to the
    // view that failed.
    missingId: {
      id = R.id.sharedPostCreatorView;
      PostCreatorView sharedPostCreatorView = (PostCreatorView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPostCreatorView == null) {
        break missingId;
      }

      id = R.id.sharedPostDeleteButton;
      AppCompatImageButton sharedPostDeleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sharedPostDeleteButton == null) {
        break missingId;
      }

      id = R.id.sharedPostMessageTextView;
      BetterTextView sharedPostMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPostMessageTextView == null) {
        break missingId;
      }

      id = R.id.sharedPostShowOriginalTextView;
      MaterialTextView sharedPostShowOriginalTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPostShowOriginalTextView == null) {
        break missingId;
      }

      return new SharedPostViewBinding((ConstraintLayout) rootView, sharedPostContainer,
          sharedPostCreatorView, sharedPostDeleteButton, sharedPostMessageTextView,
          sharedPostShowOriginalTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
