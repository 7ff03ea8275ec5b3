/*
 * Binds the numeric keyboard layout, a LinearLayout root, to twelve key views: ten digit keys as
 * text views, a separator key and an image-button remove key. inflate inflates the layout without
 * attaching it, optionally adds it to a parent, then calls bind. bind looks up key0 through key9,
 * then keyRemove and keySeparator, in that order. The binding is built only when all twelve are
 * found; otherwise the first missing key's id is reported in a NullPointerException. It sets no
 * listeners or text itself.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class NumericKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView key0;

  @NonNull
  public final MaterialTextView key1;

  @NonNull
  public final MaterialTextView key2;

  @NonNull
  public final MaterialTextView key3;

  @NonNull
  public final MaterialTextView key4;

  @NonNull
  public final MaterialTextView key5;

  @NonNull
  public final MaterialTextView key6;

  @NonNull
  public final MaterialTextView key7;

  @NonNull
  public final MaterialTextView key8;

  @NonNull
  public final MaterialTextView key9;

  /**
   * Unlike the other eleven keys, this one is an AppCompatImageButton rather than a text view.
   */
  @NonNull
  public final AppCompatImageButton keyRemove;

  /**
   * Looked up last, after keyRemove, so if both are missing the error names keyRemove.
   */
  @NonNull
  public final MaterialTextView keySeparator;

  /**
   * Private, so instances come only from bind, which passes the keys in the same order as the
   * fields.
   */
  private NumericKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView key0, @NonNull MaterialTextView key1,
      @NonNull MaterialTextView key2, @NonNull MaterialTextView key3,
      @NonNull MaterialTextView key4, @NonNull MaterialTextView key5,
      @NonNull MaterialTextView key6, @NonNull MaterialTextView key7,
      @NonNull MaterialTextView key8, @NonNull MaterialTextView key9,
      @NonNull AppCompatImageButton keyRemove, @NonNull MaterialTextView keySeparator) {
    this.rootView = rootView;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyRemove = keyRemove;
    this.keySeparator = keySeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumericKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, otherwise parent.addView throws
   * NullPointerException before any key is looked up.
   */
  @NonNull
  public static NumericKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.numeric_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumericKeyboardBinding bind(@NonNull View rootView) {
    // Keeps the id of the key being looked up, so after a break it identifies the first missing
    // key.
    int id;
    // Every null lookup breaks out of this block, which skips the return and reaches the error
    // path.
    missingId: {
      id = R.id.key0;
      MaterialTextView key0 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key1;
      MaterialTextView key1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      MaterialTextView key2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      MaterialTextView key3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key4;
      MaterialTextView key4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key5;
      MaterialTextView key5 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key6;
      MaterialTextView key6 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key7;
      MaterialTextView key7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key8;
      MaterialTextView key8 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key9;
      MaterialTextView key9 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.keyRemove;
      AppCompatImageButton keyRemove = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (keyRemove == null) {
        break missingId;
      }

      id = R.id.keySeparator;
      MaterialTextView keySeparator = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (keySeparator == null) {
        break missingId;
      }

      // The root is cast only after all twelve keys are found, so a root of another type that has
      // every key fails here with ClassCastException.
      return new NumericKeyboardBinding((LinearLayout) rootView, key0, key1, key2, key3, key4,
          key5, key6, key7, key8, key9, keyRemove, keySeparator);
    }
    // Example: with key0 through key4 present and key5 missing, id is R.id.key5. Keys 6 to 9 and
    // the two special keys are never checked, and the message ends with key5's full resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
