/*
 * Gives typed access to the shared_group_view layout: its ConstraintLayout root and the eight
 * views inside it, each held in a final field so callers never repeat lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves every id in a fixed order
 * and either builds the object or throws, naming the first id it could not find. The container
 * field and the root end up as the same ConstraintLayout instance.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SharedGroupViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the very view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton sharedGroupActionButton;

  @NonNull
  public final ProgressBar sharedGroupActivityIndicator;

  @NonNull
  public final View sharedGroupButton;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of searching
   * for a child with that id.
   */
  @NonNull
  public final ConstraintLayout sharedGroupContainer;

  @NonNull
  public final AppCompatImageButton sharedGroupDeleteButton;

  @NonNull
  public final BetterTextView sharedGroupDeletedTextView;

  @NonNull
  public final MaterialTextView sharedGroupDescriptionTextView;

  @NonNull
  public final ImageView sharedGroupImageView;

  @NonNull
  public final MaterialTextView sharedGroupNameTextView;

  private SharedGroupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton sharedGroupActionButton,
      @NonNull ProgressBar sharedGroupActivityIndicator, @NonNull View sharedGroupButton,
      @NonNull ConstraintLayout sharedGroupContainer,
      @NonNull AppCompatImageButton sharedGroupDeleteButton,
      @NonNull BetterTextView sharedGroupDeletedTextView,
      @NonNull MaterialTextView sharedGroupDescriptionTextView,
      @NonNull ImageView sharedGroupImageView,
      @NonNull MaterialTextView sharedGroupNameTextView) {
    this.rootView = rootView;
    this.sharedGroupActionButton = sharedGroupActionButton;
    this.sharedGroupActivityIndicator = sharedGroupActivityIndicator;
    this.sharedGroupButton = sharedGroupButton;
    this.sharedGroupContainer = sharedGroupContainer;
    this.sharedGroupDeleteButton = sharedGroupDeleteButton;
    this.sharedGroupDeletedTextView = sharedGroupDeletedTextView;
    this.sharedGroupDescriptionTextView = sharedGroupDescriptionTextView;
    this.sharedGroupImageView = sharedGroupImageView;
    this.sharedGroupNameTextView = sharedGroupNameTextView;
  }

  /**
   * Returns the top of the bound tree; this is the view a caller attaches or shows, not one of the
   * child fields.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * attributes are not applied and the view stays detached until the caller adds it.
   */
  @NonNull
  public static SharedGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets matching layout params; attaching is
   * done separately by addView when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static SharedGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because an attaching inflate returns the parent, not the inflated
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.shared_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedGroupViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.sharedGroupActionButton;
      // A view that exists under this id but has another class fails here with ClassCastException
      // rather than taking the missing-id path.
      MaterialButton sharedGroupActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupActionButton == null) {
        break missingId;
      }
      id = R.id.sharedGroupActivityIndicator;
      ProgressBar sharedGroupActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupActivityIndicator == null) {
        break missingId;
      }
      id = R.id.sharedGroupButton;
      View sharedGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupButton == null) {
        break missingId;
      }
      // The root is reused as the container with no lookup; if the root is not a ConstraintLayout
      // this cast throws ClassCastException, after the first three ids have already been checked.
      ConstraintLayout sharedGroupContainer = (ConstraintLayout) rootView;
      id = R.id.sharedGroupDeleteButton;
      AppCompatImageButton sharedGroupDeleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupDeleteButton == null) {
        break missingId;
      }
      id = R.id.sharedGroupDeletedTextView;
      BetterTextView sharedGroupDeletedTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupDeletedTextView == null) {
        break missingId;
      }
      id = R.id.sharedGroupDescriptionTextView;
      MaterialTextView sharedGroupDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupDescriptionTextView == null) {
        break missingId;
      }
      id = R.id.sharedGroupImageView;
      ImageView sharedGroupImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupImageView == null) {
        break missingId;
      }
      id = R.id.sharedGroupNameTextView;
      MaterialTextView sharedGroupNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupNameTextView == null) {
        break missingId;
      }

      return new SharedGroupViewBinding((ConstraintLayout) rootView, sharedGroupActionButton,
          sharedGroupActivityIndicator, sharedGroupButton, sharedGroupContainer,
          sharedGroupDeleteButton, sharedGroupDeletedTextView, sharedGroupDescriptionTextView,
          sharedGroupImageView, sharedGroupNameTextView);
    }
    // Example: if only the delete button is absent, the first three lookups succeed, id stays at
    // R.id.sharedGroupDeleteButton, and the message ends in a name of the form
    // package:id/sharedGroupDeleteButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
