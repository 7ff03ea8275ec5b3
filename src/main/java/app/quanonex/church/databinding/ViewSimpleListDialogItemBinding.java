/*
 * Binds the view_simple_list_dialog_item layout, a ConstraintLayout row with an icon and a text,
 * to typed fields. inflate builds one row and passes its root to bind. bind finds both children by
 * id and throws a NullPointerException naming whichever it cannot find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSimpleListDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView textView;

  private ViewSimpleListDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent, so its XML layout params are not applied until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the row take its layout params from that parent, for
    // example a list container.
    View root = inflater.inflate(R.layout.view_simple_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleListDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block early skips the constructor, so no binding is built with a null child.
    missingId: {
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new ViewSimpleListDialogItemBinding((ConstraintLayout) rootView, iconImageView, textView);
    }
    // For example, if iconImageView is present but textView is not, id holds textView's id and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
