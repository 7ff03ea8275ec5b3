/*
 * Binds a set of eight reaction images inside a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind. bind resolves the eight images by id, stops at the first missing one
 * with an exception naming it, then casts the root into likeSelectorView and constructs the
 * binding. Every field of a built binding is non-null, and likeSelectorView is the same object as
 * getRoot.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code R.layout.like_selector_view}
 */
@SuppressWarnings("all")
public final class LikeSelectorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All eight image fields are required: removing any of them from the layout makes bind throw
   * rather than leaving the field null.
   */
  @NonNull
  public final AppCompatImageView likeSelectorChai;

  @NonNull
  public final AppCompatImageView likeSelectorFaith;

  @NonNull
  public final AppCompatImageView likeSelectorFlower;

  @NonNull
  public final AppCompatImageView likeSelectorHope;

  @NonNull
  public final AppCompatImageView likeSelectorLove;

  @NonNull
  public final AppCompatImageView likeSelectorPraise;

  @NonNull
  public final AppCompatImageView likeSelectorPray;

  @NonNull
  public final AppCompatImageView likeSelectorThumbsUp;

  /**
   * Filled by casting the root, not by a lookup, so it is the same view as getRoot.
   */
  @NonNull
  public final ConstraintLayout likeSelectorView;

  private LikeSelectorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView likeSelectorChai,
      @NonNull AppCompatImageView likeSelectorFaith,
      @NonNull AppCompatImageView likeSelectorFlower,
      @NonNull AppCompatImageView likeSelectorHope,
      @NonNull AppCompatImageView likeSelectorLove,
      @NonNull AppCompatImageView likeSelectorPraise, @NonNull AppCompatImageView likeSelectorPray,
      @NonNull AppCompatImageView likeSelectorThumbsUp,
      @NonNull ConstraintLayout likeSelectorView) {
    this.rootView = rootView;
    this.likeSelectorChai = likeSelectorChai;
    this.likeSelectorFaith = likeSelectorFaith;
    this.likeSelectorFlower = likeSelectorFlower;
    this.likeSelectorHope = likeSelectorHope;
    this.likeSelectorLove = likeSelectorLove;
    this.likeSelectorPraise = likeSelectorPraise;
    this.likeSelectorPray = likeSelectorPray;
    this.likeSelectorThumbsUp = likeSelectorThumbsUp;
    this.likeSelectorView = likeSelectorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root, which is also stored in likeSelectorView.
    return rootView;
  }

  @NonNull
  public static LikeSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the addView below does it and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.like_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeSelectorViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the missing image.
    int id;
    missingId: {
      // The images are tried in this order, so if several are missing, likeSelectorChai is
      // reported before the others.
      id = R.id.likeSelectorChai;
      AppCompatImageView likeSelectorChai = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorChai == null) {
        break missingId;
      }

      id = R.id.likeSelectorFaith;
      AppCompatImageView likeSelectorFaith = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorFaith == null) {
        break missingId;
      }

      id = R.id.likeSelectorFlower;
      AppCompatImageView likeSelectorFlower = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorFlower == null) {
        break missingId;
      }

      id = R.id.likeSelectorHope;
      AppCompatImageView likeSelectorHope = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorHope == null) {
        break missingId;
      }

      id = R.id.likeSelectorLove;
      AppCompatImageView likeSelectorLove = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorLove == null) {
        break missingId;
      }

      id = R.id.likeSelectorPraise;
      AppCompatImageView likeSelectorPraise = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorPraise == null) {
        break missingId;
      }

      id = R.id.likeSelectorPray;
      AppCompatImageView likeSelectorPray = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorPray == null) {
        break missingId;
      }

      id = R.id.likeSelectorThumbsUp;
      AppCompatImageView likeSelectorThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorThumbsUp == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout likeSelectorView = (ConstraintLayout) rootView;

      // The root is passed twice, once as the binding root and once as likeSelectorView.
      return new LikeSelectorViewBinding((ConstraintLayout) rootView, likeSelectorChai,
          likeSelectorFaith, likeSelectorFlower, likeSelectorHope, likeSelectorLove,
          likeSelectorPraise, likeSelectorPray, likeSelectorThumbsUp, likeSelectorView);
    }
    // For example, if likeSelectorPray is absent, id still holds its id, and the message ends with
    // a package:id/likeSelectorPray name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
