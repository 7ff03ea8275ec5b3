/*
 * Holds direct references to the views of the select_group_button_view layout, so callers can
 * reach them without repeated lookups. You get a binding from inflate, which builds the view tree
 * and hands it to bind, or from bind alone on a tree that already exists. bind finds each required
 * child by ID, then either returns an instance with every field filled or throws, so a returned
 * binding has no null field. The root layout is also exposed as selectGroupButtonContainer.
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
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SelectGroupButtonViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind assigns it from the same object as
   * selectGroupButtonContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectGroupButtonContainer;

  @NonNull
  public final View selectGroupButtonDisabledImageViewOverlay;

  @NonNull
  public final AppCompatImageView selectGroupButtonImageView;

  @NonNull
  public final MaterialTextView selectGroupButtonNameTextView;

  @NonNull
  public final MaterialTextView selectGroupButtonShareInTextView;

  @NonNull
  public final LinearLayout selectGroupButtonTextContainer;

  /**
   * Private, so bind is the only way to create an instance, and every field has already passed the
   * null checks there.
   */
  private SelectGroupButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectGroupButtonContainer,
      @NonNull View selectGroupButtonDisabledImageViewOverlay,
      @NonNull AppCompatImageView selectGroupButtonImageView,
      @NonNull MaterialTextView selectGroupButtonNameTextView,
      @NonNull MaterialTextView selectGroupButtonShareInTextView,
      @NonNull LinearLayout selectGroupButtonTextContainer) {
    this.rootView = rootView;
    this.selectGroupButtonContainer = selectGroupButtonContainer;
    this.selectGroupButtonDisabledImageViewOverlay = selectGroupButtonDisabledImageViewOverlay;
    this.selectGroupButtonImageView = selectGroupButtonImageView;
    this.selectGroupButtonNameTextView = selectGroupButtonNameTextView;
    this.selectGroupButtonShareInTextView = selectGroupButtonShareInTextView;
    this.selectGroupButtonTextContainer = selectGroupButtonTextContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGroupButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGroupButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false. A non-null parent still lets the
    // inflater build layout params that suit it, and attaching is done separately below. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.select_group_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGroupButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding that view's ID. The
    // return inside is reached only when every lookup succeeds.
    missingId: {
      // The container is the root itself, taken by cast rather than lookup because
      // findChildViewById searches only below rootView. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout selectGroupButtonContainer = (ConstraintLayout) rootView;

      id = R.id.selectGroupButtonDisabledImageViewOverlay;
      View selectGroupButtonDisabledImageViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupButtonDisabledImageViewOverlay == null) {
        break missingId;
      }

      id = R.id.selectGroupButtonImageView;
      AppCompatImageView selectGroupButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupButtonImageView == null) {
        break missingId;
      }

      id = R.id.selectGroupButtonNameTextView;
      MaterialTextView selectGroupButtonNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupButtonNameTextView == null) {
        break missingId;
      }

      id = R.id.selectGroupButtonShareInTextView;
      MaterialTextView selectGroupButtonShareInTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupButtonShareInTextView == null) {
        break missingId;
      }

      id = R.id.selectGroupButtonTextContainer;
      LinearLayout selectGroupButtonTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupButtonTextContainer == null) {
        break missingId;
      }

      return new SelectGroupButtonViewBinding((ConstraintLayout) rootView,
          selectGroupButtonContainer, selectGroupButtonDisabledImageViewOverlay,
          selectGroupButtonImageView, selectGroupButtonNameTextView,
          selectGroupButtonShareInTextView, selectGroupButtonTextContainer);
    }
    // Reached only through a break, so id names the first missing view in lookup order. For
    // example, if the overlay view is absent, the message ends with the full resource name of
    // selectGroupButtonDisabledImageViewOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
