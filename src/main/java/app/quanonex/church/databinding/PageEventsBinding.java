/*
 * Binds the events page layout. Its ConstraintLayout root holds an events recycler view, a
 * swipe-to-refresh layout, and an empty-state LinearLayout with its message text. inflate produces
 * the view tree and passes it to bind. bind finds the four children by id and builds the binding
 * only when all are present, otherwise it throws.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BetterRecyclerView eventsPageEventsRecyclerView;

  @NonNull
  public final LinearLayout noEventsContainer;

  @NonNull
  public final MaterialTextView noEventsMessageTextView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshEventsLayout;

  /**
   * Reached only from bind, once all four children have been found.
   */
  private PageEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetterRecyclerView eventsPageEventsRecyclerView,
      @NonNull LinearLayout noEventsContainer,
      @NonNull MaterialTextView noEventsMessageTextView,
      @NonNull SwipeRefreshLayout swipeToRefreshEventsLayout) {
    this.rootView = rootView;
    this.eventsPageEventsRecyclerView = eventsPageEventsRecyclerView;
    this.noEventsContainer = noEventsContainer;
    this.noEventsMessageTextView = noEventsMessageTextView;
    this.swipeToRefreshEventsLayout = swipeToRefreshEventsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. The root is added to parent by hand
   * when attachToParent is true, which throws a NullPointerException if parent is null.
   */
  @NonNull
  public static PageEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEventsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order, and each stores its id first. A break therefore leaves id
    // holding the first child that is absent.
    missingId: {
      id = R.id.eventsPageEventsRecyclerView;
      BetterRecyclerView eventsPageEventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsPageEventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.noEventsContainer;
      LinearLayout noEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noEventsContainer == null) {
        break missingId;
      }

      id = R.id.noEventsMessageTextView;
      MaterialTextView noEventsMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (noEventsMessageTextView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshEventsLayout;
      SwipeRefreshLayout swipeToRefreshEventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshEventsLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PageEventsBinding((ConstraintLayout) rootView, eventsPageEventsRecyclerView,
          noEventsContainer, noEventsMessageTextView, swipeToRefreshEventsLayout);
    }
    // Reached only by a break. For example, if noEventsContainer is absent, the third and fourth
    // lookups never run and the message ends with a name of the form package:id/noEventsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
