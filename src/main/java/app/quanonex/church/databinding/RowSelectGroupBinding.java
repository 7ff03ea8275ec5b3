/*
 * Gives typed access to the row_select_group layout: a checkbox, two text views and a
 * ThumbnailView inside a ConstraintLayout root. The inflate methods inflate the layout and pass
 * its root to bind. bind looks up the four children in order and throws, naming the first missing
 * id, before it builds the binding.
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
import app.quanonex.church.common.ui.media.ThumbnailView;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBindings;

public final class RowSelectGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox selectGroupRowCheckBox;

  @NonNull
  public final TextView selectGroupRowMembersTextView;

  @NonNull
  public final TextView selectGroupRowNameTextView;

  @NonNull
  public final ThumbnailView selectGroupRowThumbnailView;

  /**
   * Not a child view: it refers to the root itself, so it and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout selectRowContainer;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private RowSelectGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox selectGroupRowCheckBox,
      @NonNull TextView selectGroupRowMembersTextView, @NonNull TextView selectGroupRowNameTextView,
      @NonNull ThumbnailView selectGroupRowThumbnailView,
      @NonNull ConstraintLayout selectRowContainer) {
    this.rootView = rootView;
    this.selectGroupRowCheckBox = selectGroupRowCheckBox;
    this.selectGroupRowMembersTextView = selectGroupRowMembersTextView;
    this.selectGroupRowNameTextView = selectGroupRowNameTextView;
    this.selectGroupRowThumbnailView = selectGroupRowThumbnailView;
    this.selectRowContainer = selectRowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectGroupBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which name is reported. If the checkbox and the
      // thumbnail are both missing, the message names selectGroupRowCheckBox.
      id = R.id.selectGroupRowCheckBox;
      MaterialCheckBox selectGroupRowCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectGroupRowCheckBox == null) {
        break missingId;
      }

      id = R.id.selectGroupRowMembersTextView;
      TextView selectGroupRowMembersTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectGroupRowMembersTextView == null) {
        break missingId;
      }

      id = R.id.selectGroupRowNameTextView;
      TextView selectGroupRowNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectGroupRowNameTextView == null) {
        break missingId;
      }

      id = R.id.selectGroupRowThumbnailView;
      ThumbnailView selectGroupRowThumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (selectGroupRowThumbnailView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A missing child therefore throws the
      // missing-view exception first, and a root of the wrong type throws ClassCastException only
      // when every child exists.
      ConstraintLayout selectRowContainer = (ConstraintLayout) rootView;

      return new RowSelectGroupBinding((ConstraintLayout) rootView, selectGroupRowCheckBox,
          selectGroupRowMembersTextView, selectGroupRowNameTextView, selectGroupRowThumbnailView,
          selectRowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
