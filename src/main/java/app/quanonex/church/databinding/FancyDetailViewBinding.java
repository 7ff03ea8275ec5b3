/*
 * Keeps typed references to the views of the fancy_detail_view layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by ID, casts it to its widget type and hands them all to the private constructor. The
 * object only stores these references in final fields, so it shows the hierarchy as bind found it
 * and does not follow later changes to that hierarchy.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FancyDetailViewBinding implements ViewBinding {
  /**
   * The view given to bind, kept privately and exposed through getRoot; each public field below
   * refers to a view found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View backButtonWhiteCircleView;

  @NonNull
  public final CardView contentCardView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final NestedScrollView detailsNestedScrollView;

  /**
   * Found by its own ID beneath the root, unlike FancyUserDetailViewBinding, where the root view
   * itself fills the field of this name.
   */
  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  @NonNull
  public final ImageView pictureImageView;

  @NonNull
  public final ImageView picturePlaceholderImageView;

  @NonNull
  public final View rightButtonWhiteCircleView;

  @NonNull
  public final LinearLayout statusAndToolbarContainer;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final MaterialTextView subtitleTextView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final ConstraintLayout titlesAndDescriptionContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView toolbarTitleTextView;

  @NonNull
  public final View transparentOverlay;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores the references without checking them again.
   */
  private FancyDetailViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View backButtonWhiteCircleView, @NonNull CardView contentCardView,
      @NonNull MaterialTextView descriptionTextView,
      @NonNull NestedScrollView detailsNestedScrollView,
      @NonNull BetterNestedScrollView nestedScrollView, @NonNull ImageView pictureImageView,
      @NonNull ImageView picturePlaceholderImageView, @NonNull View rightButtonWhiteCircleView,
      @NonNull LinearLayout statusAndToolbarContainer, @NonNull View statusBarView,
      @NonNull MaterialTextView subtitleTextView, @NonNull MaterialTextView titleTextView,
      @NonNull ConstraintLayout titlesAndDescriptionContainer, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView toolbarTitleTextView, @NonNull View transparentOverlay) {
    this.rootView = rootView;
    this.backButtonWhiteCircleView = backButtonWhiteCircleView;
    this.contentCardView = contentCardView;
    this.descriptionTextView = descriptionTextView;
    this.detailsNestedScrollView = detailsNestedScrollView;
    this.nestedScrollView = nestedScrollView;
    this.pictureImageView = pictureImageView;
    this.picturePlaceholderImageView = picturePlaceholderImageView;
    this.rightButtonWhiteCircleView = rightButtonWhiteCircleView;
    this.statusAndToolbarContainer = statusAndToolbarContainer;
    this.statusBarView = statusBarView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.titlesAndDescriptionContainer = titlesAndDescriptionContainer;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.transparentOverlay = transparentOverlay;
  }

  /**
   * Returns the root narrowed to CoordinatorLayout, a covariant override of ViewBinding's View
   * return type, so callers can use coordinator APIs without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FancyDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancyDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fancy_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // However the root was created, all child lookups and their failure handling happen in bind.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, but that root must be a CoordinatorLayout, or the cast
   * in the return statement throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static FancyDetailViewBinding bind(@NonNull View rootView) {
    // Set just before each lookup to the ID about to be searched, so after an early exit it still
    // names the view that was not found.
    int id;
    // Labeled block used as the single failure exit: any break skips to the exception code after
    // it, while success returns from inside the block.
    missingId: {
      id = R.id.backButtonWhiteCircleView;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an ID carried by the root would not be found here.
      View backButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, R.id.backButtonWhiteCircleView);
      if (backButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.contentCardView;
      // A view found under the right ID but of another class makes this cast throw
      // ClassCastException rather than the missing-view exception.
      CardView contentCardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.contentCardView);
      if (contentCardView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.detailsNestedScrollView;
      NestedScrollView detailsNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.detailsNestedScrollView);
      if (detailsNestedScrollView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pictureImageView;
      ImageView pictureImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pictureImageView);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.picturePlaceholderImageView;
      ImageView picturePlaceholderImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.picturePlaceholderImageView);
      if (picturePlaceholderImageView == null) {
        break missingId;
      }

      id = R.id.rightButtonWhiteCircleView;
      View rightButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, R.id.rightButtonWhiteCircleView);
      if (rightButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.statusAndToolbarContainer;
      LinearLayout statusAndToolbarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.statusAndToolbarContainer);
      if (statusAndToolbarContainer == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, R.id.statusBarView);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      MaterialTextView subtitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titlesAndDescriptionContainer;
      ConstraintLayout titlesAndDescriptionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.titlesAndDescriptionContainer);
      if (titlesAndDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      MaterialTextView toolbarTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitleTextView);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.transparentOverlay;
      View transparentOverlay = ViewBindings.findChildViewById(rootView, R.id.transparentOverlay);
      if (transparentOverlay == null) {
        break missingId;
      }

      return new FancyDetailViewBinding((CoordinatorLayout) rootView, backButtonWhiteCircleView,
          contentCardView, descriptionTextView, detailsNestedScrollView, nestedScrollView,
          pictureImageView, picturePlaceholderImageView, rightButtonWhiteCircleView,
          statusAndToolbarContainer, statusBarView, subtitleTextView, titleTextView,
          titlesAndDescriptionContainer, toolbar, toolbarTitleTextView, transparentOverlay);
    }
    // Example: if backButtonWhiteCircleView is found but contentCardView is not, id still holds
    // R.id.contentCardView, and getResourceName turns it into a name of the form
    // <package>:id/contentCardView. Lookups stop at the first gap, so only that one view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException carrying the resource name, not as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
