/*
 * Binds the charity list layout and exposes its views as final fields. Its ConstraintLayout root
 * carries a balance card with two text views, a top-up button and a thumbnail, plus a recycler
 * view, a nested scroll view, a swipe-to-refresh layout, a progress bar and an empty-list
 * container with its text. Callers either inflate the layout or hand an existing tree to bind.
 * bind resolves thirteen children by id and reuses the root itself as the page container. Only
 * then does it call the private constructor, so every public field of a returned binding refers to
 * a view in that tree.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCharityListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as charityListPageContainer, since bind passes the
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView balanceCardView;

  @NonNull
  public final FrameLayout balanceContainer;

  @NonNull
  public final ProgressBar charitiesActivityIndicator;

  @NonNull
  public final View charityListFakeToolbarForElevation;

  @NonNull
  public final BetterNestedScrollView charityListNestedScrollView;

  /**
   * Not a separate child: it holds the root view itself, so anything done through this field acts
   * on the whole page.
   */
  @NonNull
  public final ConstraintLayout charityListPageContainer;

  @NonNull
  public final MaterialTextView charityPageBalanceDescriptionTextView;

  @NonNull
  public final MaterialTextView charityPageBalanceTextView;

  @NonNull
  public final MaterialButton charityPageBalanceTopUpButton;

  @NonNull
  public final ThumbnailView charityPageUserThumbnailView;

  @NonNull
  public final BetterRecyclerView charityRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshCharitiesLayout;

  @NonNull
  public final FrameLayout zeroCharitiesContainer;

  @NonNull
  public final MaterialTextView zeroCharitiesTextView;

  /**
   * Only bind calls this, after every lookup has succeeded. The arguments are stored as given,
   * without further checks.
   */
  private PageCharityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView balanceCardView, @NonNull FrameLayout balanceContainer,
      @NonNull ProgressBar charitiesActivityIndicator,
      @NonNull View charityListFakeToolbarForElevation,
      @NonNull BetterNestedScrollView charityListNestedScrollView,
      @NonNull ConstraintLayout charityListPageContainer,
      @NonNull MaterialTextView charityPageBalanceDescriptionTextView,
      @NonNull MaterialTextView charityPageBalanceTextView,
      @NonNull MaterialButton charityPageBalanceTopUpButton,
      @NonNull ThumbnailView charityPageUserThumbnailView,
      @NonNull BetterRecyclerView charityRecyclerView,
      @NonNull SwipeRefreshLayout swipeToRefreshCharitiesLayout,
      @NonNull FrameLayout zeroCharitiesContainer,
      @NonNull MaterialTextView zeroCharitiesTextView) {
    this.rootView = rootView;
    this.balanceCardView = balanceCardView;
    this.balanceContainer = balanceContainer;
    this.charitiesActivityIndicator = charitiesActivityIndicator;
    this.charityListFakeToolbarForElevation = charityListFakeToolbarForElevation;
    this.charityListNestedScrollView = charityListNestedScrollView;
    this.charityListPageContainer = charityListPageContainer;
    this.charityPageBalanceDescriptionTextView = charityPageBalanceDescriptionTextView;
    this.charityPageBalanceTextView = charityPageBalanceTextView;
    this.charityPageBalanceTopUpButton = charityPageBalanceTopUpButton;
    this.charityPageUserThumbnailView = charityPageUserThumbnailView;
    this.charityRecyclerView = charityRecyclerView;
    this.swipeToRefreshCharitiesLayout = swipeToRefreshCharitiesLayout;
    this.zeroCharitiesContainer = zeroCharitiesContainer;
    this.zeroCharitiesTextView = zeroCharitiesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static PageCharityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only to resolve the root's layout parameters. Attaching is
   * done separately below, so a true flag with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static PageCharityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_charity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCharityListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A break from anywhere in this block skips the constructor call and falls through to the
    // error below. Because each id is assigned just before its lookup, id always names the child
    // that was not found.
    missingId: {
      id = R.id.balanceCardView;
      // findChildViewById returns a generic view type, so a view with this id but another class
      // fails with ClassCastException at this assignment instead of reaching the null test.
      CardView balanceCardView = ViewBindings.findChildViewById(rootView, id);
      if (balanceCardView == null) {
        break missingId;
      }

      id = R.id.balanceContainer;
      FrameLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.charitiesActivityIndicator;
      ProgressBar charitiesActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (charitiesActivityIndicator == null) {
        break missingId;
      }

      id = R.id.charityListFakeToolbarForElevation;
      View charityListFakeToolbarForElevation = ViewBindings.findChildViewById(rootView, id);
      if (charityListFakeToolbarForElevation == null) {
        break missingId;
      }

      id = R.id.charityListNestedScrollView;
      BetterNestedScrollView charityListNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (charityListNestedScrollView == null) {
        break missingId;
      }

      // The page container is the root itself, so there is no lookup here and id keeps its
      // previous value. A missing container therefore can never be reported. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the seven remaining lookups run.
      ConstraintLayout charityListPageContainer = (ConstraintLayout) rootView;

      id = R.id.charityPageBalanceDescriptionTextView;
      MaterialTextView charityPageBalanceDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (charityPageBalanceDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.charityPageBalanceTextView;
      MaterialTextView charityPageBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (charityPageBalanceTextView == null) {
        break missingId;
      }

      id = R.id.charityPageBalanceTopUpButton;
      MaterialButton charityPageBalanceTopUpButton = ViewBindings.findChildViewById(rootView, id);
      if (charityPageBalanceTopUpButton == null) {
        break missingId;
      }

      id = R.id.charityPageUserThumbnailView;
      ThumbnailView charityPageUserThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (charityPageUserThumbnailView == null) {
        break missingId;
      }

      id = R.id.charityRecyclerView;
      BetterRecyclerView charityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (charityRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshCharitiesLayout;
      SwipeRefreshLayout swipeToRefreshCharitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshCharitiesLayout == null) {
        break missingId;
      }

      id = R.id.zeroCharitiesContainer;
      FrameLayout zeroCharitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (zeroCharitiesContainer == null) {
        break missingId;
      }

      id = R.id.zeroCharitiesTextView;
      MaterialTextView zeroCharitiesTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroCharitiesTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so it and charityListPageContainer end up
      // as the same object.
      return new PageCharityListBinding((ConstraintLayout) rootView, balanceCardView,
          balanceContainer, charitiesActivityIndicator, charityListFakeToolbarForElevation,
          charityListNestedScrollView, charityListPageContainer, charityPageBalanceDescriptionTextView,
          charityPageBalanceTextView, charityPageBalanceTopUpButton, charityPageUserThumbnailView,
          charityRecyclerView, swipeToRefreshCharitiesLayout, zeroCharitiesContainer,
          zeroCharitiesTextView);
    }
    // Reached only by a break. Suppose the first six lookups succeed but no
    // charityPageBalanceTextView exists. Then id holds R.id.charityPageBalanceTextView, and the
    // message ends with a name of the form package:id/charityPageBalanceTextView. Later children
    // such as the recycler view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
