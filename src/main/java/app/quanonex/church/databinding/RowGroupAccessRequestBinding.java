/*
 * Holds typed references to the views of the row_group_access_request layout: two text views, an
 * image view, grant and deny image buttons, and the ConstraintLayout root. Both inflate overloads
 * end in bind, and callers with an already inflated row can call bind directly. bind searches for
 * each child once, in field order, and either builds the holder or throws naming the first child
 * it could not find. Because construction only completes with every view present, each field can
 * be read without a null check.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class RowGroupAccessRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupAccessRequestFunctionsTextView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by searching for a child.
   */
  @NonNull
  public final ConstraintLayout groupAccessRequestRow;

  @NonNull
  public final AppCompatImageButton groupAccessRequestRowDenyButton;

  @NonNull
  public final AppCompatImageButton groupAccessRequestRowGrantButton;

  @NonNull
  public final AppCompatImageView groupAccessRequestRowImageView;

  @NonNull
  public final TextView groupAccessRequestRowNameTextView;

  private RowGroupAccessRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupAccessRequestFunctionsTextView,
      @NonNull ConstraintLayout groupAccessRequestRow,
      @NonNull AppCompatImageButton groupAccessRequestRowDenyButton,
      @NonNull AppCompatImageButton groupAccessRequestRowGrantButton,
      @NonNull AppCompatImageView groupAccessRequestRowImageView,
      @NonNull TextView groupAccessRequestRowNameTextView) {
    this.rootView = rootView;
    this.groupAccessRequestFunctionsTextView = groupAccessRequestFunctionsTextView;
    this.groupAccessRequestRow = groupAccessRequestRow;
    this.groupAccessRequestRowDenyButton = groupAccessRequestRowDenyButton;
    this.groupAccessRequestRowGrantButton = groupAccessRequestRowGrantButton;
    this.groupAccessRequestRowImageView = groupAccessRequestRowImageView;
    this.groupAccessRequestRowNameTextView = groupAccessRequestRowNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupAccessRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupAccessRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row itself rather than the parent.
    // The parent is still passed so that LayoutParams matching it are built. If attachToParent is
    // true and parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.row_group_access_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupAccessRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labelled block therefore
    // leaves id naming the first child not found, and later lookups never run.
    missingId: {
      id = R.id.groupAccessRequestFunctionsTextView;
      TextView groupAccessRequestFunctionsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestFunctionsTextView == null) {
        break missingId;
      }

      // No search is done for this field, so this step cannot break. The cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout groupAccessRequestRow = (ConstraintLayout) rootView;

      id = R.id.groupAccessRequestRowDenyButton;
      AppCompatImageButton groupAccessRequestRowDenyButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestRowDenyButton == null) {
        break missingId;
      }

      id = R.id.groupAccessRequestRowGrantButton;
      AppCompatImageButton groupAccessRequestRowGrantButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestRowGrantButton == null) {
        break missingId;
      }

      id = R.id.groupAccessRequestRowImageView;
      AppCompatImageView groupAccessRequestRowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestRowImageView == null) {
        break missingId;
      }

      id = R.id.groupAccessRequestRowNameTextView;
      TextView groupAccessRequestRowNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestRowNameTextView == null) {
        break missingId;
      }

      return new RowGroupAccessRequestBinding((ConstraintLayout) rootView,
          groupAccessRequestFunctionsTextView, groupAccessRequestRow,
          groupAccessRequestRowDenyButton, groupAccessRequestRowGrantButton,
          groupAccessRequestRowImageView, groupAccessRequestRowNameTextView);
    }
    // Turns the int ID into a name of the form package:type/entry. For example, a row without the
    // deny button gives a message ending in id/groupAccessRequestRowDenyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
