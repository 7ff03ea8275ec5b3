/*
 * Gives typed access to the row_user_section layout, whose root is itself a TextView. bind does no
 * child lookups: it casts the root and stores it in both fields.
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

public final class RowUserSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, because the layout's only bound view is its root.
   */
  @NonNull
  public final TextView userRowSectionTextView;

  private RowUserSectionBinding(@NonNull TextView rootView,
      @NonNull TextView userRowSectionTextView) {
    this.rootView = rootView;
    this.userRowSectionTextView = userRowSectionTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached below, when requested, and
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_user_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserSectionBinding bind(@NonNull View rootView) {
    // With no child lookup, this null check is the only failure bind reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView userRowSectionTextView = (TextView) rootView;

    return new RowUserSectionBinding((TextView) rootView, userRowSectionTextView);
  }
}
