/*
 * Holds typed references to the views of the post_creator_view layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout, which then hands the new root to
 * bind, or pass an already inflated root straight to bind. bind checks the children in a fixed
 * order and casts the root itself for both the root and container fields. It then builds one
 * instance with final fields, and it throws rather than return a binding with any view absent.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class PostCreatorViewBinding {
  /**
   * Root of the layout; bind passes this same object as postCreatorContainerView, so the two
   * fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout postCreatorContainerView;

  @NonNull
  public final FlexboxLayout postCreatorGroupNameAndPostedAtFlexboxLayout;

  @NonNull
  public final MaterialTextView postCreatorPostedAtTextView;

  @NonNull
  public final MaterialTextView postCreatorSelectGroupButtonNameTextView;

  @NonNull
  public final MaterialTextView postCreatorTextView;

  /**
   * Custom app view; bind casts whatever view carries this id to it, so a view of another class
   * under that id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ThumbnailView postCreatorThumbnailView;

  @NonNull
  public final View postCreatorUnreadBadgeView;

  /**
   * Private, so instances of this class come only from bind, which has already found every
   * argument.
   */
  private PostCreatorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postCreatorContainerView,
      @NonNull FlexboxLayout postCreatorGroupNameAndPostedAtFlexboxLayout,
      @NonNull MaterialTextView postCreatorPostedAtTextView,
      @NonNull MaterialTextView postCreatorSelectGroupButtonNameTextView,
      @NonNull MaterialTextView postCreatorTextView, @NonNull ThumbnailView postCreatorThumbnailView,
      @NonNull View postCreatorUnreadBadgeView) {
    this.rootView = rootView;
    this.postCreatorContainerView = postCreatorContainerView;
    this.postCreatorGroupNameAndPostedAtFlexboxLayout = postCreatorGroupNameAndPostedAtFlexboxLayout;
    this.postCreatorPostedAtTextView = postCreatorPostedAtTextView;
    this.postCreatorSelectGroupButtonNameTextView = postCreatorSelectGroupButtonNameTextView;
    this.postCreatorTextView = postCreatorTextView;
    this.postCreatorThumbnailView = postCreatorThumbnailView;
    this.postCreatorUnreadBadgeView = postCreatorUnreadBadgeView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and takes no layout params from a parent.
   */
  @NonNull
  public static PostCreatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCreatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params suited to
    // parent without adding it yet; adding is left to the step below.
    View root = inflater.inflate(R.layout.post_creator_view, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCreatorViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception, with
    // id still holding the id being checked when the break occurred.
    missingId: {
      // The root needs no lookup, so it can never cause a break, but a root that is not a
      // ConstraintLayout fails this cast.
      ConstraintLayout postCreatorContainerView = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it names exactly the view that
      // was not found.
      id = R.id.postCreatorGroupNameAndPostedAtFlexboxLayout;
      FlexboxLayout postCreatorGroupNameAndPostedAtFlexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (postCreatorGroupNameAndPostedAtFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.postCreatorPostedAtTextView;
      MaterialTextView postCreatorPostedAtTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postCreatorPostedAtTextView == null) {
        break missingId;
      }

      id = R.id.postCreatorSelectGroupButtonNameTextView;
      MaterialTextView postCreatorSelectGroupButtonNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postCreatorSelectGroupButtonNameTextView == null) {
        break missingId;
      }

      id = R.id.postCreatorTextView;
      MaterialTextView postCreatorTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postCreatorTextView == null) {
        break missingId;
      }

      id = R.id.postCreatorThumbnailView;
      ThumbnailView postCreatorThumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (postCreatorThumbnailView == null) {
        break missingId;
      }

      id = R.id.postCreatorUnreadBadgeView;
      // Kept as a plain View with no cast, so any view class under this id is accepted.
      View postCreatorUnreadBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (postCreatorUnreadBadgeView == null) {
        break missingId;
      }

      return new PostCreatorViewBinding((ConstraintLayout) rootView, postCreatorContainerView,
          postCreatorGroupNameAndPostedAtFlexboxLayout, postCreatorPostedAtTextView,
          postCreatorSelectGroupButtonNameTextView, postCreatorTextView, postCreatorThumbnailView,
          postCreatorUnreadBadgeView);
    }
    // Example: if postCreatorTextView is absent, the three earlier lookups succeed, id is left as
    // R.id.postCreatorTextView, and the message ends with that resource's name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
