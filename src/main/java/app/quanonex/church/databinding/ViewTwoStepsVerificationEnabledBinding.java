/*
 * Binds the view_two_steps_verification_enabled layout, rooted at a CoordinatorLayout, to typed
 * fields for a close button, an image and a title text. The inflate overloads build the view tree,
 * attach it by hand when asked, and call bind. bind looks up the three children in order and
 * throws a NullPointerException naming the first one missing. The root is cast only once all three
 * are found, and getRoot returns it.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewTwoStepsVerificationEnabledBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as CoordinatorLayout to match the cast in
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A MaterialButton rather than a plain Button, so the view with this id must be that type or a
   * subclass.
   */
  @NonNull
  public final MaterialButton twoStepsVerificationEnabledCloseButton;

  /**
   * An AppCompatImageView; a plain ImageView with this id would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView twoStepsVerificationEnabledImageView;

  @NonNull
  public final MaterialTextView twoStepsVerificationEnabledTitleTextView;

  private ViewTwoStepsVerificationEnabledBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton twoStepsVerificationEnabledCloseButton,
      @NonNull AppCompatImageView twoStepsVerificationEnabledImageView,
      @NonNull MaterialTextView twoStepsVerificationEnabledTitleTextView) {
    this.rootView = rootView;
    this.twoStepsVerificationEnabledCloseButton = twoStepsVerificationEnabledCloseButton;
    this.twoStepsVerificationEnabledImageView = twoStepsVerificationEnabledImageView;
    this.twoStepsVerificationEnabledTitleTextView = twoStepsVerificationEnabledTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoStepsVerificationEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoStepsVerificationEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater apply layout params from it. Attaching is deferred to
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_two_steps_verification_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoStepsVerificationEnabledBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the throw, skipping the constructor. The
    // return is reached only when all three lookups succeed.
    missingId: {
      id = R.id.twoStepsVerificationEnabledCloseButton;
      MaterialButton twoStepsVerificationEnabledCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationEnabledCloseButton == null) {
        break missingId;
      }

      id = R.id.twoStepsVerificationEnabledImageView;
      AppCompatImageView twoStepsVerificationEnabledImageView = ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationEnabledImageView == null) {
        break missingId;
      }

      id = R.id.twoStepsVerificationEnabledTitleTextView;
      MaterialTextView twoStepsVerificationEnabledTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationEnabledTitleTextView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs after every lookup, so a missing child is reported
      // before a root of the wrong type.
      return new ViewTwoStepsVerificationEnabledBinding((CoordinatorLayout) rootView,
          twoStepsVerificationEnabledCloseButton, twoStepsVerificationEnabledImageView,
          twoStepsVerificationEnabledTitleTextView);
    }
    // For example, if the close button and image are found but the title text is not, id holds the
    // title's id and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
