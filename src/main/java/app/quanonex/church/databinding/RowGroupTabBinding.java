/*
 * Binds the row_group_tab layout. The row holds a BadgeView, a tab image view with its FrameLayout
 * container and a placeholder image view, an indicator View and a MaterialTextView label, all
 * under a ConstraintLayout root. The inflate overloads create the row and pass it to bind. bind
 * checks the six children in declaration order and throws naming the first one absent. Once built,
 * the holder's fields are final, so each one keeps pointing at the same view for as long as the
 * holder exists.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.donkey.BadgeView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowGroupTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView normalGroupItemBadgeView;

  @NonNull
  public final AppCompatImageView normalGroupTabImageView;

  /**
   * The container is held separately from the image views it groups, so callers can act on the
   * group as a whole.
   */
  @NonNull
  public final FrameLayout normalGroupTabImageViewContainer;

  @NonNull
  public final AppCompatImageView normalGroupTabImageViewPlaceHolder;

  /**
   * Typed as plain View, so any widget type in the layout satisfies this field. Callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View normalGroupTabIndicatorView;

  @NonNull
  public final MaterialTextView normalGroupTabTextView;

  private RowGroupTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeView normalGroupItemBadgeView,
      @NonNull AppCompatImageView normalGroupTabImageView,
      @NonNull FrameLayout normalGroupTabImageViewContainer,
      @NonNull AppCompatImageView normalGroupTabImageViewPlaceHolder,
      @NonNull View normalGroupTabIndicatorView, @NonNull MaterialTextView normalGroupTabTextView) {
    this.rootView = rootView;
    this.normalGroupItemBadgeView = normalGroupItemBadgeView;
    this.normalGroupTabImageView = normalGroupTabImageView;
    this.normalGroupTabImageViewContainer = normalGroupTabImageViewContainer;
    this.normalGroupTabImageViewPlaceHolder = normalGroupTabImageViewPlaceHolder;
    this.normalGroupTabIndicatorView = normalGroupTabIndicatorView;
    this.normalGroupTabTextView = normalGroupTabTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached row with no parent-derived LayoutParams; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row, which bind needs as its
    // search root. Attaching is done afterwards with addView, and this throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.row_group_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupTabBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search. A break therefore carries the ID of the failing child
    // out of the block, and no later child is checked.
    missingId: {
      id = R.id.normalGroupItemBadgeView;
      BadgeView normalGroupItemBadgeView = (BadgeView) ViewBindings.findChildViewById(rootView, id);
      if (normalGroupItemBadgeView == null) {
        break missingId;
      }

      id = R.id.normalGroupTabImageView;
      AppCompatImageView normalGroupTabImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (normalGroupTabImageView == null) {
        break missingId;
      }

      id = R.id.normalGroupTabImageViewContainer;
      FrameLayout normalGroupTabImageViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (normalGroupTabImageViewContainer == null) {
        break missingId;
      }

      id = R.id.normalGroupTabImageViewPlaceHolder;
      AppCompatImageView normalGroupTabImageViewPlaceHolder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (normalGroupTabImageViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.normalGroupTabIndicatorView;
      // This lookup has no cast, so it can fail only through absence, never through
      // ClassCastException.
      View normalGroupTabIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (normalGroupTabIndicatorView == null) {
        break missingId;
      }

      id = R.id.normalGroupTabTextView;
      MaterialTextView normalGroupTabTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (normalGroupTabTextView == null) {
        break missingId;
      }

      return new RowGroupTabBinding((ConstraintLayout) rootView, normalGroupItemBadgeView,
          normalGroupTabImageView, normalGroupTabImageViewContainer,
          normalGroupTabImageViewPlaceHolder, normalGroupTabIndicatorView, normalGroupTabTextView);
    }
    // For example, if the placeholder image is missing but the earlier three views exist, the
    // message ends in id/normalGroupTabImageViewPlaceHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
