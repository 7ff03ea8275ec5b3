/*
 * Binds the row_add_charity layout, whose FrameLayout root holds one required text view. inflate
 * builds the root and passes it to bind. bind looks up the text view by id and returns the
 * binding, or throws with that id's resource name.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowAddCharityBinding {
  /**
   * The root must be a FrameLayout; bind casts it when building the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView createCharityTextView;

  private RowAddCharityBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView createCharityTextView) {
    this.rootView = rootView;
    this.createCharityTextView = createCharityTextView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAddCharityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching so the root gets that parent's layout params; it is
   * added afterwards only if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static RowAddCharityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_add_charity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAddCharityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.createCharityTextView;
      MaterialTextView createCharityTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (createCharityTextView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing text view is reported before
      // a wrong root type would be.
      return new RowAddCharityBinding((FrameLayout) rootView, createCharityTextView);
    }
    // Only the createCharityTextView lookup can break, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
