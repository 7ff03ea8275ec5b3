/*
 * Holds typed references to the views of the post detail layout, so callers use fields instead of
 * repeated lookups. Either inflate variant loads the layout resource and hands its root to bind.
 * bind finds each required child by id, casts it to its declared type and passes them all to the
 * private constructor in one call. The first child that cannot be found stops the chain, and bind
 * throws with that id's resource name, so every view handed to the constructor has been checked
 * against null. The fields are final and set once, so if a view is later replaced in the tree, its
 * field still points at the old object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.GivingCharitiesView;
import app.quanonex.church.common.ui.GivingFundraiserView;
import app.quanonex.church.common.ui.LikeSelectorView;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.common.ui.media.ThumbnailView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.common.ui.widget.BetterScrollView;
import app.quanonex.church.linkpreview.LinkPreviewView;
import app.quanonex.church.post.PostToolbarView;
import app.quanonex.church.post.SharedDiscoverGroupsView;
import app.quanonex.church.post.SharedGroupView;
import app.quanonex.church.post.SharedPostView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, and both inflate methods end in
 * bind.
 */
public final class ViewPostDetailBinding {

  /**
   * This is not a view but the binding of a nested layout.
   * ViewBlockingActivityIndicatorBinding.bind builds it from the child found under this id, and
   * that nested layout's own views are reached through it.
   */
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;
  public final ConstraintLayout bottomToolbar;
  public final AppCompatImageButton cancelEditCommentButton;
  public final BetterEditText commentEditText;
  public final BetterScrollView commentEditTextContainer;
  public final ProgressBar commentsActivityIndicator;
  public final BetterRecyclerView commentsRecyclerView;
  public final SwipeRefreshLayout commentsSwipeRefreshLayout;
  public final AppCompatImageButton createCommentButton;
  public final ProgressBar createOrUpdateCommentActivityIndicator;
  public final MaterialTextView creatorTextView;
  public final ThumbnailView creatorThumbnailView;
  public final TextView editCommentTextView;
  public final MaterialTextView groupNameTextView;
  public final PostToolbarView postDetailActionsView;
  public final ProgressBar postDetailActivityIndicator;
  /**
   * Declared as plain View, so bind stores whatever view carries this id without a cast, and any
   * view class is accepted.
   */
  public final View postDetailBottomSheetSnackBarAnchorView;
  public final FrameLayout postDetailContentView;
  public final GivingCharitiesView postDetailGivingCharitiesView;
  public final GivingFundraiserView postDetailGivingFundraiserView;
  public final ImageAndVideoView postDetailImageAndVideoView;
  public final MaterialTextView postDetailIsEditedTextView;
  public final LikeSelectorView postDetailLikeSelectorView;
  public final BetterTextView postDetailMessageTextView;
  public final BetterNestedScrollView postDetailNestedScrollView;
  public final PdfView postDetailPdfView;
  public final SharedDiscoverGroupsView postDetailSharedDiscoverGroupsView;
  public final SharedGroupView postDetailSharedGroupView;
  public final SharedPostView postDetailSharedPostView;
  public final LinkPreviewView postDetailWebLinkPreview;
  public final MaterialTextView postedAtTextView;
  public final MaterialToolbar toolbar;
  /**
   * The layout root, kept private and exposed through getRoot, typed as CoordinatorLayout because
   * bind casts the root to that class.
   */
  private final CoordinatorLayout rootView;

