/*
 * Binds the row_group_member layout: the ConstraintLayout row, a MaterialButton and an image
 * button for deleting, a ThumbnailView and a MaterialTextView. Both inflate overloads hand the new
 * row to bind. bind looks up the four children in declaration order and returns a holder only when
 * all are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first one absent.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteGroupMemberButton;

  @NonNull
  public final AppCompatImageButton deleteGroupMemberImageButton;

  @NonNull
  public final ThumbnailView groupMemberThumbnailView;

  @NonNull
  public final MaterialTextView textView;

  private RowGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteGroupMemberButton,
      @NonNull AppCompatImageButton deleteGroupMemberImageButton,
      @NonNull ThumbnailView groupMemberThumbnailView, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.deleteGroupMemberButton = deleteGroupMemberButton;
    this.deleteGroupMemberImageButton = deleteGroupMemberImageButton;
    this.groupMemberThumbnailView = groupMemberThumbnailView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must add getRoot() to a container itself, since this overload never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is added through parent.addView rather than through the inflater. That way bind
    // receives the row and not the parent that an attaching inflate call would return.
    View root = inflater.inflate(R.layout.row_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups fixes which ID is reported. If both delete controls are missing,
    // only deleteGroupMemberButton appears in the message.
    missingId: {
      id = R.id.deleteGroupMemberButton;
      MaterialButton deleteGroupMemberButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteGroupMemberButton == null) {
        break missingId;
      }

      id = R.id.deleteGroupMemberImageButton;
      AppCompatImageButton deleteGroupMemberImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteGroupMemberImageButton == null) {
        break missingId;
      }

      id = R.id.groupMemberThumbnailView;
      ThumbnailView groupMemberThumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (groupMemberThumbnailView == null) {
        break missingId;
      }

      // The search runs only within this row, so the generic textView ID used here does not pick
      // up views outside it.
      id = R.id.textView;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Each cast, of the root and of every child, throws ClassCastException if the layout
      // declares a different widget type under that ID.
      return new RowGroupMemberBinding((ConstraintLayout) rootView, deleteGroupMemberButton,
          deleteGroupMemberImageButton, groupMemberThumbnailView, textView);
    }
    // Reached only through a break, with id still holding the last ID tried. For example, a
    // missing thumbnail gives a message ending in id/groupMemberThumbnailView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
