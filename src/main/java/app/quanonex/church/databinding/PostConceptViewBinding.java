/*
 * Collects the views of the post_concept_view layout as typed fields. These cover an activity
 * indicator area, a progress indicator with explanation text, an error area with title, subtitle,
 * line and try-again button, and edit and delete buttons with a buttons container. Both inflate
 * overloads create the layout and route it through bind. bind resolves twelve required children by
 * id in a fixed order and reports the first absent one by resource name in a NullPointerException.
 * The root itself becomes postConceptViewContainer, so getRoot and that field return one object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

public final class PostConceptViewBinding {
  /**
   * Same view as postConceptViewContainer; getRoot exposes it under the root's declared type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar postConceptActivityIndicator;

  /**
   * Typed as ConstraintLayout, so a view with this id but of another class fails bind's assignment
   * cast rather than its null check.
   */
  @NonNull
  public final ConstraintLayout postConceptActivityIndicatorView;

  @NonNull
  public final LinearLayout postConceptButtonsContainer;

  @NonNull
  public final AppCompatImageButton postConceptDeletePostButton;

  @NonNull
  public final AppCompatImageButton postConceptEditPostButton;

  @NonNull
  public final View postConceptErrorLineView;

  @NonNull
  public final MaterialTextView postConceptErrorSubtitleTextView;

  @NonNull
  public final MaterialTextView postConceptErrorTitleTextView;

  @NonNull
  public final ConstraintLayout postConceptErrorView;

  @NonNull
  public final MaterialTextView postConceptProgressExplanationTextView;

  @NonNull
  public final ProgressBar postConceptProgressIndicator;

  @NonNull
  public final AppCompatImageButton postConceptTryAgainButton;

  @NonNull
  public final ConstraintLayout postConceptViewContainer;

  @NonNull
  public static PostConceptViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostConceptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over with attach false, so the root receives layout params generated by
    // that parent while attaching stays under this method's control. A true attachToParent with a
    // null parent fails on addView.
    View root = inflater.inflate(R.layout.post_concept_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private and called only from bind after every lookup has succeeded, which is what backs the
   * NonNull annotations on the fields.
   */
  private PostConceptViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar postConceptActivityIndicator,
      @NonNull ConstraintLayout postConceptActivityIndicatorView,
      @NonNull LinearLayout postConceptButtonsContainer,
      @NonNull AppCompatImageButton postConceptDeletePostButton,
      @NonNull AppCompatImageButton postConceptEditPostButton,
      @NonNull View postConceptErrorLineView,
      @NonNull MaterialTextView postConceptErrorSubtitleTextView,
      @NonNull MaterialTextView postConceptErrorTitleTextView,
      @NonNull ConstraintLayout postConceptErrorView,
      @NonNull MaterialTextView postConceptProgressExplanationTextView,
      @NonNull ProgressBar postConceptProgressIndicator,
      @NonNull AppCompatImageButton postConceptTryAgainButton,
      @NonNull ConstraintLayout postConceptViewContainer) {
    this.rootView = rootView;
    this.postConceptActivityIndicator = postConceptActivityIndicator;
    this.postConceptActivityIndicatorView = postConceptActivityIndicatorView;
    this.postConceptButtonsContainer = postConceptButtonsContainer;
    this.postConceptDeletePostButton = postConceptDeletePostButton;
    this.postConceptEditPostButton = postConceptEditPostButton;
    this.postConceptErrorLineView = postConceptErrorLineView;
    this.postConceptErrorSubtitleTextView = postConceptErrorSubtitleTextView;
    this.postConceptErrorTitleTextView = postConceptErrorTitleTextView;
    this.postConceptErrorView = postConceptErrorView;
    this.postConceptProgressExplanationTextView = postConceptProgressExplanationTextView;
    this.postConceptProgressIndicator = postConceptProgressIndicator;
    this.postConceptTryAgainButton = postConceptTryAgainButton;
    this.postConceptViewContainer = postConceptViewContainer;
  }

  @NonNull
  public static PostConceptViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed check jump past the return to the shared exit below, with the
    // failing id left in id.
    missingId: {
      id = R.id.postConceptActivityIndicator;
      ProgressBar postConceptActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.postConceptActivityIndicator);
      if (postConceptActivityIndicator == null) {
        break missingId;
      }

      id = R.id.postConceptActivityIndicatorView;
      ConstraintLayout postConceptActivityIndicatorView = ViewBindings.findChildViewById(rootView, R.id.postConceptActivityIndicatorView);
      if (postConceptActivityIndicatorView == null) {
        break missingId;
      }

      id = R.id.postConceptButtonsContainer;
      LinearLayout postConceptButtonsContainer = ViewBindings.findChildViewById(rootView, R.id.postConceptButtonsContainer);
      if (postConceptButtonsContainer == null) {
        break missingId;
      }

      id = R.id.postConceptDeletePostButton;
      AppCompatImageButton postConceptDeletePostButton = ViewBindings.findChildViewById(rootView, R.id.postConceptDeletePostButton);
      if (postConceptDeletePostButton == null) {
        break missingId;
      }

      id = R.id.postConceptEditPostButton;
      AppCompatImageButton postConceptEditPostButton = ViewBindings.findChildViewById(rootView, R.id.postConceptEditPostButton);
      if (postConceptEditPostButton == null) {
        break missingId;
      }

      id = R.id.postConceptErrorLineView;
      View postConceptErrorLineView = ViewBindings.findChildViewById(rootView, R.id.postConceptErrorLineView);
      if (postConceptErrorLineView == null) {
        break missingId;
      }

      id = R.id.postConceptErrorSubtitleTextView;
      MaterialTextView postConceptErrorSubtitleTextView = ViewBindings.findChildViewById(rootView, R.id.postConceptErrorSubtitleTextView);
      if (postConceptErrorSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.postConceptErrorTitleTextView;
      MaterialTextView postConceptErrorTitleTextView = ViewBindings.findChildViewById(rootView, R.id.postConceptErrorTitleTextView);
      if (postConceptErrorTitleTextView == null) {
        break missingId;
      }

      // Example: for a layout missing postConceptErrorView, the first eight lookups succeed and id
      // becomes R.id.postConceptErrorView. The null check then breaks, and the thrown message
      // names that entry.
      id = R.id.postConceptErrorView;
      ConstraintLayout postConceptErrorView = ViewBindings.findChildViewById(rootView, R.id.postConceptErrorView);
      if (postConceptErrorView == null) {
        break missingId;
      }

      id = R.id.postConceptProgressExplanationTextView;
      MaterialTextView postConceptProgressExplanationTextView = ViewBindings.findChildViewById(rootView, R.id.postConceptProgressExplanationTextView);
      if (postConceptProgressExplanationTextView == null) {
        break missingId;
      }

      id = R.id.postConceptProgressIndicator;
      ProgressBar postConceptProgressIndicator = ViewBindings.findChildViewById(rootView, R.id.postConceptProgressIndicator);
      if (postConceptProgressIndicator == null) {
        break missingId;
      }

      id = R.id.postConceptTryAgainButton;
      AppCompatImageButton postConceptTryAgainButton = ViewBindings.findChildViewById(rootView, R.id.postConceptTryAgainButton);
      if (postConceptTryAgainButton == null) {
        break missingId;
      }

      // The root cast comes only after all twelve lookups, so a missing child is reported before a
      // wrong root type would be.
      ConstraintLayout postConceptViewContainer = (ConstraintLayout) rootView;

      // The root is passed twice, as rootView and as postConceptViewContainer, which keeps the two
      // fields pointing at the same view.
      return new PostConceptViewBinding((ConstraintLayout) rootView, postConceptActivityIndicator,
          postConceptActivityIndicatorView, postConceptButtonsContainer,
          postConceptDeletePostButton, postConceptEditPostButton, postConceptErrorLineView,
          postConceptErrorSubtitleTextView, postConceptErrorTitleTextView, postConceptErrorView,
          postConceptProgressExplanationTextView, postConceptProgressIndicator,
          postConceptTryAgainButton, postConceptViewContainer);
    }
    // getResourceName yields a name of the form package:type/entry for the message. The String
    // local can reuse the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
