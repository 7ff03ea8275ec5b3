/*
 * Gives typed access to the row_unapproved_section layout, whose root is itself a
 * MaterialTextView. bind does no child lookups: it casts the root and stores it in both fields.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

public final class RowUnapprovedSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * The same object as rootView, because the layout's only bound view is its root.
   */
  @NonNull
  public final MaterialTextView unapprovedSectionRowTextView;

  private RowUnapprovedSectionBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView unapprovedSectionRowTextView) {
    this.rootView = rootView;
    this.unapprovedSectionRowTextView = unapprovedSectionRowTextView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUnapprovedSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUnapprovedSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached below, when requested, and
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_unapproved_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUnapprovedSectionBinding bind(@NonNull View rootView) {
    // This is the only way bind can fail on purpose. No child is looked up, so no missing-view
    // message can arise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialTextView throws ClassCastException here.
    MaterialTextView unapprovedSectionRowTextView = (MaterialTextView) rootView;

    return new RowUnapprovedSectionBinding((MaterialTextView) rootView,
        unapprovedSectionRowTextView);
  }
}
