/*
 * Holds typed references to the views of the post toolbar layout: comments, create-comment and
 * share buttons each with an icon and a label, a divider, a like button, a likes container, three
 * like image views and a text view for like creators. inflate creates the root and hands it to
 * bind. bind looks up each child by id in a fixed order and stops at the first one absent. Only
 * when all are found does it build the instance, storing the root cast to ConstraintLayout both as
 * rootView and as postToolbarContainer.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.LikeButton;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class PostToolbarViewBinding {
  /**
   * Same object as postToolbarContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout postToolbarCommentsButton;

  @NonNull
  public final AppCompatImageView postToolbarCommentsImageView;

  @NonNull
  public final MaterialTextView postToolbarCommentsTextView;

  /**
   * Not looked up by id: bind assigns the root view here.
   */
  @NonNull
  public final ConstraintLayout postToolbarContainer;

  @NonNull
  public final ConstraintLayout postToolbarCreateCommentButton;

  @NonNull
  public final AppCompatImageView postToolbarCreateCommentImageView;

  @NonNull
  public final MaterialTextView postToolbarCreateCommentTextView;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View postToolbarDivider;

  @NonNull
  public final AppCompatImageView postToolbarFirstLikeImageView;

  /**
   * Custom app view; bind casts the view found under this id to it, so the layout must declare
   * this class, or a subclass, for that id.
   */
  @NonNull
  public final LikeButton postToolbarLikeButton;

  @NonNull
  public final MaterialTextView postToolbarLikeCreatorsTextView;

  /**
   * The view under this id must be a LinearLayout or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout postToolbarLikesContainer;

  @NonNull
  public final AppCompatImageView postToolbarSecondLikeImageView;

  @NonNull
  public final ConstraintLayout postToolbarShareButton;

  @NonNull
  public final AppCompatImageView postToolbarShareImageView;

  @NonNull
  public final MaterialTextView postToolbarShareTextView;

  @NonNull
  public final AppCompatImageView postToolbarThirdLikeImageView;

  /**
   * Private, so instances come only from bind. Arguments follow field order, and bind passes the
   * root cast to ConstraintLayout in both the rootView and postToolbarContainer slots.
   */
  private PostToolbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postToolbarCommentsButton,
      @NonNull AppCompatImageView postToolbarCommentsImageView,
      @NonNull MaterialTextView postToolbarCommentsTextView,
      @NonNull ConstraintLayout postToolbarContainer,
      @NonNull ConstraintLayout postToolbarCreateCommentButton,
      @NonNull AppCompatImageView postToolbarCreateCommentImageView,
      @NonNull MaterialTextView postToolbarCreateCommentTextView, @NonNull View postToolbarDivider,
      @NonNull AppCompatImageView postToolbarFirstLikeImageView,
      @NonNull LikeButton postToolbarLikeButton,
      @NonNull MaterialTextView postToolbarLikeCreatorsTextView,
      @NonNull LinearLayout postToolbarLikesContainer,
      @NonNull AppCompatImageView postToolbarSecondLikeImageView,
      @NonNull ConstraintLayout postToolbarShareButton,
      @NonNull AppCompatImageView postToolbarShareImageView,
      @NonNull MaterialTextView postToolbarShareTextView,
      @NonNull AppCompatImageView postToolbarThirdLikeImageView) {
    this.rootView = rootView;
    this.postToolbarCommentsButton = postToolbarCommentsButton;
    this.postToolbarCommentsImageView = postToolbarCommentsImageView;
    this.postToolbarCommentsTextView = postToolbarCommentsTextView;
    this.postToolbarContainer = postToolbarContainer;
    this.postToolbarCreateCommentButton = postToolbarCreateCommentButton;
    this.postToolbarCreateCommentImageView = postToolbarCreateCommentImageView;
    this.postToolbarCreateCommentTextView = postToolbarCreateCommentTextView;
    this.postToolbarDivider = postToolbarDivider;
    this.postToolbarFirstLikeImageView = postToolbarFirstLikeImageView;
    this.postToolbarLikeButton = postToolbarLikeButton;
    this.postToolbarLikeCreatorsTextView = postToolbarLikeCreatorsTextView;
    this.postToolbarLikesContainer = postToolbarLikesContainer;
    this.postToolbarSecondLikeImageView = postToolbarSecondLikeImageView;
    this.postToolbarShareButton = postToolbarShareButton;
    this.postToolbarShareImageView = postToolbarShareImageView;
    this.postToolbarShareTextView = postToolbarShareTextView;
    this.postToolbarThirdLikeImageView = postToolbarThirdLikeImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a parent's layout params.
   */
  @NonNull
  public static PostToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params for the root from
    // parent; the root is added to parent only in the step below.
    View root = inflater.inflate(R.layout.post_toolbar_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostToolbarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break from this labeled block skips the return and reaches the exception below, with id
    // holding the id that failed.
    missingId: {
      // Lookups follow the alphabetical order of the field names, not the order of views in the
      // layout. When several views are missing, the error names the earliest of them in that
      // order.
      id = R.id.postToolbarCommentsButton;
      ConstraintLayout postToolbarCommentsButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarCommentsButton == null) {
        break missingId;
      }

      id = R.id.postToolbarCommentsImageView;
      AppCompatImageView postToolbarCommentsImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarCommentsImageView == null) {
        break missingId;
      }

      id = R.id.postToolbarCommentsTextView;
      MaterialTextView postToolbarCommentsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarCommentsTextView == null) {
        break missingId;
      }

      // The container is the root itself, so it has no id lookup and can never cause a break. A
      // root that is not a ConstraintLayout fails this cast with ClassCastException instead.
      ConstraintLayout postToolbarContainer = (ConstraintLayout) rootView;

      id = R.id.postToolbarCreateCommentButton;
      ConstraintLayout postToolbarCreateCommentButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarCreateCommentButton == null) {
        break missingId;
      }

      id = R.id.postToolbarCreateCommentImageView;
      AppCompatImageView postToolbarCreateCommentImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarCreateCommentImageView == null) {
        break missingId;
      }

      id = R.id.postToolbarCreateCommentTextView;
      MaterialTextView postToolbarCreateCommentTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarCreateCommentTextView == null) {
        break missingId;
      }

      id = R.id.postToolbarDivider;
      View postToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarDivider == null) {
        break missingId;
      }

      id = R.id.postToolbarFirstLikeImageView;
      AppCompatImageView postToolbarFirstLikeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarFirstLikeImageView == null) {
        break missingId;
      }

      id = R.id.postToolbarLikeButton;
      // A view with this id but of another class throws ClassCastException here rather than the
      // missing-view exception; the same holds for every cast in this method.
      LikeButton postToolbarLikeButton = (LikeButton) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarLikeButton == null) {
        break missingId;
      }

      id = R.id.postToolbarLikeCreatorsTextView;
      MaterialTextView postToolbarLikeCreatorsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarLikeCreatorsTextView == null) {
        break missingId;
      }

      id = R.id.postToolbarLikesContainer;
      LinearLayout postToolbarLikesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarLikesContainer == null) {
        break missingId;
      }

      id = R.id.postToolbarSecondLikeImageView;
      AppCompatImageView postToolbarSecondLikeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarSecondLikeImageView == null) {
        break missingId;
      }

      id = R.id.postToolbarShareButton;
      ConstraintLayout postToolbarShareButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarShareButton == null) {
        break missingId;
      }

      id = R.id.postToolbarShareImageView;
      AppCompatImageView postToolbarShareImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarShareImageView == null) {
        break missingId;
      }

      id = R.id.postToolbarShareTextView;
      MaterialTextView postToolbarShareTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarShareTextView == null) {
        break missingId;
      }

      id = R.id.postToolbarThirdLikeImageView;
      AppCompatImageView postToolbarThirdLikeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (postToolbarThirdLikeImageView == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once for rootView and once for
      // postToolbarContainer.
      return new PostToolbarViewBinding((ConstraintLayout) rootView, postToolbarCommentsButton,
          postToolbarCommentsImageView, postToolbarCommentsTextView,
          (ConstraintLayout) rootView, postToolbarCreateCommentButton,
          postToolbarCreateCommentImageView, postToolbarCreateCommentTextView, postToolbarDivider,
          postToolbarFirstLikeImageView, postToolbarLikeButton, postToolbarLikeCreatorsTextView,
          postToolbarLikesContainer, postToolbarSecondLikeImageView, postToolbarShareButton,
          postToolbarShareImageView, postToolbarShareTextView, postToolbarThirdLikeImageView);
    }
    // Example: if both postToolbarDivider and postToolbarShareButton are absent, the break happens
    // at the divider lookup first. id therefore stays R.id.postToolbarDivider, and the message
    // names that resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
