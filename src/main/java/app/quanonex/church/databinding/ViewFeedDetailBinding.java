/*
 * Binds the feed detail layout to typed fields. inflate builds the view tree from
 * R.layout.view_feed_detail, and bind finds five child views by id, casts each to its widget type
 * and wraps them with the root CoordinatorLayout. Both inflate overloads end in bind, so every
 * binding passes the same checks. The fields are final and set once in the private constructor. A
 * missing child fails the whole binding instead of leaving a null field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.FancyDetailView;

import androidx.viewbinding.ViewBindings;

public final class ViewFeedDetailBinding {
  private final CoordinatorLayout rootView;

  public final ProgressBar feedDetailActivityIndicator;

  public final BetterTextView feedDetailDescriptionTextView;

  public final ConstraintLayout feedDetailNestedScrollViewConstraintLayout;

  public final View feedDetailRemainingSpaceView;

  public final FancyDetailView feedDetailfancyDetailView;

  private ViewFeedDetailBinding(CoordinatorLayout rootView,
      ProgressBar feedDetailActivityIndicator,
      BetterTextView feedDetailDescriptionTextView,
      ConstraintLayout feedDetailNestedScrollViewConstraintLayout,
      View feedDetailRemainingSpaceView,
      FancyDetailView feedDetailfancyDetailView) {
    this.rootView = rootView;
    this.feedDetailActivityIndicator = feedDetailActivityIndicator;
    this.feedDetailDescriptionTextView = feedDetailDescriptionTextView;
    this.feedDetailNestedScrollViewConstraintLayout = feedDetailNestedScrollViewConstraintLayout;
    this.feedDetailRemainingSpaceView = feedDetailRemainingSpaceView;
    this.feedDetailfancyDetailView = feedDetailfancyDetailView;
  }

  /**
   * Returns the same object as getRootLayout, only typed as View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public static ViewFeedDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root by hand when attachToParent is true. parent must then be non-null, because addView is
   * called on it.
   */
  public static ViewFeedDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout and each found view must have its declared type, or a
   * cast throws ClassCastException.
   */
  public static ViewFeedDetailBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when it is missing
    int id;
    // A break skips the return and falls to the throw below. Lookups run in field order and stop
    // at the first gap. If the indicator is found but the description view is not, id still holds
    // R.id.feedDetailDescriptionTextView and the message names that view.
    missingId: {
      id = R.id.feedDetailActivityIndicator;
      ProgressBar feedDetailActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.feedDetailActivityIndicator);
      if (feedDetailActivityIndicator == null) {
        break missingId;
      }

      id = R.id.feedDetailDescriptionTextView;
      BetterTextView feedDetailDescriptionTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.feedDetailDescriptionTextView);
      if (feedDetailDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.feedDetailNestedScrollViewConstraintLayout;
      ConstraintLayout feedDetailNestedScrollViewConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.feedDetailNestedScrollViewConstraintLayout);
      if (feedDetailNestedScrollViewConstraintLayout == null) {
        break missingId;
      }

      id = R.id.feedDetailRemainingSpaceView;
      View feedDetailRemainingSpaceView = ViewBindings.findChildViewById(rootView, R.id.feedDetailRemainingSpaceView);
      if (feedDetailRemainingSpaceView == null) {
        break missingId;
      }

      id = R.id.feedDetailfancyDetailView;
      FancyDetailView feedDetailfancyDetailView = (FancyDetailView) ViewBindings.findChildViewById(rootView, R.id.feedDetailfancyDetailView);
      if (feedDetailfancyDetailView == null) {
        break missingId;
      }

      return new ViewFeedDetailBinding((CoordinatorLayout) rootView, feedDetailActivityIndicator,
          feedDetailDescriptionTextView, feedDetailNestedScrollViewConstraintLayout,
          feedDetailRemainingSpaceView, feedDetailfancyDetailView);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