  /**
   * Takes the root first, then the views in field declaration order, and bind passes its arguments
   * in exactly this order. Several parameters share a type (four MaterialTextView, three
   * ProgressBar, two AppCompatImageButton), so a swapped pair in that call would still compile and
   * wire the wrong views.
   */
  private ViewPostDetailBinding(
      final CoordinatorLayout rootView,
      ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      ConstraintLayout bottomToolbar,
      AppCompatImageButton cancelEditCommentButton,
      BetterEditText commentEditText,
      BetterScrollView commentEditTextContainer,
      ProgressBar commentsActivityIndicator,
      BetterRecyclerView commentsRecyclerView,
      SwipeRefreshLayout commentsSwipeRefreshLayout,
      AppCompatImageButton createCommentButton,
      ProgressBar createOrUpdateCommentActivityIndicator,
      MaterialTextView creatorTextView,
      ThumbnailView creatorThumbnailView,
      TextView editCommentTextView,
      MaterialTextView groupNameTextView,
      PostToolbarView postDetailActionsView,
      ProgressBar postDetailActivityIndicator,
      View postDetailBottomSheetSnackBarAnchorView,
      FrameLayout postDetailContentView,
      GivingCharitiesView postDetailGivingCharitiesView,
      GivingFundraiserView postDetailGivingFundraiserView,
      ImageAndVideoView postDetailImageAndVideoView,
      MaterialTextView postDetailIsEditedTextView,
      LikeSelectorView postDetailLikeSelectorView,
      BetterTextView postDetailMessageTextView,
      BetterNestedScrollView postDetailNestedScrollView,
      PdfView postDetailPdfView,
      SharedDiscoverGroupsView postDetailSharedDiscoverGroupsView,
      SharedGroupView postDetailSharedGroupView,
      SharedPostView postDetailSharedPostView,
      LinkPreviewView postDetailWebLinkPreview,
      MaterialTextView postedAtTextView,
      MaterialToolbar toolbar) {
    // Only assignments happen here with no checks, so the non-null guarantee rests on bind having
    // tested each argument before the call.
    this.rootView = rootView;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.bottomToolbar = bottomToolbar;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.commentEditText = commentEditText;
    this.commentEditTextContainer = commentEditTextContainer;
    this.commentsActivityIndicator = commentsActivityIndicator;
    this.commentsRecyclerView = commentsRecyclerView;
    this.commentsSwipeRefreshLayout = commentsSwipeRefreshLayout;
    this.createCommentButton = createCommentButton;
    this.createOrUpdateCommentActivityIndicator = createOrUpdateCommentActivityIndicator;
    this.creatorTextView = creatorTextView;
    this.creatorThumbnailView = creatorThumbnailView;
    this.editCommentTextView = editCommentTextView;
    this.groupNameTextView = groupNameTextView;
    this.postDetailActionsView = postDetailActionsView;
    this.postDetailActivityIndicator = postDetailActivityIndicator;
    this.postDetailBottomSheetSnackBarAnchorView = postDetailBottomSheetSnackBarAnchorView;
    this.postDetailContentView = postDetailContentView;
    this.postDetailGivingCharitiesView = postDetailGivingCharitiesView;
    this.postDetailGivingFundraiserView = postDetailGivingFundraiserView;
    this.postDetailImageAndVideoView = postDetailImageAndVideoView;
    this.postDetailIsEditedTextView = postDetailIsEditedTextView;
    this.postDetailLikeSelectorView = postDetailLikeSelectorView;
    this.postDetailMessageTextView = postDetailMessageTextView;
    this.postDetailNestedScrollView = postDetailNestedScrollView;
    this.postDetailPdfView = postDetailPdfView;
    this.postDetailSharedDiscoverGroupsView = postDetailSharedDiscoverGroupsView;
    this.postDetailSharedGroupView = postDetailSharedGroupView;
    this.postDetailSharedPostView = postDetailSharedPostView;
    this.postDetailWebLinkPreview = postDetailWebLinkPreview;
    this.postedAtTextView = postedAtTextView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object that bind received; this is the view to add to a hierarchy or set
   * as content.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters declared on the layout's root element are not resolved
   * against any container, and the view stays unattached.
   */
  public static ViewPostDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * directly. When attachToParent is false, parent may be null and only serves to build layout
   * parameters.
   */
  public static ViewPostDetailBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent rather
    // than the inflated view when it attaches. bind would then receive the wrong view. A non-null
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.view_post_detail, parent, false);
    if (attachToParent) {
      // addView(View) keeps the layout parameters set during inflation and appends the root after
      // the parent's existing children.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so if a required view is absent, bind throws
    // after the attach has already happened and the root stays in parent.
    return bind(root);
  }

