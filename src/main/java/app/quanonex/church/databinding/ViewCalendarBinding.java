/*
 * Wraps the view_calendar layout, a CoordinatorLayout root holding an app bar layout, a view
 * pager, a tab layout, several text, image and card views, containers, a profile button and a
 * progress bar. bind resolves eighteen children by ID in one fixed sequence, each required. Only
 * after the last one succeeds does it pass them all to the private constructor. The first absent
 * child ends the sequence with a NullPointerException naming that ID, so a layout change that
 * removes or renames any of these views shows up at bind time rather than at first use. Both
 * inflate overloads build the tree and end in bind.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterAppBarLayout;
import app.quanonex.church.common.ui.BetterViewPager;
import app.quanonex.church.common.ui.UnapprovedView;
import app.quanonex.church.main.grouptabslayout.GroupsTabLayout;
import app.quanonex.church.main.grouptabslayout.StickyMyChurchGroupTabView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewCalendarBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot(). It is the same view passed to bind, cast
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar calendarActivityIndicator;

  @NonNull
  public final BetterAppBarLayout calendarAppBarLayout;

  @NonNull
  public final FrameLayout calendarCreateEventFrameLayout;

  @NonNull
  public final BetterViewPager calendarGroupEventsViewPager;

  @NonNull
  public final GroupsTabLayout calendarGroupsTabLayout;

  /**
   * Typed as plain View because bind stores it without a cast, so the layout may use any view
   * class under this ID.
   */
  @NonNull
  public final View calendarStatusBarView;

  @NonNull
  public final StickyMyChurchGroupTabView calendarStickyMyChurchGroupItemView;

  @NonNull
  public final MaterialTextView calendarSubtitleTextView;

  @NonNull
  public final MaterialTextView calendarTitleTextView;

  @NonNull
  public final LinearLayout calendarTitlesContainer;

  @NonNull
  public final UnapprovedView calendarUnapprovedView;

  @NonNull
  public final CardView eventsPageCreateEventCardView;

  @NonNull
  public final ConstraintLayout eventsPageCreateEventContainer;

  @NonNull
  public final AppCompatImageView eventsPageCreateEventImageView;

  @NonNull
  public final MaterialTextView eventsPageCreateEventTextView;

  @NonNull
  public final ConstraintLayout groupsAndButtonsContainer;

  @NonNull
  public final AppCompatImageButton profileButton;

  /**
   * Held as a ConstraintLayout, so only ConstraintLayout and View methods are available through
   * this field.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * This constructor is private, so instances come only from bind. Adding a view means extending
   * this parameter list and the argument list in bind at the same position.
   */
  private ViewCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar calendarActivityIndicator,
      @NonNull BetterAppBarLayout calendarAppBarLayout,
      @NonNull FrameLayout calendarCreateEventFrameLayout,
      @NonNull BetterViewPager calendarGroupEventsViewPager,
      @NonNull GroupsTabLayout calendarGroupsTabLayout, @NonNull View calendarStatusBarView,
      @NonNull StickyMyChurchGroupTabView calendarStickyMyChurchGroupItemView,
      @NonNull MaterialTextView calendarSubtitleTextView,
      @NonNull MaterialTextView calendarTitleTextView,
      @NonNull LinearLayout calendarTitlesContainer,
      @NonNull UnapprovedView calendarUnapprovedView,
      @NonNull CardView eventsPageCreateEventCardView,
      @NonNull ConstraintLayout eventsPageCreateEventContainer,
      @NonNull AppCompatImageView eventsPageCreateEventImageView,
      @NonNull MaterialTextView eventsPageCreateEventTextView,
      @NonNull ConstraintLayout groupsAndButtonsContainer,
      @NonNull AppCompatImageButton profileButton, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.calendarActivityIndicator = calendarActivityIndicator;
    this.calendarAppBarLayout = calendarAppBarLayout;
    this.calendarCreateEventFrameLayout = calendarCreateEventFrameLayout;
    this.calendarGroupEventsViewPager = calendarGroupEventsViewPager;
    this.calendarGroupsTabLayout = calendarGroupsTabLayout;
    this.calendarStatusBarView = calendarStatusBarView;
    this.calendarStickyMyChurchGroupItemView = calendarStickyMyChurchGroupItemView;
    this.calendarSubtitleTextView = calendarSubtitleTextView;
    this.calendarTitleTextView = calendarTitleTextView;
    this.calendarTitlesContainer = calendarTitlesContainer;
    this.calendarUnapprovedView = calendarUnapprovedView;
    this.eventsPageCreateEventCardView = eventsPageCreateEventCardView;
    this.eventsPageCreateEventContainer = eventsPageCreateEventContainer;
    this.eventsPageCreateEventImageView = eventsPageCreateEventImageView;
    this.eventsPageCreateEventTextView = eventsPageCreateEventTextView;
    this.groupsAndButtonsContainer = groupsAndButtonsContainer;
    this.profileButton = profileButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no parent-derived layout params and the caller
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflate time. The addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.calendarActivityIndicator;
      // findChildViewById searches the views below the root. This cast and the ones after it throw
      // ClassCastException if the layout puts a different type under the ID.
      ProgressBar calendarActivityIndicator =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (calendarActivityIndicator == null) {
        break missingId;
      }

      id = R.id.calendarAppBarLayout;
      BetterAppBarLayout calendarAppBarLayout =
          (BetterAppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarAppBarLayout == null) {
        break missingId;
      }

      id = R.id.calendarCreateEventFrameLayout;
      FrameLayout calendarCreateEventFrameLayout =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarCreateEventFrameLayout == null) {
        break missingId;
      }

      id = R.id.calendarGroupEventsViewPager;
      BetterViewPager calendarGroupEventsViewPager =
          (BetterViewPager) ViewBindings.findChildViewById(rootView, id);
      if (calendarGroupEventsViewPager == null) {
        break missingId;
      }

      id = R.id.calendarGroupsTabLayout;
      GroupsTabLayout calendarGroupsTabLayout =
          (GroupsTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarGroupsTabLayout == null) {
        break missingId;
      }

      id = R.id.calendarStatusBarView;
      // No cast, matching the View-typed field, so any view type with this ID is accepted.
      View calendarStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarStatusBarView == null) {
        break missingId;
      }

      id = R.id.calendarStickyMyChurchGroupItemView;
      // A custom view class must be declared in the layout as this class or a subclass for the
      // cast to pass.
      StickyMyChurchGroupTabView calendarStickyMyChurchGroupItemView =
          (StickyMyChurchGroupTabView) ViewBindings.findChildViewById(rootView, id);
      if (calendarStickyMyChurchGroupItemView == null) {
        break missingId;
      }

      id = R.id.calendarSubtitleTextView;
      // Title and subtitle are separate lookups of the same type, so swapping their IDs in the
      // layout would bind them silently to the wrong fields.
      MaterialTextView calendarSubtitleTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.calendarTitleTextView;
      MaterialTextView calendarTitleTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarTitleTextView == null) {
        break missingId;
      }

      id = R.id.calendarTitlesContainer;
      LinearLayout calendarTitlesContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarTitlesContainer == null) {
        break missingId;
      }

      id = R.id.calendarUnapprovedView;
      UnapprovedView calendarUnapprovedView =
          (UnapprovedView) ViewBindings.findChildViewById(rootView, id);
      if (calendarUnapprovedView == null) {
        break missingId;
      }

      id = R.id.eventsPageCreateEventCardView;
      // Each lookup searches the whole tree below the root, so the create-event views are found
      // wherever they sit in it.
      CardView eventsPageCreateEventCardView =
          (CardView) ViewBindings.findChildViewById(rootView, id);
      if (eventsPageCreateEventCardView == null) {
        break missingId;
      }

      id = R.id.eventsPageCreateEventContainer;
      // This ConstraintLayout and the two later ones, groupsAndButtonsContainer and toolbar, share
      // a type, so only the ID tells them apart.
      ConstraintLayout eventsPageCreateEventContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventsPageCreateEventContainer == null) {
        break missingId;
      }

      id = R.id.eventsPageCreateEventImageView;
      AppCompatImageView eventsPageCreateEventImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventsPageCreateEventImageView == null) {
        break missingId;
      }

      id = R.id.eventsPageCreateEventTextView;
      MaterialTextView eventsPageCreateEventTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventsPageCreateEventTextView == null) {
        break missingId;
      }

      id = R.id.groupsAndButtonsContainer;
      ConstraintLayout groupsAndButtonsContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupsAndButtonsContainer == null) {
        break missingId;
      }

      id = R.id.profileButton;
      AppCompatImageButton profileButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the last lookup. If it fails, id still equals R.id.toolbar and the error names it.
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view. The argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new ViewCalendarBinding((CoordinatorLayout) rootView, calendarActivityIndicator,
          calendarAppBarLayout, calendarCreateEventFrameLayout, calendarGroupEventsViewPager,
          calendarGroupsTabLayout, calendarStatusBarView, calendarStickyMyChurchGroupItemView,
          calendarSubtitleTextView, calendarTitleTextView, calendarTitlesContainer,
          calendarUnapprovedView, eventsPageCreateEventCardView, eventsPageCreateEventContainer,
          eventsPageCreateEventImageView, eventsPageCreateEventTextView, groupsAndButtonsContainer,
          profileButton, toolbar);
    }
    // id keeps the last value assigned, which is the ID of the first child not found. For example,
    // a layout lacking calendarUnapprovedView gives a message with that resource name, and later
    // children are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
