/*
 * Gives typed access to the row_select_or_take_media layout, whose root is a SquareCardView
 * holding an image view and a text view. The inflate methods inflate the layout and pass its root
 * to bind. bind looks up both children and builds the binding, or throws naming the first id it
 * did not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.SquareCardView;

import androidx.viewbinding.ViewBindings;

public final class RowSelectOrTakeMediaBinding implements ViewBinding {
  /**
   * The inflated root, kept with its SquareCardView type so that getRoot returns it without a
   * cast.
   */
  @NonNull
  private final SquareCardView rootView;

  /**
   * Declared as an AppCompatImageView, whatever its name suggests, so a view of that type must
   * carry this id.
   */
  @NonNull
  public final AppCompatImageView rowSelectOrTakeMediaImageButton;

  @NonNull
  public final TextView rowSelectOrTakeMediaTextView;

  private RowSelectOrTakeMediaBinding(@NonNull SquareCardView rootView,
      @NonNull AppCompatImageView rowSelectOrTakeMediaImageButton,
      @NonNull TextView rowSelectOrTakeMediaTextView) {
    this.rootView = rootView;
    this.rowSelectOrTakeMediaImageButton = rowSelectOrTakeMediaImageButton;
    this.rowSelectOrTakeMediaTextView = rowSelectOrTakeMediaTextView;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectOrTakeMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectOrTakeMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below, when requested, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_select_or_take_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectOrTakeMediaBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If both children are missing, the break here leaves id set to
      // rowSelectOrTakeMediaImageButton, and only that name is reported.
      id = R.id.rowSelectOrTakeMediaImageButton;
      AppCompatImageView rowSelectOrTakeMediaImageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowSelectOrTakeMediaImageButton == null) {
        break missingId;
      }

      id = R.id.rowSelectOrTakeMediaTextView;
      TextView rowSelectOrTakeMediaTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowSelectOrTakeMediaTextView == null) {
        break missingId;
      }

      // The cast to SquareCardView runs only after both lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new RowSelectOrTakeMediaBinding((SquareCardView) rootView,
          rowSelectOrTakeMediaImageButton, rowSelectOrTakeMediaTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
