/*
 * Binds the three views of the PIN confirmation layout: a confirmation button, an image and a
 * title. inflate builds the layout from resources and forwards its root to bind, which finds the
 * views by ID in order and then constructs the holder through the private constructor; the first
 * missing view ends the search and is reported in a NullPointerException.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewPinConfirmationBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton pinConfirmationConfirmationButton;

  @NonNull
  public final ImageView pinConfirmationImageView;

  @NonNull
  public final MaterialTextView pinConfirmationTitleTextView;

  private ViewPinConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton pinConfirmationConfirmationButton,
      @NonNull ImageView pinConfirmationImageView,
      @NonNull MaterialTextView pinConfirmationTitleTextView) {
    this.rootView = rootView;
    this.pinConfirmationConfirmationButton = pinConfirmationConfirmationButton;
    this.pinConfirmationImageView = pinConfirmationImageView;
    this.pinConfirmationTitleTextView = pinConfirmationTitleTextView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pin_confirmation, parent, false);
    // When attachToParent is true the view is appended as the parent's last child; a null parent
    // then throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id tracks the view under search, so after a break it names the one that was missing.
      id = R.id.pinConfirmationConfirmationButton;
      MaterialButton pinConfirmationConfirmationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmationConfirmationButton == null) {
        break missingId;
      }

      id = R.id.pinConfirmationImageView;
      ImageView pinConfirmationImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmationImageView == null) {
        break missingId;
      }

      id = R.id.pinConfirmationTitleTextView;
      MaterialTextView pinConfirmationTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmationTitleTextView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException after all
      // three lookups succeed.
      return new ViewPinConfirmationBinding((CoordinatorLayout) rootView,
          pinConfirmationConfirmationButton, pinConfirmationImageView,
          pinConfirmationTitleTextView);
    }
    // For example, a layout without the title view ends here with id equal to
    // R.id.pinConfirmationTitleTextView, whose resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
