/*
 * Keeps typed references to the views of the fancy_user_detail_view layout, whose root is a
 * BetterNestedScrollView. Both inflate overloads end in bind, which checks each required child in
 * a fixed order, throws for the first absent one and otherwise builds the binding through the
 * private constructor. Compared with FancyDetailViewBinding there is no toolbar or status-bar
 * area, and the scrolling root itself also fills the nestedScrollView field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FancyUserDetailViewBinding implements ViewBinding {
  /**
   * After bind, this is the same object as nestedScrollView, so getRoot and that public field give
   * the same view.
   */
  @NonNull
  private final BetterNestedScrollView rootView;

  @NonNull
  public final CardView contentCardView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final NestedScrollView detailsNestedScrollView;

  /**
   * Set from the root view rather than by searching for an ID.
   */
  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  @NonNull
  public final ImageView pictureImageView;

  @NonNull
  public final ImageView picturePlaceholderImageView;

  @NonNull
  public final MaterialTextView subtitleTextView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final ConstraintLayout titlesAndDescriptionContainer;

  @NonNull
  public final View transparentOverlay;

  /**
   * Private, so bind is the only way to build an instance, and it has checked each argument before
   * this call.
   */
  private FancyUserDetailViewBinding(@NonNull BetterNestedScrollView rootView,
      @NonNull CardView contentCardView, @NonNull MaterialTextView descriptionTextView,
      @NonNull NestedScrollView detailsNestedScrollView,
      @NonNull BetterNestedScrollView nestedScrollView, @NonNull ImageView pictureImageView,
      @NonNull ImageView picturePlaceholderImageView, @NonNull MaterialTextView subtitleTextView,
      @NonNull MaterialTextView titleTextView,
      @NonNull ConstraintLayout titlesAndDescriptionContainer, @NonNull View transparentOverlay) {
    this.rootView = rootView;
    this.contentCardView = contentCardView;
    this.descriptionTextView = descriptionTextView;
    this.detailsNestedScrollView = detailsNestedScrollView;
    this.nestedScrollView = nestedScrollView;
    this.pictureImageView = pictureImageView;
    this.picturePlaceholderImageView = picturePlaceholderImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.titlesAndDescriptionContainer = titlesAndDescriptionContainer;
    this.transparentOverlay = transparentOverlay;
  }

  @Override
  @NonNull
  public BetterNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FancyUserDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancyUserDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for the root's layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fancy_user_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FancyUserDetailViewBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so an early break can still report which view was missing.
    int id;
    missingId: {
      id = R.id.contentCardView;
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

      // No ID is recorded and no null check is made here: the root is cast straight to the scroll
      // view because findChildViewById looks only below the root. If the root is another class,
      // ClassCastException is thrown here, before the lookups that follow.
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) rootView;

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

      id = R.id.transparentOverlay;
      View transparentOverlay = ViewBindings.findChildViewById(rootView, R.id.transparentOverlay);
      if (transparentOverlay == null) {
        break missingId;
      }

      // rootView and nestedScrollView are passed as the same object, cast twice to the same type.
      return new FancyUserDetailViewBinding((BetterNestedScrollView) rootView, contentCardView,
          descriptionTextView, detailsNestedScrollView, nestedScrollView, pictureImageView,
          picturePlaceholderImageView, subtitleTextView, titleTextView,
          titlesAndDescriptionContainer, transparentOverlay);
    }
    // Example: if every view up to subtitleTextView is found but titleTextView is not, id holds
    // R.id.titleTextView. The views already found are dropped and no binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
