/*
 * Binds the text_input_end_icon layout, whose root is itself a CheckableImageButton, so bind
 * performs no child lookups and the single field is the root.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quanonex.church.R;

import com.google.android.material.internal.CheckableImageButton;

public final class TextInputEndIconBinding {
  @NonNull
  private final CheckableImageButton rootView;

  @NonNull
  public final CheckableImageButton textInputEndIcon;

  private TextInputEndIconBinding(@NonNull CheckableImageButton rootView,
      @NonNull CheckableImageButton textInputEndIcon) {
    this.rootView = rootView;
    this.textInputEndIcon = textInputEndIcon;
  }

  @NonNull
  public CheckableImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputEndIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputEndIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the button itself, which bind needs to cast;
    // attaching with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.text_input_end_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputEndIconBinding bind(@NonNull View rootView) {
    // The explicit check fails fast with a NullPointerException whose message is rootView, since
    // the NonNull annotation does not block a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and rootView refer to the same object; a root of any other class fails this cast
    // with ClassCastException.
    CheckableImageButton textInputEndIcon = (CheckableImageButton) rootView;

    return new TextInputEndIconBinding((CheckableImageButton) rootView, textInputEndIcon);
  }
}
