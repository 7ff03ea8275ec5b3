/*
 * Gives typed access to the views of the page_user_detail layout, whose root is a
 * FancyUserDetailView. Callers either inflate the layout through one of the two inflate overloads,
 * both ending in bind, or pass an existing view straight to bind. bind looks up eight required
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Only when all eight are present does it call the private constructor, so an instance never holds
 * a null view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.user.detail.FancyUserDetailView;

import com.google.android.material.textview.MaterialTextView;

public final class PageUserDetailBinding {
  @NonNull
  private final FancyUserDetailView rootView;

  @NonNull
  public final FancyUserDetailView fancyUserDetailView;

  @NonNull
  public final BetterGridRecyclerView groupsRecyclerView;

  @NonNull
  public final MaterialTextView groupsTitleTextView;

  @NonNull
  public final ConstraintLayout nestedScrollViewConstraintLayout;

  @NonNull
  public final BetterRecyclerView profileItemsRecyclerView;

  @NonNull
  public final View remainingSpaceView;

  @NonNull
  public final ProgressBar userDetailActivityIndicator;

  @NonNull
  public final View userDetailDividerView2;

  @NonNull
  public final MaterialTextView userDetailNoContactInfoTextView;

  @NonNull
  public static PageUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root; the caller must add getRoot() to a parent itself
    // if the page is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so one path serves both cases.
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.page_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FancyUserDetailView getRoot() {
    return rootView;
  }

  private PageUserDetailBinding(@NonNull FancyUserDetailView rootView,
      @NonNull FancyUserDetailView fancyUserDetailView,
      @NonNull BetterGridRecyclerView groupsRecyclerView,
      @NonNull MaterialTextView groupsTitleTextView,
      @NonNull ConstraintLayout nestedScrollViewConstraintLayout,
      @NonNull BetterRecyclerView profileItemsRecyclerView, @NonNull View remainingSpaceView,
      @NonNull ProgressBar userDetailActivityIndicator, @NonNull View userDetailDividerView2,
      @NonNull MaterialTextView userDetailNoContactInfoTextView) {
    this.rootView = rootView;
    this.fancyUserDetailView = fancyUserDetailView;
    this.groupsRecyclerView = groupsRecyclerView;
    this.groupsTitleTextView = groupsTitleTextView;
    this.nestedScrollViewConstraintLayout = nestedScrollViewConstraintLayout;
    this.profileItemsRecyclerView = profileItemsRecyclerView;
    this.remainingSpaceView = remainingSpaceView;
    this.userDetailActivityIndicator = userDetailActivityIndicator;
    this.userDetailDividerView2 = userDetailDividerView2;
    this.userDetailNoContactInfoTextView = userDetailNoContactInfoTextView;
  }

  @NonNull
  public static PageUserDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the children, the root is not searched for but cast directly. bind therefore needs
      // the top-level FancyUserDetailView itself, not a view that merely contains it.
      FancyUserDetailView fancyUserDetailView = (FancyUserDetailView) rootView;

      // id is updated ahead of every lookup and is the only state the exit path reads to build its
      // message.
      id = R.id.groupsRecyclerView;
      BetterGridRecyclerView groupsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.groupsRecyclerView);
      if (groupsRecyclerView == null) {
        break missingId;
      }

      id = R.id.groupsTitleTextView;
      MaterialTextView groupsTitleTextView = ViewBindings.findChildViewById(rootView, R.id.groupsTitleTextView);
      if (groupsTitleTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewConstraintLayout;
      ConstraintLayout nestedScrollViewConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.nestedScrollViewConstraintLayout);
      if (nestedScrollViewConstraintLayout == null) {
        break missingId;
      }

      id = R.id.profileItemsRecyclerView;
      BetterRecyclerView profileItemsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.profileItemsRecyclerView);
      if (profileItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.remainingSpaceView;
      View remainingSpaceView = ViewBindings.findChildViewById(rootView, R.id.remainingSpaceView);
      if (remainingSpaceView == null) {
        break missingId;
      }

      id = R.id.userDetailActivityIndicator;
      ProgressBar userDetailActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.userDetailActivityIndicator);
      if (userDetailActivityIndicator == null) {
        break missingId;
      }

      id = R.id.userDetailDividerView2;
      // Example: if the layout has the six views checked before this one but lacks
      // userDetailDividerView2, the block breaks here with id holding R.id.userDetailDividerView2,
      // and userDetailNoContactInfoTextView is never looked up.
      View userDetailDividerView2 = ViewBindings.findChildViewById(rootView, R.id.userDetailDividerView2);
      if (userDetailDividerView2 == null) {
        break missingId;
      }

      id = R.id.userDetailNoContactInfoTextView;
      MaterialTextView userDetailNoContactInfoTextView = ViewBindings.findChildViewById(rootView, R.id.userDetailNoContactInfoTextView);
      if (userDetailNoContactInfoTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as fancyUserDetailView, so both fields
      // refer to one view.
      return new PageUserDetailBinding((FancyUserDetailView) rootView, fancyUserDetailView,
          groupsRecyclerView, groupsTitleTextView, nestedScrollViewConstraintLayout,
          profileItemsRecyclerView, remainingSpaceView, userDetailActivityIndicator,
          userDetailDividerView2, userDetailNoContactInfoTextView);
    }
    // getResourceName turns the integer id back into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
