/*
 * Binds the row_group_name layout, whose top element is itself a TextView. Both fields therefore
 * hold that one view, and bind searches for no children.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

public final class RowGroupNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView groupNameRowTextView;

  private RowGroupNameBinding(@NonNull TextView rootView,
      @NonNull TextView groupNameRowTextView) {
    this.rootView = rootView;
    this.groupNameRowTextView = groupNameRowTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupNameBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. A null root is the one case reported as a
    // NullPointerException, here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as groupNameRowTextView, so text set through either field or getRoot()
    // changes the same view. A root of another type throws ClassCastException here.
    TextView groupNameRowTextView = (TextView) rootView;

    return new RowGroupNameBinding((TextView) rootView, groupNameRowTextView);
  }
}
