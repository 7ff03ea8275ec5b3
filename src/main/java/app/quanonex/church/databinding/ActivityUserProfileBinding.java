/*
 * Exposes the user profile screen's views as typed fields: three ImageButtonWithTitle buttons, a
 * FancyDetailView, a grid list of groups, a list of items, a groups title, a no-contact-info text,
 * two plain views and one nested binding. inflate builds R.layout.activity_user_profile and passes
 * the root to bind, which looks up the eleven children by id in a fixed order. The first divider
 * is found as a plain View and then wrapped with DividerBinding.bind, so callers reach it through
 * that binding rather than as a view. A missing child aborts bind with an exception naming its id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.FancyDetailView;
import app.quanonex.church.common.ui.media.ImageButtonWithTitle;
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityUserProfileBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButtonWithTitle changeProfilePictureButton;

  /**
   * Unlike the other fields this is a binding, not a view; it is built from the view found under
   * R.id.dividerView1.
   */
  @NonNull
  public final DividerBinding dividerView1;

  @NonNull
  public final ImageButtonWithTitle editProfileButton;

  @NonNull
  public final FancyDetailView fancyDetailView;

  /**
   * A BetterGridRecyclerView here but a BetterRecyclerView for itemsRecyclerView; the assignment
   * of each lookup result in bind enforces its type.
   */
  @NonNull
  public final BetterGridRecyclerView groupsRecyclerView;

  @NonNull
  public final BetterRecyclerView itemsRecyclerView;

  @NonNull
  public final ImageButtonWithTitle settingsButton;

  /**
   * Held as a plain View, so any view class with this id is accepted; the same holds for
   * userProfileRemainingSpaceView.
   */
  @NonNull
  public final View userProfileDividerView2;

  @NonNull
  public final MaterialTextView userProfileGroupsTitleTextView;

  @NonNull
  public final MaterialTextView userProfileNoContactInfoTextView;

  @NonNull
  public final View userProfileRemainingSpaceView;

  private ActivityUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButtonWithTitle changeProfilePictureButton,
      @NonNull DividerBinding dividerView1, @NonNull ImageButtonWithTitle editProfileButton,
      @NonNull FancyDetailView fancyDetailView,
      @NonNull BetterGridRecyclerView groupsRecyclerView,
      @NonNull BetterRecyclerView itemsRecyclerView,
      @NonNull ImageButtonWithTitle settingsButton, @NonNull View userProfileDividerView2,
      @NonNull MaterialTextView userProfileGroupsTitleTextView,
      @NonNull MaterialTextView userProfileNoContactInfoTextView,
      @NonNull View userProfileRemainingSpaceView) {
    this.rootView = rootView;
    this.changeProfilePictureButton = changeProfilePictureButton;
    this.dividerView1 = dividerView1;
    this.editProfileButton = editProfileButton;
    this.fancyDetailView = fancyDetailView;
    this.groupsRecyclerView = groupsRecyclerView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.settingsButton = settingsButton;
    this.userProfileDividerView2 = userProfileDividerView2;
    this.userProfileGroupsTitleTextView = userProfileGroupsTitleTextView;
    this.userProfileNoContactInfoTextView = userProfileNoContactInfoTextView;
    this.userProfileRemainingSpaceView = userProfileRemainingSpaceView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does so only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    missingId: {
      id = R.id.changeProfilePictureButton;
      ImageButtonWithTitle changeProfilePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (changeProfilePictureButton == null) {
        break missingId;
      }

      id = R.id.dividerView1;
      // Looked up as a plain View because only the view itself is needed for wrapping; the null
      // check keeps a null from reaching DividerBinding.bind.
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }
      // If DividerBinding.bind throws, none of the lookups after it run.
      DividerBinding binding_dividerView1 = DividerBinding.bind(dividerView1);

      id = R.id.editProfileButton;
      ImageButtonWithTitle editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.fancyDetailView;
      FancyDetailView fancyDetailView = ViewBindings.findChildViewById(rootView, id);
      if (fancyDetailView == null) {
        break missingId;
      }

      id = R.id.groupsRecyclerView;
      BetterGridRecyclerView groupsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupsRecyclerView == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      BetterRecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButtonWithTitle settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.userProfileDividerView2;
      View userProfileDividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (userProfileDividerView2 == null) {
        break missingId;
      }

      id = R.id.userProfileGroupsTitleTextView;
      MaterialTextView userProfileGroupsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGroupsTitleTextView == null) {
        break missingId;
      }

      id = R.id.userProfileNoContactInfoTextView;
      MaterialTextView userProfileNoContactInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileNoContactInfoTextView == null) {
        break missingId;
      }

      id = R.id.userProfileRemainingSpaceView;
      View userProfileRemainingSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileRemainingSpaceView == null) {
        break missingId;
      }

      // The constructor receives the wrapped divider binding, not the raw dividerView1 view; the
      // root cast requires a CoordinatorLayout.
      return new ActivityUserProfileBinding((CoordinatorLayout) rootView, changeProfilePictureButton,
          binding_dividerView1, editProfileButton, fancyDetailView, groupsRecyclerView,
          itemsRecyclerView, settingsButton, userProfileDividerView2, userProfileGroupsTitleTextView,
          userProfileNoContactInfoTextView, userProfileRemainingSpaceView);
    }
    // id names the first absent child in lookup order; for example a layout lacking both
    // settingsButton and userProfileRemainingSpaceView reports settingsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
