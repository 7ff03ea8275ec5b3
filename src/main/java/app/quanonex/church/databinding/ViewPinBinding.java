/*
 * Gives typed access to the seven views of the PIN screen layout: title, description and image,
 * the PIN field, the numeric keyboard, the forgot-PIN text and the scroll container. inflate
 * creates the layout and passes its root to bind, which looks up each view by ID in a fixed order
 * and, when all are found, passes them with the root to the private constructor. If a lookup
 * fails, bind stops there and throws a NullPointerException carrying that view's resource name.
 * Unlike the notification settings holder, the root is kept only for getRoot and is not also
 * exposed as a public field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.NumericKeyboard;
import app.quanonex.church.common.ui.PinField;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewPinBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView forgotPinTextView;

  @NonNull
  public final MaterialTextView pinDescriptionTextView;

  @NonNull
  public final PinField pinField;

  @NonNull
  public final ImageView pinImageView;

  @NonNull
  public final NestedScrollView pinNestedScrollView;

  @NonNull
  public final NumericKeyboard pinNumericKeyboard;

  @NonNull
  public final MaterialTextView pinTitleTextView;

  private ViewPinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView forgotPinTextView,
      @NonNull MaterialTextView pinDescriptionTextView, @NonNull PinField pinField,
      @NonNull ImageView pinImageView, @NonNull NestedScrollView pinNestedScrollView,
      @NonNull NumericKeyboard pinNumericKeyboard, @NonNull MaterialTextView pinTitleTextView) {
    this.rootView = rootView;
    this.forgotPinTextView = forgotPinTextView;
    this.pinDescriptionTextView = pinDescriptionTextView;
    this.pinField = pinField;
    this.pinImageView = pinImageView;
    this.pinNestedScrollView = pinNestedScrollView;
    this.pinNumericKeyboard = pinNumericKeyboard;
    this.pinTitleTextView = pinTitleTextView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller must add the root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if asked for, happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order; the first null leaves id set to that view's ID and breaks out,
      // so later views are never looked up.
      id = R.id.forgotPinTextView;
      MaterialTextView forgotPinTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPinTextView == null) {
        break missingId;
      }

      id = R.id.pinDescriptionTextView;
      MaterialTextView pinDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pinDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.pinField;
      PinField pinField = (PinField) ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.pinImageView;
      ImageView pinImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinImageView == null) {
        break missingId;
      }

      id = R.id.pinNestedScrollView;
      NestedScrollView pinNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (pinNestedScrollView == null) {
        break missingId;
      }

      id = R.id.pinNumericKeyboard;
      NumericKeyboard pinNumericKeyboard = (NumericKeyboard) ViewBindings.findChildViewById(rootView, id);
      if (pinNumericKeyboard == null) {
        break missingId;
      }

      id = R.id.pinTitleTextView;
      MaterialTextView pinTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pinTitleTextView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout throws
      // ClassCastException even when every view was found.
      return new ViewPinBinding((CoordinatorLayout) rootView, forgotPinTextView,
          pinDescriptionTextView, pinField, pinImageView, pinNestedScrollView, pinNumericKeyboard,
          pinTitleTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; for example, if the
    // PIN field is absent the message names pinField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
