/*
 * Wraps the single CreateGroupCard that forms the row_create_group layout. inflate builds the
 * layout, and bind only checks for null and casts, because the binding exposes no child views.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.CreateGroupCard;

public final class RowCreateGroupBinding {
  @NonNull
  private final CreateGroupCard rootView;

  private RowCreateGroupBinding(@NonNull CreateGroupCard rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CreateGroupCard getRootView() {
    return rootView;
  }

  @NonNull
  public static RowCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.row_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowCreateGroupBinding.bind(root);
  }

  @NonNull
  public static RowCreateGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CreateGroupCard fails here with a ClassCastException.
    return new RowCreateGroupBinding((CreateGroupCard) rootView);
  }
}
