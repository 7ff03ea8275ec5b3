/*
 * Binds the user detail layout to final typed fields. The layout is a CoordinatorLayout that holds
 * a toolbar area, arrow and circle views, a BetterViewPager and an included blocking indicator.
 * inflate inflates that layout and calls bind, and bind can also be given an existing root. bind
 * first binds the included indicator through its own binding class and takes contentCoordinator
 * from the root itself. It then looks up the remaining views by id in a fixed order and stops at
 * the first missing id with an exception that names it.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterViewPager;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewUserDetailBinding implements ViewBinding {
  /**
   * Built by the included layout's own bind, so it exposes that layout's views and not a single
   * view.
   */
  @NonNull
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  /**
   * Holds the root object itself, the same instance that getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so bind accepts any class for this id. The same holds for the right circle
   * view and the status bar view.
   */
  @NonNull
  public final View userDetailBackButtonWhiteCircleView;

  @NonNull
  public final AppCompatImageView userDetailLeftArrowImageView;

  @NonNull
  public final AppCompatImageView userDetailRightArrowImageView;

  @NonNull
  public final View userDetailRightButtonWhiteCircleView;

  @NonNull
  public final LinearLayout userDetailStatusAndToolbarContainer;

  @NonNull
  public final View userDetailStatusBarView;

  @NonNull
  public final MaterialTextView userDetailToolbarTitleTextView;

  /**
   * bind casts to BetterViewPager, so a view of any other class under this id throws
   * ClassCastException.
   */
  @NonNull
  public final BetterViewPager userDetailViewPager;

  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Private, so instances exist only after bind has found every view. It stores references and
   * checks nothing.
   */
  private ViewUserDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull Toolbar toolbar,
      @NonNull View userDetailBackButtonWhiteCircleView,
      @NonNull AppCompatImageView userDetailLeftArrowImageView,
      @NonNull AppCompatImageView userDetailRightArrowImageView,
      @NonNull View userDetailRightButtonWhiteCircleView,
      @NonNull LinearLayout userDetailStatusAndToolbarContainer,
      @NonNull View userDetailStatusBarView,
      @NonNull MaterialTextView userDetailToolbarTitleTextView,
      @NonNull BetterViewPager userDetailViewPager) {
    this.rootView = rootView;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.contentCoordinator = contentCoordinator;
    this.toolbar = toolbar;
    this.userDetailBackButtonWhiteCircleView = userDetailBackButtonWhiteCircleView;
    this.userDetailLeftArrowImageView = userDetailLeftArrowImageView;
    this.userDetailRightArrowImageView = userDetailRightArrowImageView;
    this.userDetailRightButtonWhiteCircleView = userDetailRightButtonWhiteCircleView;
    this.userDetailStatusAndToolbarContainer = userDetailStatusAndToolbarContainer;
    this.userDetailStatusBarView = userDetailStatusBarView;
    this.userDetailToolbarTitleTextView = userDetailToolbarTitleTextView;
    this.userDetailViewPager = userDetailViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false: the root stays detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only provides layout parameters. Attaching is done
    // below by addView.
    View root = inflater.inflate(R.layout.view_user_detail, parent, false);
    // This requires a non-null parent; with a null parent and true, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported by name if it is missing.
    int id;
    // The include is looked up and bound first, so an error inside the included layout surfaces
    // before any of this layout's own ids are checked.
    missingId: {
      id = R.id.blockingActivityIndicator;
      View blockingActivityIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (blockingActivityIndicatorView == null) {
        break missingId;
      }
      // May throw with the name of a view missing inside the included layout, not one of this
      // layout's ids.
      ViewBlockingActivityIndicatorBinding blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicatorView);

      // findChildViewById never matches the root, so the root is cast directly. A root that is not
      // a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      // The cast targets androidx.appcompat's Toolbar, so a platform android.widget.Toolbar under
      // this id would fail with ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userDetailBackButtonWhiteCircleView;
      View userDetailBackButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, id);
      if (userDetailBackButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.userDetailLeftArrowImageView;
      AppCompatImageView userDetailLeftArrowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (userDetailLeftArrowImageView == null) {
        break missingId;
      }

      id = R.id.userDetailRightArrowImageView;
      AppCompatImageView userDetailRightArrowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (userDetailRightArrowImageView == null) {
        break missingId;
      }

      id = R.id.userDetailRightButtonWhiteCircleView;
      View userDetailRightButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, id);
      if (userDetailRightButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.userDetailStatusAndToolbarContainer;
      LinearLayout userDetailStatusAndToolbarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userDetailStatusAndToolbarContainer == null) {
        break missingId;
      }

      id = R.id.userDetailStatusBarView;
      View userDetailStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (userDetailStatusBarView == null) {
        break missingId;
      }

      id = R.id.userDetailToolbarTitleTextView;
      MaterialTextView userDetailToolbarTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (userDetailToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.userDetailViewPager;
      BetterViewPager userDetailViewPager = (BetterViewPager) ViewBindings.findChildViewById(rootView, id);
      if (userDetailViewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is cast again, so contentCoordinator
      // and the stored root are the same object.
      return new ViewUserDetailBinding((CoordinatorLayout) rootView, blockingActivityIndicator, contentCoordinator, toolbar, userDetailBackButtonWhiteCircleView, userDetailLeftArrowImageView, userDetailRightArrowImageView, userDetailRightButtonWhiteCircleView, userDetailStatusAndToolbarContainer, userDetailStatusBarView, userDetailToolbarTitleTextView, userDetailViewPager);
    }
    // id still holds the failing lookup's id, because each break leaves it unchanged.
    // getResourceName throws Resources.NotFoundException if these resources do not know that id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
