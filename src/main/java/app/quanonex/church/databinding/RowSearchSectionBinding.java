/*
 * Binds the row_search_section layout, which is a single MaterialTextView. That view serves as
 * both the root and the textView field, so binding involves no id lookups.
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

public final class RowSearchSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView textView;

  private RowSearchSectionBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_search_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchSectionBinding bind(@NonNull View rootView) {
    // This check gives a clear NullPointerException for a null argument, before the cast can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a MaterialTextView. Any other root class fails with a
    // ClassCastException, and getRoot() and textView then return the same object.
    MaterialTextView textView = (MaterialTextView) rootView;

    return new RowSearchSectionBinding((MaterialTextView) rootView, textView);
  }
}
