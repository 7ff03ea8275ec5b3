/*
 * Binds the row_group_member_section layout: a ConstraintLayout root with one MaterialTextView
 * title. inflate creates the row and bind finds the title inside it. The holder is built only if
 * the title exists; otherwise bind throws with the title's resource name.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowGroupMemberSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView groupMemberSectionTitle;

  private RowGroupMemberSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView groupMemberSectionTitle) {
    this.rootView = rootView;
    this.groupMemberSectionTitle = groupMemberSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupMemberSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupMemberSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. When attachToParent is true, the row is added to the
    // parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_group_member_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupMemberSectionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only possible break comes from the title. When the exception is
    // built, id always equals R.id.groupMemberSectionTitle.
    missingId: {
      id = R.id.groupMemberSectionTitle;
      MaterialTextView groupMemberSectionTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (groupMemberSectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new RowGroupMemberSectionBinding((ConstraintLayout) rootView,
          groupMemberSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