  /**
   * Accepts any view whose children carry these ids, not only one produced by inflate. Lookups run
   * in field order, and each one is nested inside the success of the previous one. A found view of
   * the wrong class fails with ClassCastException at its cast instead of the named
   * NullPointerException. A root that is not a CoordinatorLayout fails only at the final cast,
   * after every child has been found.
   */
  public static ViewPostDetailBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The block is never left with break. When a check fails, its if is skipped, no enclosing if
    // has any statement after its inner if, and execution runs to the block's end and on to the
    // throw.
    missingId: {
      // id is set before each lookup so that, if that lookup returns null, id already names it.
      // Moving an assignment below its lookup would report the previous view instead.
      id = R.id.blockingActivityIndicator;
      // Not cast, because the found view is wrapped in a binding rather than stored as a view.
      View blockingActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.blockingActivityIndicator);
      if (blockingActivityIndicator != null) {
        // The nested layout gets its own binding from the found view. Only that child view itself
        // is null-checked here, and its contents are left to that bind call.
        ViewBlockingActivityIndicatorBinding bindingBlockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicator);
        id = R.id.bottomToolbar;
        // findChildViewById searches the views below rootView, not rootView itself, and each cast
        // assumes the view under that id has the declared class.
        ConstraintLayout bottomToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottomToolbar);
        if (bottomToolbar != null) {
          id = R.id.cancelEditCommentButton;
          AppCompatImageButton cancelEditCommentButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.cancelEditCommentButton);
          if (cancelEditCommentButton != null) {
            id = R.id.commentEditText;
            BetterEditText commentEditText = (BetterEditText) ViewBindings.findChildViewById(rootView, R.id.commentEditText);
            if (commentEditText != null) {
              id = R.id.commentEditTextContainer;
              BetterScrollView commentEditTextContainer = (BetterScrollView) ViewBindings.findChildViewById(rootView, R.id.commentEditTextContainer);
              if (commentEditTextContainer != null) {
                id = R.id.commentsActivityIndicator;
                ProgressBar commentsActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.commentsActivityIndicator);
                if (commentsActivityIndicator != null) {
                  id = R.id.commentsRecyclerView;
                  BetterRecyclerView commentsRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, R.id.commentsRecyclerView);
                  if (commentsRecyclerView != null) {
                    id = R.id.commentsSwipeRefreshLayout;
                    SwipeRefreshLayout commentsSwipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.commentsSwipeRefreshLayout);
                    if (commentsSwipeRefreshLayout != null) {
                      id = R.id.createCommentButton;
                      AppCompatImageButton createCommentButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.createCommentButton);
                      if (createCommentButton != null) {
                        id = R.id.createOrUpdateCommentActivityIndicator;
                        ProgressBar createOrUpdateCommentActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.createOrUpdateCommentActivityIndicator);
                        if (createOrUpdateCommentActivityIndicator != null) {
                          id = R.id.creatorTextView;
                          MaterialTextView creatorTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.creatorTextView);
                          if (creatorTextView != null) {
                            id = R.id.creatorThumbnailView;
                            ThumbnailView creatorThumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, R.id.creatorThumbnailView);
                            if (creatorThumbnailView != null) {
                              id = R.id.editCommentTextView;
                              // Cast to TextView, so any TextView subclass under this id is
                              // accepted; neighbouring fields demand MaterialTextView.
                              TextView editCommentTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.editCommentTextView);
                              if (editCommentTextView != null) {
                                id = R.id.groupNameTextView;
                                MaterialTextView groupNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.groupNameTextView);
                                if (groupNameTextView != null) {
                                  id = R.id.postDetailActionsView;
                                  PostToolbarView postDetailActionsView = (PostToolbarView) ViewBindings.findChildViewById(rootView, R.id.postDetailActionsView);
                                  if (postDetailActionsView != null) {
                                    id = R.id.postDetailActivityIndicator;
                                    ProgressBar postDetailActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.postDetailActivityIndicator);
                                    if (postDetailActivityIndicator != null) {
                                      id = R.id.postDetailBottomSheetSnackBarAnchorView;
                                      View postDetailBottomSheetSnackBarAnchorView = ViewBindings.findChildViewById(rootView, R.id.postDetailBottomSheetSnackBarAnchorView);
                                      if (postDetailBottomSheetSnackBarAnchorView != null) {
                                        id = R.id.postDetailContentView;
                                        FrameLayout postDetailContentView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.postDetailContentView);
                                        if (postDetailContentView != null) {
                                          id = R.id.postDetailGivingCharitiesView;
                                          GivingCharitiesView postDetailGivingCharitiesView = (GivingCharitiesView) ViewBindings.findChildViewById(rootView, R.id.postDetailGivingCharitiesView);
                                          if (postDetailGivingCharitiesView != null) {
                                            id = R.id.postDetailGivingFundraiserView;
                                            GivingFundraiserView postDetailGivingFundraiserView = (GivingFundraiserView) ViewBindings.findChildViewById(rootView, R.id.postDetailGivingFundraiserView);
                                            if (postDetailGivingFundraiserView != null) {
                                              id = R.id.postDetailImageAndVideoView;
                                              ImageAndVideoView postDetailImageAndVideoView = (ImageAndVideoView) ViewBindings.findChildViewById(rootView, R.id.postDetailImageAndVideoView);
                                              if (postDetailImageAndVideoView != null) {
                                                id = R.id.postDetailIsEditedTextView;
                                                MaterialTextView postDetailIsEditedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.postDetailIsEditedTextView);
                                                if (postDetailIsEditedTextView != null) {
                                                  id = R.id.postDetailLikeSelectorView;
                                                  LikeSelectorView postDetailLikeSelectorView = (LikeSelectorView) ViewBindings.findChildViewById(rootView, R.id.postDetailLikeSelectorView);
                                                  if (postDetailLikeSelectorView != null) {
                                                    id = R.id.postDetailMessageTextView;
                                                    BetterTextView postDetailMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.postDetailMessageTextView);
                                                    if (postDetailMessageTextView != null) {
                                                      id = R.id.postDetailNestedScrollView;
                                                      BetterNestedScrollView postDetailNestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, R.id.postDetailNestedScrollView);
                                                      if (postDetailNestedScrollView != null) {
                                                        // Example: if no child carries postDetailPdfView,
                                                        // the 25 lookups above succeed, id takes this value,
                                                        // the lookup below returns null and its if fails.
                                                        // bind then throws naming postDetailPdfView, and the
                                                        // six views after it are never searched.
                                                        id = R.id.postDetailPdfView;
                                                        PdfView postDetailPdfView = (PdfView) ViewBindings.findChildViewById(rootView, R.id.postDetailPdfView);
                                                        if (postDetailPdfView != null) {
                                                          id = R.id.postDetailSharedDiscoverGroupsView;
                                                          SharedDiscoverGroupsView postDetailSharedDiscoverGroupsView = (SharedDiscoverGroupsView) ViewBindings.findChildViewById(rootView, R.id.postDetailSharedDiscoverGroupsView);
                                                          if (postDetailSharedDiscoverGroupsView != null) {
                                                            id = R.id.postDetailSharedGroupView;
                                                            SharedGroupView postDetailSharedGroupView = (SharedGroupView) ViewBindings.findChildViewById(rootView, R.id.postDetailSharedGroupView);
                                                            if (postDetailSharedGroupView != null) {
                                                              id = R.id.postDetailSharedPostView;
                                                              SharedPostView postDetailSharedPostView = (SharedPostView) ViewBindings.findChildViewById(rootView, R.id.postDetailSharedPostView);
                                                              if (postDetailSharedPostView != null) {
                                                                id = R.id.postDetailWebLinkPreview;
                                                                LinkPreviewView postDetailWebLinkPreview = (LinkPreviewView) ViewBindings.findChildViewById(rootView, R.id.postDetailWebLinkPreview);
                                                                if (postDetailWebLinkPreview != null) {
                                                                  id = R.id.postedAtTextView;
                                                                  MaterialTextView postedAtTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.postedAtTextView);
                                                                  if (postedAtTextView != null) {
                                                                    id = R.id.toolbar;
                                                                    // The last lookup; the constructor is reached only
                                                                    // when this one and all 31 before it succeeded.
                                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                    if (toolbar != null) {
                                                                      // Arguments follow the constructor's parameter
                                                                      // order. The second one is the local nested binding
                                                                      // bindingBlockingActivityIndicator, not the raw view
                                                                      // found under that id.
                                                                      return new ViewPostDetailBinding((CoordinatorLayout) rootView, bindingBlockingActivityIndicator, bottomToolbar, cancelEditCommentButton, commentEditText, commentEditTextContainer, commentsActivityIndicator, commentsRecyclerView, commentsSwipeRefreshLayout, createCommentButton, createOrUpdateCommentActivityIndicator, creatorTextView, creatorThumbnailView, editCommentTextView, groupNameTextView, postDetailActionsView, postDetailActivityIndicator, postDetailBottomSheetSnackBarAnchorView, postDetailContentView, postDetailGivingCharitiesView, postDetailGivingFundraiserView, postDetailImageAndVideoView, postDetailIsEditedTextView, postDetailLikeSelectorView, postDetailMessageTextView, postDetailNestedScrollView, postDetailPdfView, postDetailSharedDiscoverGroupsView, postDetailSharedGroupView, postDetailSharedPostView, postDetailWebLinkPreview, postedAtTextView, toolbar);
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null, so id holds the first absent view.
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never get a partly filled binding; the
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
