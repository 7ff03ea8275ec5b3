/*
 * Binds the view_my_church layout to twenty-five typed fields plus a private CoordinatorLayout
 * root. The fields cover an app bar, a toolbar area with title, subtitle and icon buttons, group
 * tabs with a sticky tab view, post and group creation controls, a view pager, a progress bar and
 * several app-specific views. inflate builds the layout from R.layout.view_my_church and passes
 * its root to bind. bind checks all twenty-five IDs in a fixed order and either returns an
 * instance with every field set or throws a NullPointerException naming the first ID not found.
 * getRoot returns the same CoordinatorLayout that bind received.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterAppBarLayout;
import app.quanonex.church.common.ui.BetterViewPager;
import app.quanonex.church.common.ui.LikeSelectorView;
import app.quanonex.church.common.ui.UnapprovedView;
import app.quanonex.church.main.grouptabslayout.GroupsTabLayout;
import app.quanonex.church.main.grouptabslayout.StickyMyChurchGroupTabView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewMyChurchBinding {
  /**
   * Private and reachable only through getRoot. bind's cast requires the layout's top view to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the snake_case ID activity_indicator. Field names are camelCase even where the
   * resource ID is not, so a search for one spelling will not find the other.
   */
  @NonNull
  public final ProgressBar activityIndicator;

  /**
   * App-specific subclass type. The cast in bind fails unless the layout declares this class or a
   * subclass for appBarLayout.
   */
  @NonNull
  public final BetterAppBarLayout appBarLayout;

  /**
   * The create-group controls are three separate fields, for the container, image and text. Each
   * is looked up directly from rootView rather than through the container.
   */
  @NonNull
  public final ConstraintLayout createGroupButton;

  @NonNull
  public final AppCompatImageView createGroupImageView;

  @NonNull
  public final MaterialTextView createGroupTextView;

  @NonNull
  public final ConstraintLayout createPostButton;

  @NonNull
  public final MaterialTextView createPostTextView;

  /**
   * Together with the PDF button below, bound from snake_case IDs and typed as plain ImageButton.
   */
  @NonNull
  public final ImageButton createPostWithMediaButton;

  @NonNull
  public final ImageButton createPostWithPdfButton;

  @NonNull
  public final ConstraintLayout groupsAndButtonsContainer;

  @NonNull
  public final GroupsTabLayout groupsTabLayout;

  @NonNull
  public final LikeSelectorView likeSelectorView;

  @NonNull
  public final ConstraintLayout myChurchButtonsContainer;

  /**
   * Typed AppCompatImageButton, unlike the two ImageButton post buttons above. Each cast must
   * match the class the layout declares for its ID.
   */
  @NonNull
  public final AppCompatImageButton notificationCenterButton;

  @NonNull
  public final AppCompatImageButton profileButton;

  @NonNull
  public final AppCompatImageButton searchButton;

  /**
   * Plain View with no cast, so any view class under status_bar_view satisfies bind.
   */
  @NonNull
  public final View statusBarView;

  /**
   * The field name and ID say ItemView while the type is StickyMyChurchGroupTabView. The cast
   * follows the type, so the layout element must be that class.
   */
  @NonNull
  public final StickyMyChurchGroupTabView stickyMyChurchGroupItemView;

  @NonNull
  public final MaterialTextView subtitleTextView;

  /**
   * Looked up from rootView directly, like subtitleTextView, not through titlesContainer.
   */
  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final LinearLayout titlesContainer;

  /**
   * R.id.toolbar is cast here to ConstraintLayout. ViewMoneyTransferBinding casts the same ID to
   * MaterialToolbar, so each binding relies on its own layout's element type.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final UnapprovedView unapprovedView;

  /**
   * Plain View like statusBarView, so bind only checks that something exists under this ID.
   */
  @NonNull
  public final View unreadNotificationsBadgeView;

  /**
   * App-specific pager type, and the last ID bind checks.
   */
  @NonNull
  public final BetterViewPager viewPager;

  /**
   * Private; only bind calls it, after all twenty-five lookups have succeeded.
   */
  private ViewMyChurchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull BetterAppBarLayout appBarLayout,
      @NonNull ConstraintLayout createGroupButton,
      @NonNull AppCompatImageView createGroupImageView,
      @NonNull MaterialTextView createGroupTextView,
      @NonNull ConstraintLayout createPostButton, @NonNull MaterialTextView createPostTextView,
      @NonNull ImageButton createPostWithMediaButton, @NonNull ImageButton createPostWithPdfButton,
      @NonNull ConstraintLayout groupsAndButtonsContainer,
      @NonNull GroupsTabLayout groupsTabLayout, @NonNull LikeSelectorView likeSelectorView,
      @NonNull ConstraintLayout myChurchButtonsContainer,
      @NonNull AppCompatImageButton notificationCenterButton,
      @NonNull AppCompatImageButton profileButton, @NonNull AppCompatImageButton searchButton,
      @NonNull View statusBarView,
      @NonNull StickyMyChurchGroupTabView stickyMyChurchGroupItemView,
      @NonNull MaterialTextView subtitleTextView, @NonNull MaterialTextView titleTextView,
      @NonNull LinearLayout titlesContainer, @NonNull ConstraintLayout toolbar,
      @NonNull UnapprovedView unapprovedView, @NonNull View unreadNotificationsBadgeView,
      @NonNull BetterViewPager viewPager) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.appBarLayout = appBarLayout;
    this.createGroupButton = createGroupButton;
    this.createGroupImageView = createGroupImageView;
    this.createGroupTextView = createGroupTextView;
    this.createPostButton = createPostButton;
    this.createPostTextView = createPostTextView;
    this.createPostWithMediaButton = createPostWithMediaButton;
    this.createPostWithPdfButton = createPostWithPdfButton;
    this.groupsAndButtonsContainer = groupsAndButtonsContainer;
    this.groupsTabLayout = groupsTabLayout;
    this.likeSelectorView = likeSelectorView;
    this.myChurchButtonsContainer = myChurchButtonsContainer;
    this.notificationCenterButton = notificationCenterButton;
    this.profileButton = profileButton;
    this.searchButton = searchButton;
    this.statusBarView = statusBarView;
    this.stickyMyChurchGroupItemView = stickyMyChurchGroupItemView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.titlesContainer = titlesContainer;
    this.toolbar = toolbar;
    this.unapprovedView = unapprovedView;
    this.unreadNotificationsBadgeView = unreadNotificationsBadgeView;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyChurchBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyChurchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for the CoordinatorLayout cast in
    // bind. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_my_church, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyChurchBinding bind(@NonNull View rootView) {
    // missingId will be updated with first view id not found from XML (if any)
    int missingId;

    // Lookups follow field order. A missing ID breaks to the throw after the block and skips every
    // later lookup, so only the first missing ID is ever reported.
    missing_id: {
      ProgressBar activityIndicator;
      BetterAppBarLayout appBarLayout;
      ConstraintLayout createGroupButton;
      AppCompatImageView createGroupImageView;
      MaterialTextView createGroupTextView;
      ConstraintLayout createPostButton;
      MaterialTextView createPostTextView;
      ImageButton createPostWithMediaButton;
      ImageButton createPostWithPdfButton;
      ConstraintLayout groupsAndButtonsContainer;
      GroupsTabLayout groupsTabLayout;
      LikeSelectorView likeSelectorView;
      ConstraintLayout myChurchButtonsContainer;
      AppCompatImageButton notificationCenterButton;
      AppCompatImageButton profileButton;
      AppCompatImageButton searchButton;
      View statusBarView;
      StickyMyChurchGroupTabView stickyMyChurchGroupItemView;
      MaterialTextView subtitleTextView;
      MaterialTextView titleTextView;
      LinearLayout titlesContainer;
      ConstraintLayout toolbar;
      UnapprovedView unapprovedView;
      View unreadNotificationsBadgeView;
      BetterViewPager viewPager;

      // Searches beneath rootView only. A view found under this ID that is not a ProgressBar
      // throws ClassCastException rather than the missing-view exception.
      activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.activity_indicator);
      if (activityIndicator == null) {
        missingId = R.id.activity_indicator;
        break missing_id;
      }

      appBarLayout = (BetterAppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        missingId = R.id.appBarLayout;
        break missing_id;
      }

      createGroupButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.createGroupButton);
      if (createGroupButton == null) {
        missingId = R.id.createGroupButton;
        break missing_id;
      }

      createGroupImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.createGroupImageView);
      if (createGroupImageView == null) {
        missingId = R.id.createGroupImageView;
        break missing_id;
      }

      createGroupTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.createGroupTextView);
      if (createGroupTextView == null) {
        missingId = R.id.createGroupTextView;
        break missing_id;
      }

      createPostButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.createPostButton);
      if (createPostButton == null) {
        missingId = R.id.createPostButton;
        break missing_id;
      }

      createPostTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.createPostTextView);
      if (createPostTextView == null) {
        missingId = R.id.createPostTextView;
        break missing_id;
      }

      createPostWithMediaButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.create_post_with_media_button);
      if (createPostWithMediaButton == null) {
        missingId = R.id.create_post_with_media_button;
        break missing_id;
      }

      createPostWithPdfButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.create_post_with_pdf_button);
      if (createPostWithPdfButton == null) {
        missingId = R.id.create_post_with_pdf_button;
        break missing_id;
      }

      groupsAndButtonsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.groupsAndButtonsContainer);
      if (groupsAndButtonsContainer == null) {
        missingId = R.id.groupsAndButtonsContainer;
        break missing_id;
      }

      // groups_tab_layout and, below, like_selector_view are snake_case IDs bound to camelCase
      // fields with app-specific types.
      groupsTabLayout = (GroupsTabLayout) ViewBindings.findChildViewById(rootView, R.id.groups_tab_layout);
      if (groupsTabLayout == null) {
        missingId = R.id.groups_tab_layout;
        break missing_id;
      }

      likeSelectorView = (LikeSelectorView) ViewBindings.findChildViewById(rootView, R.id.like_selector_view);
      if (likeSelectorView == null) {
        missingId = R.id.like_selector_view;
        break missing_id;
      }

      myChurchButtonsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.myChurchButtonsContainer);
      if (myChurchButtonsContainer == null) {
        missingId = R.id.myChurchButtonsContainer;
        break missing_id;
      }

      notificationCenterButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.notificationCenterButton);
      if (notificationCenterButton == null) {
        missingId = R.id.notificationCenterButton;
        break missing_id;
      }

      profileButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.profileButton);
      if (profileButton == null) {
        missingId = R.id.profileButton;
        break missing_id;
      }

      searchButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.searchButton);
      if (searchButton == null) {
        missingId = R.id.searchButton;
        break missing_id;
      }

      // No cast is applied here or for unread_notifications_badge_view, so these two checks test
      // only presence.
      statusBarView = ViewBindings.findChildViewById(rootView, R.id.status_bar_view);
      if (statusBarView == null) {
        missingId = R.id.status_bar_view;
        break missing_id;
      }

      stickyMyChurchGroupItemView = (StickyMyChurchGroupTabView) ViewBindings.findChildViewById(rootView, R.id.stickyMyChurchGroupItemView);
      if (stickyMyChurchGroupItemView == null) {
        missingId = R.id.stickyMyChurchGroupItemView;
        break missing_id;
      }

      subtitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_view);
      if (subtitleTextView == null) {
        missingId = R.id.subtitle_text_view;
        break missing_id;
      }

      titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title_text_view);
      if (titleTextView == null) {
        missingId = R.id.title_text_view;
        break missing_id;
      }

      titlesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.titles_container);
      if (titlesContainer == null) {
        missingId = R.id.titles_container;
        break missing_id;
      }

      // The order decides which ID is reported: if both toolbar and viewPager were missing, the
      // message would name toolbar.
      toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        missingId = R.id.toolbar;
        break missing_id;
      }

      unapprovedView = (UnapprovedView) ViewBindings.findChildViewById(rootView, R.id.unapproved_view);
      if (unapprovedView == null) {
        missingId = R.id.unapproved_view;
        break missing_id;
      }

      unreadNotificationsBadgeView = ViewBindings.findChildViewById(rootView, R.id.unread_notifications_badge_view);
      if (unreadNotificationsBadgeView == null) {
        missingId = R.id.unread_notifications_badge_view;
        break missing_id;
      }

      viewPager = (BetterViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        missingId = R.id.viewPager;
        break missing_id;
      }

      // Reached only when all twenty-five lookups found a view. The root cast throws
      // ClassCastException if the top view is not a CoordinatorLayout.
      return new ViewMyChurchBinding((CoordinatorLayout) rootView, activityIndicator, appBarLayout,
          createGroupButton, createGroupImageView, createGroupTextView, createPostButton,
          createPostTextView, createPostWithMediaButton, createPostWithPdfButton,
          groupsAndButtonsContainer, groupsTabLayout, likeSelectorView, myChurchButtonsContainer,
          notificationCenterButton, profileButton, searchButton, statusBarView,
          stickyMyChurchGroupItemView, subtitleTextView, titleTextView, titlesContainer, toolbar,
          unapprovedView, unreadNotificationsBadgeView, viewPager);
    }
    // The message carries the full resource name, for example one ending in id/viewPager when only
    // the last lookup fails.
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
