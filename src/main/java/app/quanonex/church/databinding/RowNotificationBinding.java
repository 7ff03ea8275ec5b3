/*
 * Wraps the notification row layout so callers get typed references to its badge, like, image,
 * date-time and message views without repeating id lookups. A caller either inflates the layout
 * through one of the inflate overloads, which both end in bind, or passes an already inflated view
 * straight to bind. bind resolves the children in a fixed order and stops at the first one that is
 * absent. It then turns that view's id into a resource name for the exception. The resulting
 * object only holds view references and keeps no other state.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowNotificationBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it receives to this type, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView notificationCenterRowBadgeImageView;

  @NonNull
  public final MaterialTextView notificationCenterRowBadgeTextView;

  @NonNull
  public final MaterialCardView notificationCenterRowBadgeView;

  @NonNull
  public final AppCompatImageView notificationCenterRowLikeImageView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root cast rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout notificationRow;

  @NonNull
  public final MaterialTextView notificationRowDateTimeTextView;

  @NonNull
  public final FrameLayout notificationRowImageContainer;

  @NonNull
  public final AppCompatImageView notificationRowImageView;

  @NonNull
  public final MaterialTextView notificationRowMessageTextView;

  /**
   * Private, so instances come only from bind, which passes a view only after its lookup returned
   * non-null.
   */
  private RowNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView notificationCenterRowBadgeImageView,
      @NonNull MaterialTextView notificationCenterRowBadgeTextView,
      @NonNull MaterialCardView notificationCenterRowBadgeView,
      @NonNull AppCompatImageView notificationCenterRowLikeImageView,
      @NonNull ConstraintLayout notificationRow,
      @NonNull MaterialTextView notificationRowDateTimeTextView,
      @NonNull FrameLayout notificationRowImageContainer,
      @NonNull AppCompatImageView notificationRowImageView,
      @NonNull MaterialTextView notificationRowMessageTextView) {
    this.rootView = rootView;
    this.notificationCenterRowBadgeImageView = notificationCenterRowBadgeImageView;
    this.notificationCenterRowBadgeTextView = notificationCenterRowBadgeTextView;
    this.notificationCenterRowBadgeView = notificationCenterRowBadgeView;
    this.notificationCenterRowLikeImageView = notificationCenterRowLikeImageView;
    this.notificationRow = notificationRow;
    this.notificationRowDateTimeTextView = notificationRowDateTimeTextView;
    this.notificationRowImageContainer = notificationRowImageContainer;
    this.notificationRowImageView = notificationRowImageView;
    this.notificationRowMessageTextView = notificationRowMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root, so they come
    // from whatever container the row is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left false here and done by hand below, so the returned view is the inflated row and not
    // the parent.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and reaches the exception below, with id
    // still holding the view that was not found.
    missingId: {
      id = R.id.notificationCenterRowBadgeImageView;
      // The cast assumes the layout gives this id to a view of matching type; a view of another
      // type raises ClassCastException instead of the missing-view error.
      AppCompatImageView notificationCenterRowBadgeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.notificationCenterRowBadgeImageView);
      if (notificationCenterRowBadgeImageView == null) {
        break missingId;
      }

      id = R.id.notificationCenterRowBadgeTextView;
      MaterialTextView notificationCenterRowBadgeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.notificationCenterRowBadgeTextView);
      if (notificationCenterRowBadgeTextView == null) {
        break missingId;
      }

      id = R.id.notificationCenterRowBadgeView;
      MaterialCardView notificationCenterRowBadgeView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.notificationCenterRowBadgeView);
      if (notificationCenterRowBadgeView == null) {
        break missingId;
      }

      id = R.id.notificationCenterRowLikeImageView;
      AppCompatImageView notificationCenterRowLikeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.notificationCenterRowLikeImageView);
      if (notificationCenterRowLikeImageView == null) {
        break missingId;
      }

      // No lookup or id update here, because the row container is the root itself and cannot be
      // absent once bind holds a root.
      ConstraintLayout notificationRow = (ConstraintLayout) rootView;

      id = R.id.notificationRowDateTimeTextView;
      MaterialTextView notificationRowDateTimeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.notificationRowDateTimeTextView);
      if (notificationRowDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.notificationRowImageContainer;
      FrameLayout notificationRowImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.notificationRowImageContainer);
      if (notificationRowImageContainer == null) {
        break missingId;
      }

      id = R.id.notificationRowImageView;
      AppCompatImageView notificationRowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.notificationRowImageView);
      if (notificationRowImageView == null) {
        break missingId;
      }

      id = R.id.notificationRowMessageTextView;
      MaterialTextView notificationRowMessageTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.notificationRowMessageTextView);
      if (notificationRowMessageTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the first two arguments are the same root
      // object.
      return new RowNotificationBinding((ConstraintLayout) rootView, notificationCenterRowBadgeImageView, notificationCenterRowBadgeTextView, notificationCenterRowBadgeView, notificationCenterRowLikeImageView, notificationRow, notificationRowDateTimeTextView, notificationRowImageContainer, notificationRowImageView, notificationRowMessageTextView);
    }
    // For example, if the date-time view is missing, id equals
    // R.id.notificationRowDateTimeTextView, and getResourceName returns its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller of bind never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
