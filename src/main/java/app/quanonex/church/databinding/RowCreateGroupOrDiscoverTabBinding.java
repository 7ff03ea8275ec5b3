/*
 * Gives typed access to the image and text view of the row_create_group_or_discover_tab layout,
 * whose root is a ConstraintLayout. inflate creates the layout, optionally adds it to a parent and
 * passes it to bind. bind finds the two children by id and returns a binding, or throws a
 * NullPointerException naming the missing id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowCreateGroupOrDiscoverTabBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView textView;

  private RowCreateGroupOrDiscoverTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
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
  public static RowCreateGroupOrDiscoverTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCreateGroupOrDiscoverTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout params. addView attaches when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_create_group_or_discover_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowCreateGroupOrDiscoverTabBinding.bind(root);
  }

  @NonNull
  public static RowCreateGroupOrDiscoverTabBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run image first, then text, so if both are absent the exception names imageView.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. The root must be a ConstraintLayout or this
      // cast throws.
      return new RowCreateGroupOrDiscoverTabBinding((ConstraintLayout) rootView, imageView, textView);
    }
    // id holds whichever lookup failed, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
