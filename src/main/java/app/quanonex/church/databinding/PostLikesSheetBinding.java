/*
 * Binds the post_likes_sheet layout, whose rounded root holds one required recycler view. inflate
 * produces the root and defers to bind. bind casts the root to RoundedCornersView, finds the
 * recycler by id, and either returns the binding or throws with the id it could not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.RoundedCornersView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class PostLikesSheetBinding {
  /**
   * Root view; bind passes this same object as postLikesSheetCardView, so both fields refer to one
   * view.
   */
  @NonNull
  private final RoundedCornersView rootView;

  @NonNull
  public final RoundedCornersView postLikesSheetCardView;

  @NonNull
  public final BetterRecyclerView postLikesSheetRecyclerView;

  private PostLikesSheetBinding(@NonNull RoundedCornersView rootView,
      @NonNull RoundedCornersView postLikesSheetCardView,
      @NonNull BetterRecyclerView postLikesSheetRecyclerView) {
    this.rootView = rootView;
    this.postLikesSheetCardView = postLikesSheetCardView;
    this.postLikesSheetRecyclerView = postLikesSheetRecyclerView;
  }

  @NonNull
  public RoundedCornersView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostLikesSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root gets that parent's layout params; it is
   * added only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static PostLikesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_likes_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostLikesSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The card is the root itself, found without an id, so only a root that is not a
      // RoundedCornersView fails here, and it fails by ClassCastException.
      RoundedCornersView postLikesSheetCardView = (RoundedCornersView) rootView;

      id = R.id.postLikesSheetRecyclerView;
      BetterRecyclerView postLikesSheetRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (postLikesSheetRecyclerView == null) {
        break missingId;
      }

      return new PostLikesSheetBinding((RoundedCornersView) rootView, postLikesSheetCardView,
          postLikesSheetRecyclerView);
    }
    // Only the recycler lookup can break out of the block, so this message always names
    // postLikesSheetRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
