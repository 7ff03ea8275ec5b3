/*
 * Gives typed access to the single_line_item layout: its ConstraintLayout root and six views
 * beneath it, namely two divider views, an accessory text, an inner container, an image and a
 * title. bind resolves them one at a time and throws at each failed lookup, with no labeled block.
 * Each throw carries the resource name of the missing id. Here the container field is found by its
 * own id beneath the root, not taken from the root, so the root is only cast at the very end.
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

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SingleLineItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final MaterialTextView singleLineItemAccessoryTextView;

  /**
   * Filled by an id lookup under rootView rather than from rootView itself, unlike the container
   * fields in the shared group and post bindings.
   */
  @NonNull
  public final ConstraintLayout singleLineItemContainer;

  @NonNull
  public final ImageView singleLineItemImageView;

  @NonNull
  public final TextView singleLineItemTitleTextView;

  @NonNull
  public final View topDividerView;

  private SingleLineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDividerView, @NonNull MaterialTextView singleLineItemAccessoryTextView,
      @NonNull ConstraintLayout singleLineItemContainer,
      @NonNull ImageView singleLineItemImageView, @NonNull TextView singleLineItemTitleTextView,
      @NonNull View topDividerView) {
    this.rootView = rootView;
    this.bottomDividerView = bottomDividerView;
    this.singleLineItemAccessoryTextView = singleLineItemAccessoryTextView;
    this.singleLineItemContainer = singleLineItemContainer;
    this.singleLineItemImageView = singleLineItemImageView;
    this.singleLineItemTitleTextView = singleLineItemTitleTextView;
    this.topDividerView = topDividerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so root is the inflated view itself; adding it to parent afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.single_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLineItemBinding bind(@NonNull View rootView) {
    // Declared once and shared by every failure branch; it is only computed on the path where a
    // lookup has returned null.
    String missingId;
    int id;
    // The order of lookups decides which id is reported: if both dividers are missing,
    // bottomDividerView is named because it is checked first.
    id = R.id.bottomDividerView;
    View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
    if (bottomDividerView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.singleLineItemAccessoryTextView;
    MaterialTextView singleLineItemAccessoryTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
    if (singleLineItemAccessoryTextView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.singleLineItemContainer;
    // A view with this id that is not a ConstraintLayout fails at the cast with
    // ClassCastException, not with the missing-view message.
    ConstraintLayout singleLineItemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (singleLineItemContainer == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.singleLineItemImageView;
    ImageView singleLineItemImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (singleLineItemImageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.singleLineItemTitleTextView;
    TextView singleLineItemTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (singleLineItemTitleTextView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.topDividerView;
    View topDividerView = ViewBindings.findChildViewById(rootView, id);
    if (topDividerView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after all six lookups succeed, so a missing child is reported before a
    // root of the wrong class would be.
    return new SingleLineItemBinding((ConstraintLayout) rootView, bottomDividerView,
        singleLineItemAccessoryTextView, singleLineItemContainer, singleLineItemImageView,
        singleLineItemTitleTextView, topDividerView);
  }
}
