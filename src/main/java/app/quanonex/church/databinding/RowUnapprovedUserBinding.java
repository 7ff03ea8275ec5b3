/*
 * Gives typed access to the row_unapproved_user layout: approve and deny buttons, name and email
 * text views, a text container and an image view under a ConstraintLayout root. The inflate
 * methods inflate the layout and pass the root to bind. bind looks up the six children in a fixed
 * order and stores the root as unapprovedUserRow. It returns a binding only if all six children
 * are found, and otherwise throws naming the first missing id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class RowUnapprovedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton approveButton;

  @NonNull
  public final MaterialButton denyButton;

  @NonNull
  public final TextView emailAddressTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Not a child view: bind fills it by casting the root, so it and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout unapprovedUserRow;

  /**
   * Looked up last, after the root cast, so its absence is reported only when every earlier child
   * exists.
   */
  @NonNull
  public final AppCompatImageView unapprovedUserRowImageView;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private RowUnapprovedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton approveButton, @NonNull MaterialButton denyButton,
      @NonNull TextView emailAddressTextView, @NonNull TextView nameTextView,
      @NonNull LinearLayout textContainer, @NonNull ConstraintLayout unapprovedUserRow,
      @NonNull AppCompatImageView unapprovedUserRowImageView) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.denyButton = denyButton;
    this.emailAddressTextView = emailAddressTextView;
    this.nameTextView = nameTextView;
    this.textContainer = textContainer;
    this.unapprovedUserRow = unapprovedUserRow;
    this.unapprovedUserRowImageView = unapprovedUserRowImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUnapprovedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUnapprovedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached below, when requested, and
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_unapproved_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUnapprovedUserBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which name is reported. If the deny button and the
      // image view are both missing, the break at the deny button leaves id set to denyButton.
      id = R.id.approveButton;
      MaterialButton approveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.denyButton;
      MaterialButton denyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.emailAddressTextView;
      TextView emailAddressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // textContainer is found by searching the children and is a separate view from the root,
      // unlike unapprovedUserRow.
      id = R.id.textContainer;
      LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after the first five children are found, and before the image view
      // is checked.
      ConstraintLayout unapprovedUserRow = (ConstraintLayout) rootView;

      id = R.id.unapprovedUserRowImageView;
      AppCompatImageView unapprovedUserRowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUserRowImageView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as unapprovedUserRow.
      return new RowUnapprovedUserBinding((ConstraintLayout) rootView, approveButton, denyButton,
          emailAddressTextView, nameTextView, textContainer, unapprovedUserRow,
          unapprovedUserRowImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
