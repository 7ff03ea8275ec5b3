/*
 * Exposes the grid RecyclerView and text view of the row_discover_groups layout, rooted at a
 * ConstraintLayout. inflate creates the layout and optionally attaches it. bind then finds both
 * children by id and builds the binding, or throws a NullPointerException naming whichever id it
 * could not find first.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowDiscoverGroupsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the found view to BetterGridRecyclerView, so a different view class under this id
   * throws a ClassCastException.
   */
  @NonNull
  public final BetterGridRecyclerView recyclerView;

  @NonNull
  public final MaterialTextView textView;

  private RowDiscoverGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetterGridRecyclerView recyclerView, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only contributes layout params. An attach that
    // is asked for needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_discover_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowDiscoverGroupsBinding.bind(root);
  }

  @NonNull
  public static RowDiscoverGroupsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // recyclerView is checked before textView, so its id is the one reported when both are
    // missing.
    missingId: {
      id = R.id.recyclerView;
      BetterGridRecyclerView recyclerView = (BetterGridRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast happens only after both children were found.
      return new RowDiscoverGroupsBinding((ConstraintLayout) rootView, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
