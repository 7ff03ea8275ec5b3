/*
 * Binds the row_event_section layout, whose root is a single TextView. bind checks the root for
 * null and casts it, and the same view is stored both as the root and as sectionTitle.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quanonex.church.R;

public final class RowEventSectionBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root, so setting its text changes the row's root view directly.
   */
  @NonNull
  public final TextView sectionTitle;

  private RowEventSectionBinding(@NonNull TextView rootView, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static RowEventSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_event_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowEventSectionBinding.bind(root);
  }

  @NonNull
  public static RowEventSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with a ClassCastException.
    TextView sectionTitle = (TextView) rootView;

    return new RowEventSectionBinding((TextView) rootView, sectionTitle);
  }
}
