/*
 * Holds typed references to the row_profile_item layout: a FrameLayout root, an inner
 * ConstraintLayout, and three MaterialTextViews for a key, a value and a sub-value. inflate
 * creates the tree, may attach it to a parent, and delegates to bind. bind resolves the four
 * children in order and throws a NullPointerException naming the first missing id, so a returned
 * binding never has an unset field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowProfileItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView keyTextView;

  @NonNull
  public final ConstraintLayout profileItemContainer;

  @NonNull
  public final MaterialTextView subValueTextView;

  @NonNull
  public final MaterialTextView valueTextView;

  /**
   * Reachable only from bind, after all four children were found.
   */
  private RowProfileItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView keyTextView,
      @NonNull ConstraintLayout profileItemContainer, @NonNull MaterialTextView subValueTextView,
      @NonNull MaterialTextView valueTextView) {
    this.rootView = rootView;
    this.keyTextView = keyTextView;
    this.profileItemContainer = profileItemContainer;
    this.subValueTextView = subValueTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view is done by addView below, so
    // with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.row_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.keyTextView;
      // A null result means no descendant of rootView carries this id. The block is left with id
      // naming it, and later lookups are skipped.
      MaterialTextView keyTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.keyTextView);
      if (keyTextView == null) {
        break missingId;
      }

      id = R.id.profileItemContainer;
      // The container is a separate child found by id, not the root, because the root here is a
      // FrameLayout.
      ConstraintLayout profileItemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.profileItemContainer);
      if (profileItemContainer == null) {
        break missingId;
      }

      id = R.id.subValueTextView;
      MaterialTextView subValueTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.subValueTextView);
      if (subValueTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      MaterialTextView valueTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.valueTextView);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise a ClassCastException is
      // thrown instead of a missing-view error.
      return new RowProfileItemBinding((FrameLayout) rootView, keyTextView, profileItemContainer,
          subValueTextView, valueTextView);
    }
    // id always holds the lookup that failed, for example R.id.subValueTextView when only that
    // view is absent, and getResourceName turns it into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
