/*
 * Binds the views of one row_discover_group card under a MaterialCardView root: an access button,
 * a progress indicator, name and description text, a gradient view and two image views. inflate
 * produces the layout and passes it to bind. bind fetches each child by id in a fixed order, stops
 * at the first one absent and throws with that id's name. The root card is reused rather than
 * looked up, so it appears twice in the binding.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowDiscoverGroupBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton accessButton;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final MaterialTextView descriptionTextView;

  /**
   * Same object as the private root, exposed publicly as a MaterialCardView. No id lookup backs
   * it.
   */
  @NonNull
  public final MaterialCardView discoverCardView;

  /**
   * Typed only as View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView nameTextView;

  @NonNull
  public final AppCompatImageView placeholderImageView;

  private RowDiscoverGroupBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton accessButton, @NonNull ProgressBar activityIndicator,
      @NonNull MaterialTextView descriptionTextView, @NonNull MaterialCardView discoverCardView,
      @NonNull View gradientView, @NonNull AppCompatImageView imageView,
      @NonNull MaterialTextView nameTextView, @NonNull AppCompatImageView placeholderImageView) {
    this.rootView = rootView;
    this.accessButton = accessButton;
    this.activityIndicator = activityIndicator;
    this.descriptionTextView = descriptionTextView;
    this.discoverCardView = discoverCardView;
    this.gradientView = gradientView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.placeholderImageView = placeholderImageView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public MaterialCardView getRootView() {
    return rootView;
  }

  @NonNull
  public static RowDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater. When it is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.row_discover_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowDiscoverGroupBinding.bind(root);
  }

  @NonNull
  public static RowDiscoverGroupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Seven child lookups share this block, and the first null breaks to the throw. For example, a
    // card missing both nameTextView and placeholderImageView reports nameTextView.
    missingId: {
      id = R.id.accessButton;
      MaterialButton accessButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (accessButton == null) {
        break missingId;
      }

      // The activityIndicator field is read from the activity_indicator id. A layout that uses
      // another id for the progress bar fails this lookup.
      id = R.id.activity_indicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The root itself serves as discoverCardView, so this cast needs no id and throws a
      // ClassCastException if the root is another type. It runs before the last four lookups, so a
      // wrong root type is reported ahead of any later missing child.
      MaterialCardView discoverCardView = (MaterialCardView) rootView;

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      MaterialTextView nameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      AppCompatImageView placeholderImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      return new RowDiscoverGroupBinding((MaterialCardView) rootView, accessButton,
          activityIndicator, descriptionTextView, discoverCardView, gradientView, imageView,
          nameTextView, placeholderImageView);
    }
    // Turns the id of the failed lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
