/*
 * Binds the link preview layout to typed view references so callers can reach its progress
 * indicator, image, texts, delete button and nested containers without repeated lookups. Either
 * inflate path inflates the layout unattached, optionally adds it to a parent, then hands the root
 * to bind. bind looks up each required child by id in a fixed order. The first id that resolves to
 * no view stops the lookups and raises a NullPointerException naming that id's resource. The
 * resulting object only holds the found views in final fields and keeps no other state.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null once constructed, because the private constructor is reached only
 * from bind after every lookup has succeeded.
 */
public final class LinkPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar linkPreviewActivityIndicator;

  /**
   * Declared as a plain View, so its lookup does no cast and a view of any kind carrying this id
   * is accepted.
   */
  @NonNull
  public final View linkPreviewButton;

  @NonNull
  public final MaterialTextView linkPreviewCanonicalUrlTextView;

  /**
   * Same object as the root returned by getRoot, because bind takes the root layout for this field
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout linkPreviewContainer;

  @NonNull
  public final ImageButton linkPreviewDeleteButton;

  @NonNull
  public final BetterTextView linkPreviewDescriptionTextView;

  @NonNull
  public final AppCompatImageView linkPreviewImageView;

  @NonNull
  public final MaterialTextView linkPreviewInfoTextView;

  @NonNull
  public final ConstraintLayout linkPreviewTextContainer;

  @NonNull
  public final BetterTextView linkPreviewTitleTextView;

  /**
   * Private, so instances come only from bind, which passes in views it has already found.
   */
  private LinkPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar linkPreviewActivityIndicator, @NonNull View linkPreviewButton,
      @NonNull MaterialTextView linkPreviewCanonicalUrlTextView,
      @NonNull ConstraintLayout linkPreviewContainer, @NonNull ImageButton linkPreviewDeleteButton,
      @NonNull BetterTextView linkPreviewDescriptionTextView,
      @NonNull AppCompatImageView linkPreviewImageView,
      @NonNull MaterialTextView linkPreviewInfoTextView,
      @NonNull ConstraintLayout linkPreviewTextContainer,
      @NonNull BetterTextView linkPreviewTitleTextView) {
    this.rootView = rootView;
    this.linkPreviewActivityIndicator = linkPreviewActivityIndicator;
    this.linkPreviewButton = linkPreviewButton;
    this.linkPreviewCanonicalUrlTextView = linkPreviewCanonicalUrlTextView;
    this.linkPreviewContainer = linkPreviewContainer;
    this.linkPreviewDeleteButton = linkPreviewDeleteButton;
    this.linkPreviewDescriptionTextView = linkPreviewDescriptionTextView;
    this.linkPreviewImageView = linkPreviewImageView;
    this.linkPreviewInfoTextView = linkPreviewInfoTextView;
    this.linkPreviewTextContainer = linkPreviewTextContainer;
    this.linkPreviewTitleTextView = linkPreviewTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, or parent.addView throws NullPointerException.
   * The inflater is always told not to attach, so attaching stays a separate step that runs before
   * bind, while a given parent still supplies the root's layout params.
   */
  @NonNull
  public static LinkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every listed id among its descendants. A root
   * of another type fails with ClassCastException, and an absent child fails with the missing-id
   * NullPointerException below.
   */
  @NonNull
  public static LinkPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the error path with id still holding the id that failed.
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one in this sequence.
      id = R.id.linkPreviewActivityIndicator;
      ProgressBar linkPreviewActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewActivityIndicator == null) {
        break missingId;
      }

      id = R.id.linkPreviewButton;
      View linkPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewButton == null) {
        break missingId;
      }

      id = R.id.linkPreviewCanonicalUrlTextView;
      MaterialTextView linkPreviewCanonicalUrlTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewCanonicalUrlTextView == null) {
        break missingId;
      }

      // The root layout itself serves as the container
      ConstraintLayout linkPreviewContainer = (ConstraintLayout) rootView;

      id = R.id.linkPreviewDeleteButton;
      ImageButton linkPreviewDeleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewDeleteButton == null) {
        break missingId;
      }

      id = R.id.linkPreviewDescriptionTextView;
      BetterTextView linkPreviewDescriptionTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.linkPreviewImageView;
      AppCompatImageView linkPreviewImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewImageView == null) {
        break missingId;
      }

      id = R.id.linkPreviewInfoTextView;
      MaterialTextView linkPreviewInfoTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewInfoTextView == null) {
        break missingId;
      }

      id = R.id.linkPreviewTextContainer;
      ConstraintLayout linkPreviewTextContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewTextContainer == null) {
        break missingId;
      }

      id = R.id.linkPreviewTitleTextView;
      BetterTextView linkPreviewTitleTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewTitleTextView == null) {
        break missingId;
      }

      // linkPreviewContainer is passed twice, as the root and as the container field, so both
      // refer to the same layout.
      return new LinkPreviewBinding(linkPreviewContainer, linkPreviewActivityIndicator,
          linkPreviewButton, linkPreviewCanonicalUrlTextView, linkPreviewContainer,
          linkPreviewDeleteButton, linkPreviewDescriptionTextView, linkPreviewImageView,
          linkPreviewInfoTextView, linkPreviewTextContainer, linkPreviewTitleTextView);
    }
    // Example: if the first three lookups succeed and the delete button is absent, id here is
    // R.id.linkPreviewDeleteButton. The message then ends with that button's full resource name in
    // package:type/entry form, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
