/*
 * Gives typed access to the text_field layout: a ConstraintLayout root plus a FrameLayout, a
 * BetterEditText, an image button and a TextInputLayout. bind looks up these four ids in order
 * inside a labeled block and throws with the name of the first one that is missing. When all four
 * are found, it casts the root and returns the binding.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterEditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class TextFieldBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so bind casts the view with id button to that class; a view of any other
   * class under this id fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout button;

  @NonNull
  public final BetterEditText editText;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  private TextFieldBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout button,
      @NonNull BetterEditText editText, @NonNull AppCompatImageButton imageButton,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.imageButton = imageButton;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated layout and not parent; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves the missing view's id for the
    // message.
    missingId: {
      id = R.id.button;
      FrameLayout button = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText;
      BetterEditText editText = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageButton;
      AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new TextFieldBinding((ConstraintLayout) rootView, button, editText, imageButton,
          textInputLayout);
    }
    // Example: if editText is absent, button is found, id is left at R.id.editText, and the
    // message ends in id/editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
