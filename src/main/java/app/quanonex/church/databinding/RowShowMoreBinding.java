/*
 * Gives typed access to the row_show_more layout, whose only bound child is one text view under a
 * ConstraintLayout root. inflate passes the inflated root to bind, which finds that text view or
 * throws naming its id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class RowShowMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView showAllMembersTextView;

  /**
   * Private, so instances come only from bind, after the text view has been found.
   */
  private RowShowMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView showAllMembersTextView) {
    this.rootView = rootView;
    this.showAllMembersTextView = showAllMembersTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached below, when requested, and
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShowMoreBinding bind(@NonNull View rootView) {
    // With only one view to find, a single check replaces the labelled block, and id never
    // changes.
    int id = R.id.showAllMembersTextView;
    TextView showAllMembersTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (showAllMembersTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the text view is found, so a root that is not a ConstraintLayout
    // throws ClassCastException here.
    return new RowShowMoreBinding((ConstraintLayout) rootView, showAllMembersTextView);
  }
}
