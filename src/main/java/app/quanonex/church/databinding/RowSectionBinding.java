/*
 * Binds the row_section layout, a single TextView. That view is both the root and sectionTitle, so
 * bind only casts it and needs no lookups.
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

public final class RowSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView sectionTitle;

  private RowSectionBinding(@NonNull TextView rootView, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSectionBinding bind(@NonNull View rootView) {
    // A null argument is reported as a NullPointerException labelled rootView, before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView or a subclass. Otherwise a ClassCastException is thrown,
    // and both fields hold this same view.
    TextView sectionTitle = (TextView) rootView;

    return new RowSectionBinding((TextView) rootView, sectionTitle);
  }
}
