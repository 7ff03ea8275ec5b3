/*
 * Binds the select_group_list_view layout. inflate builds the view tree and passes it to bind,
 * which finds the dismiss view, list container, recycler view and title by ID and stores them in
 * final fields. Any missing view makes bind throw with that view's resource name, so a returned
 * binding is complete. No public field refers to the root; it is reachable only through getRoot.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SelectGroupListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View selectGroupDismissView;

  @NonNull
  public final LinearLayout selectGroupListContainer;

  @NonNull
  public final BetterRecyclerView selectGroupRecyclerview;

  @NonNull
  public final MaterialTextView selectGroupTitleTextView;

  private SelectGroupListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View selectGroupDismissView, @NonNull LinearLayout selectGroupListContainer,
      @NonNull BetterRecyclerView selectGroupRecyclerview,
      @NonNull MaterialTextView selectGroupTitleTextView) {
    this.rootView = rootView;
    this.selectGroupDismissView = selectGroupDismissView;
    this.selectGroupListContainer = selectGroupListContainer;
    this.selectGroupRecyclerview = selectGroupRecyclerview;
    this.selectGroupTitleTextView = selectGroupTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGroupListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. With a null parent, the inflater
    // has nothing to build layout params against, so the root's layout attributes are not turned
    // into params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGroupListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always receives the layout's own root. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.select_group_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGroupListViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null ends the block, so later views
    // are not checked and only that one ID is reported.
    missingId: {
      id = R.id.selectGroupDismissView;
      View selectGroupDismissView = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupDismissView == null) {
        break missingId;
      }

      id = R.id.selectGroupListContainer;
      LinearLayout selectGroupListContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupListContainer == null) {
        break missingId;
      }

      id = R.id.selectGroupRecyclerview;
      BetterRecyclerView selectGroupRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupRecyclerview == null) {
        break missingId;
      }

      id = R.id.selectGroupTitleTextView;
      MaterialTextView selectGroupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupTitleTextView == null) {
        break missingId;
      }

      // The cast is needed because bind accepts any View. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new SelectGroupListViewBinding((ConstraintLayout) rootView, selectGroupDismissView,
          selectGroupListContainer, selectGroupRecyclerview, selectGroupTitleTextView);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
