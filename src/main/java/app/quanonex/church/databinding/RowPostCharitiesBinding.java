/*
 * Wraps a post row that shows a charities giving view next to the shared post parts: creator,
 * concept, message text, toolbar and a button view. A caller inflates the layout through inflate,
 * which ends in bind, or binds an existing root directly. bind first takes the root as the post
 * container. It then looks up six children in a fixed order and stops at the first one missing,
 * naming its id in the exception. The fields and lookup order match the fundraiser and
 * images-and-videos rows except for that one giving view.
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
import app.quanonex.church.common.ui.GivingCharitiesView;
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;

import androidx.viewbinding.ViewBindings;

public final class RowPostCharitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root cast rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout postContainer;

  /**
   * Typed only as View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View rowPostButton;

  @NonNull
  public final PostConceptView rowPostConceptView;

  @NonNull
  public final PostCreatorView rowPostCreatorView;

  @NonNull
  public final GivingCharitiesView rowPostGivingCharitiesView;

  @NonNull
  public final BetterTextView rowPostMessageTextView;

  @NonNull
  public final PostToolbarView rowPostToolbarView;

  private RowPostCharitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull GivingCharitiesView rowPostGivingCharitiesView,
      @NonNull BetterTextView rowPostMessageTextView, @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostGivingCharitiesView = rowPostGivingCharitiesView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostCharitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostCharitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and inflate never attaches here, so the return
    // value is the row root that bind expects. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_post_charities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostCharitiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    ConstraintLayout postContainer = (ConstraintLayout) rootView;

    // postContainer is cast before this point, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is looked up.
    int id;
    // Breaking out of this block skips the return, so the code after it runs only when a lookup
    // returned null, with id naming that view.
    missingId: {
      id = R.id.rowPostButton;
      // No cast is needed because the field is declared as View; any view carrying this id
      // satisfies it.
      View rowPostButton = ViewBindings.findChildViewById(rootView, R.id.rowPostButton);
      if (rowPostButton == null) {
        break missingId;
      }

      id = R.id.rowPostConceptView;
      PostConceptView rowPostConceptView = (PostConceptView) ViewBindings.findChildViewById(rootView, R.id.rowPostConceptView);
      if (rowPostConceptView == null) {
        break missingId;
      }

      id = R.id.rowPostCreatorView;
      PostCreatorView rowPostCreatorView = (PostCreatorView) ViewBindings.findChildViewById(rootView, R.id.rowPostCreatorView);
      if (rowPostCreatorView == null) {
        break missingId;
      }

      id = R.id.rowPostGivingCharitiesView;
      // This is the one lookup that sets this row apart from the other post rows. A missing or
      // wrongly typed charities view stops binding here.
      GivingCharitiesView rowPostGivingCharitiesView = (GivingCharitiesView) ViewBindings.findChildViewById(rootView, R.id.rowPostGivingCharitiesView);
      if (rowPostGivingCharitiesView == null) {
        break missingId;
      }

      id = R.id.rowPostMessageTextView;
      BetterTextView rowPostMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.rowPostMessageTextView);
      if (rowPostMessageTextView == null) {
        break missingId;
      }

      id = R.id.rowPostToolbarView;
      PostToolbarView rowPostToolbarView = (PostToolbarView) ViewBindings.findChildViewById(rootView, R.id.rowPostToolbarView);
      if (rowPostToolbarView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field is non-null; rootView and
      // postContainer are the same object.
      return new RowPostCharitiesBinding((ConstraintLayout) rootView, postContainer, rowPostButton,
          rowPostConceptView, rowPostCreatorView, rowPostGivingCharitiesView, rowPostMessageTextView,
          rowPostToolbarView);
    }
    // For example, if the toolbar is absent, the five earlier lookups succeed, id ends as
    // R.id.rowPostToolbarView, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
