/*
 * Binds the posts page layout, whose ConstraintLayout root holds a progress bar, a button, a posts
 * recycler view and a swipe-to-refresh layout. inflate creates the tree and hands it to bind. bind
 * resolves all four children by id and throws instead of building a binding with a null field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class PagePostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar newPostsActivityIndicator;

  @NonNull
  public final MaterialButton newPostsButton;

  @NonNull
  public final BetterRecyclerView postsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshPostsLayout;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private PagePostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar newPostsActivityIndicator, @NonNull MaterialButton newPostsButton,
      @NonNull BetterRecyclerView postsRecyclerView,
      @NonNull SwipeRefreshLayout swipeToRefreshPostsLayout) {
    this.rootView = rootView;
    this.newPostsActivityIndicator = newPostsActivityIndicator;
    this.newPostsButton = newPostsButton;
    this.postsRecyclerView = postsRecyclerView;
    this.swipeToRefreshPostsLayout = swipeToRefreshPostsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for the root's layout parameters. Attaching happens
   * separately below, so true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static PagePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePostsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order, and each stores its id before searching. A break therefore
    // leaves id naming the first absent child.
    missingId: {
      id = R.id.newPostsActivityIndicator;
      ProgressBar newPostsActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newPostsActivityIndicator == null) {
        break missingId;
      }

      id = R.id.newPostsButton;
      MaterialButton newPostsButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostsButton == null) {
        break missingId;
      }

      id = R.id.postsRecyclerView;
      BetterRecyclerView postsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshPostsLayout;
      SwipeRefreshLayout swipeToRefreshPostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshPostsLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new PagePostsBinding((ConstraintLayout) rootView, newPostsActivityIndicator,
          newPostsButton, postsRecyclerView, swipeToRefreshPostsLayout);
    }
    // Reached only by a break. If newPostsButton is missing, the indicator lookup has succeeded,
    // the last two lookups never run, and the message ends with a name of the form
    // package:id/newPostsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
