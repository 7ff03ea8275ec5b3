/*
 * Gives typed access to the row_user layout: name and function text views, an admin label, a
 * checkbox, a ThumbnailView and two inner containers under a ConstraintLayout root. The inflate
 * methods inflate the layout and pass the root to bind. bind looks up the seven children in order
 * and stores the root as userContainer. It returns a binding only if all seven children exist, and
 * otherwise throws naming the first missing id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView functionsTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * A child ConstraintLayout found by lookup, so it is a different view from the root and from
   * userContainer.
   */
  @NonNull
  public final ConstraintLayout rightView;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Not a child view: bind fills it by casting the root, so it and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout userContainer;

  @NonNull
  public final MaterialTextView userRowAdminTextView;

  @NonNull
  public final MaterialCheckBox userRowCheckBox;

  @NonNull
  public final ThumbnailView userThumbnailView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private RowUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView functionsTextView, @NonNull TextView nameTextView,
      @NonNull ConstraintLayout rightView, @NonNull LinearLayout textContainer,
      @NonNull ConstraintLayout userContainer, @NonNull MaterialTextView userRowAdminTextView,
      @NonNull MaterialCheckBox userRowCheckBox, @NonNull ThumbnailView userThumbnailView) {
    this.rootView = rootView;
    this.functionsTextView = functionsTextView;
    this.nameTextView = nameTextView;
    this.rightView = rightView;
    this.textContainer = textContainer;
    this.userContainer = userContainer;
    this.userRowAdminTextView = userRowAdminTextView;
    this.userRowCheckBox = userRowCheckBox;
    this.userThumbnailView = userThumbnailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached below, when requested, and
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of the lookups decides which name is reported. If rightView and userRowCheckBox
      // are both missing, the break at rightView leaves id set to that id, and the checkbox is
      // never checked.
      id = R.id.functionsTextView;
      TextView functionsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (functionsTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.rightView;
      ConstraintLayout rightView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after the first four children are found, and before the admin
      // label, checkbox and thumbnail are checked.
      ConstraintLayout userContainer = (ConstraintLayout) rootView;

      id = R.id.userRowAdminTextView;
      MaterialTextView userRowAdminTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (userRowAdminTextView == null) {
        break missingId;
      }

      id = R.id.userRowCheckBox;
      MaterialCheckBox userRowCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (userRowCheckBox == null) {
        break missingId;
      }

      id = R.id.userThumbnailView;
      ThumbnailView userThumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (userThumbnailView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as userContainer.
      return new RowUserBinding((ConstraintLayout) rootView, functionsTextView, nameTextView,
          rightView, textContainer, userContainer, userRowAdminTextView, userRowCheckBox,
          userThumbnailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
