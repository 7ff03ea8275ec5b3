/*
 * Gives typed access to the sticky_my_church_group_tab layout: its ConstraintLayout root and six
 * views beneath it, namely an image view, a FrameLayout, a placeholder image, an indicator view, a
 * BadgeView and a title text. The inflate overloads create the tree and pass its root to bind.
 * bind looks up each id in order and returns the binding only when all six are present. One
 * labeled block gives every failed lookup a single shared throw site.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.donkey.BadgeView;

import androidx.viewbinding.ViewBindings;

public final class StickyMyChurchGroupTabBinding {
  /**
   * Exposed only through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView stickyMyChurchGroupImageView;

  @NonNull
  public final FrameLayout stickyMyChurchGroupImageViewContainer;

  @NonNull
  public final AppCompatImageView stickyMyChurchGroupImageViewPlaceHolder;

  @NonNull
  public final View stickyMyChurchGroupIndicatorView;

  @NonNull
  public final BadgeView stickyMyChurchGroupItemBadgeView;

  @NonNull
  public final TextView stickyMyChurchGroupTitleTextView;

  private StickyMyChurchGroupTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView stickyMyChurchGroupImageView,
      @NonNull FrameLayout stickyMyChurchGroupImageViewContainer,
      @NonNull AppCompatImageView stickyMyChurchGroupImageViewPlaceHolder,
      @NonNull View stickyMyChurchGroupIndicatorView,
      @NonNull BadgeView stickyMyChurchGroupItemBadgeView,
      @NonNull TextView stickyMyChurchGroupTitleTextView) {
    this.rootView = rootView;
    this.stickyMyChurchGroupImageView = stickyMyChurchGroupImageView;
    this.stickyMyChurchGroupImageViewContainer = stickyMyChurchGroupImageViewContainer;
    this.stickyMyChurchGroupImageViewPlaceHolder = stickyMyChurchGroupImageViewPlaceHolder;
    this.stickyMyChurchGroupIndicatorView = stickyMyChurchGroupIndicatorView;
    this.stickyMyChurchGroupItemBadgeView = stickyMyChurchGroupItemBadgeView;
    this.stickyMyChurchGroupTitleTextView = stickyMyChurchGroupTitleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyMyChurchGroupTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so root is the inflated tab rather than parent; addView then
   * attaches it, and that call needs a non-null parent.
   */
  @NonNull
  public static StickyMyChurchGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticky_my_church_group_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyMyChurchGroupTabBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so the shared throw below can report which view failed.
    int id;
    missingId: {
      id = R.id.stickyMyChurchGroupImageView;
      // A view that has this id but is not an AppCompatImageView fails at this cast with
      // ClassCastException instead of the missing-view message.
      AppCompatImageView stickyMyChurchGroupImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupImageView == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupImageViewContainer;
      FrameLayout stickyMyChurchGroupImageViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupImageViewContainer == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupImageViewPlaceHolder;
      AppCompatImageView stickyMyChurchGroupImageViewPlaceHolder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupImageViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupIndicatorView;
      View stickyMyChurchGroupIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupIndicatorView == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupItemBadgeView;
      // The cast to BadgeView requires the view with this id to be that class or a subclass of it.
      BadgeView stickyMyChurchGroupItemBadgeView = (BadgeView) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupItemBadgeView == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupTitleTextView;
      TextView stickyMyChurchGroupTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupTitleTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another class is only detected once all six
      // children are found.
      return new StickyMyChurchGroupTabBinding((ConstraintLayout) rootView,
          stickyMyChurchGroupImageView, stickyMyChurchGroupImageViewContainer,
          stickyMyChurchGroupImageViewPlaceHolder, stickyMyChurchGroupIndicatorView,
          stickyMyChurchGroupItemBadgeView, stickyMyChurchGroupTitleTextView);
    }
    // Example: if only the badge view is missing, the first four lookups pass, id holds
    // R.id.stickyMyChurchGroupItemBadgeView, and the NullPointerException message ends in
    // id/stickyMyChurchGroupItemBadgeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
