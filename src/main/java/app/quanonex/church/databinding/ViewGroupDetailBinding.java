/*
 * Wraps the view tree of R.layout.view_group_detail in one object that holds a final, typed
 * reference to each of seventeen required children plus the CoordinatorLayout root. Callers either
 * call inflate, which builds the tree and hands it to bind, or call bind directly on a tree they
 * already have. bind looks up each child in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names its resource. The private constructor runs
 * only when every lookup succeeds, so a built binding never holds a null field. The blocking
 * activity indicator is kept as a nested binding rather than as a raw view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.FancyDetailView;
import app.quanonex.church.common.ui.SingleLineItem;
import app.quanonex.church.common.ui.media.ImageButtonWithTitle;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewGroupDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached through getRoot, which narrows the
   * ViewBinding return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButtonWithTitle addMembersButton;

  /**
   * Unlike the other fields, this holds a nested binding built from the view found under
   * R.id.blockingActivityIndicator, so that view's children are reached through the nested
   * binding's own fields.
   */
  @NonNull
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  @NonNull
  public final ImageButtonWithTitle changeGroupPictureButton;

  @NonNull
  public final ImageButtonWithTitle editGroupButton;

  @NonNull
  public final FancyDetailView fancyDetailView;

  @NonNull
  public final ProgressBar groupDetailAccessActivityIndicator;

  @NonNull
  public final MaterialButton groupDetailAccessButton;

  @NonNull
  public final ProgressBar groupDetailActivityIndicator;

  @NonNull
  public final SingleLineItem groupDetailDeleteGroupItem;

  @NonNull
  public final BetterRecyclerView groupDetailGroupMembersRecyclerView;

  @NonNull
  public final SingleLineItem groupDetailNotificationSettings;

  @NonNull
  public final MaterialTextView groupDetailSharePostTextView;

  @NonNull
  public final ConstraintLayout groupDetailTopContainer;

  @NonNull
  public final SingleLineItem leaveGroupItem;

  @NonNull
  public final ConstraintLayout nestedScrollViewConstraintLayout;

  @NonNull
  public final View remainingSpaceView;

  @NonNull
  public final ConstraintLayout settingsSectionTitleView;

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the inflater has no container to
   * resolve the root's layout attributes against, and nothing is attached, so the caller must add
   * getRoot to a container later.
   */
  @NonNull
  public static ViewGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * parent is still passed to the inflater so that it can derive the root's layout params from it.
   */
  @NonNull
  public static ViewGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false even when attachToParent is true. With true, inflate
    // would return parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.view_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree. Each lookup goes through
   * ViewBindings.findChildViewById, which searches below rootView rather than matching rootView
   * itself. The final cast needs rootView to be a CoordinatorLayout; any other root type fails
   * with a ClassCastException only after every lookup has passed.
   */
  @NonNull
  public static ViewGroupDetailBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, while the success path
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.addMembersButton;
      ImageButtonWithTitle addMembersButton = ViewBindings.findChildViewById(rootView, R.id.addMembersButton);
      if (addMembersButton == null) {
        break missingId;
      }

      // Order decides the message: if both this view and editGroupButton were missing, the break
      // happens here first, so only blockingActivityIndicator is reported.
      id = R.id.blockingActivityIndicator;
      View blockingActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.blockingActivityIndicator);
      if (blockingActivityIndicator == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before any of the remaining
      // lookups run.
      ViewBlockingActivityIndicatorBinding binding_blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicator);

      id = R.id.changeGroupPictureButton;
      ImageButtonWithTitle changeGroupPictureButton = ViewBindings.findChildViewById(rootView, R.id.changeGroupPictureButton);
      if (changeGroupPictureButton == null) {
        break missingId;
      }

      id = R.id.editGroupButton;
      ImageButtonWithTitle editGroupButton = ViewBindings.findChildViewById(rootView, R.id.editGroupButton);
      if (editGroupButton == null) {
        break missingId;
      }

      id = R.id.fancyDetailView;
      FancyDetailView fancyDetailView = ViewBindings.findChildViewById(rootView, R.id.fancyDetailView);
      if (fancyDetailView == null) {
        break missingId;
      }

      id = R.id.groupDetailAccessActivityIndicator;
      ProgressBar groupDetailAccessActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.groupDetailAccessActivityIndicator);
      if (groupDetailAccessActivityIndicator == null) {
        break missingId;
      }

      id = R.id.groupDetailAccessButton;
      MaterialButton groupDetailAccessButton = ViewBindings.findChildViewById(rootView, R.id.groupDetailAccessButton);
      if (groupDetailAccessButton == null) {
        break missingId;
      }

      id = R.id.groupDetailActivityIndicator;
      ProgressBar groupDetailActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.groupDetailActivityIndicator);
      if (groupDetailActivityIndicator == null) {
        break missingId;
      }

      id = R.id.groupDetailDeleteGroupItem;
      SingleLineItem groupDetailDeleteGroupItem = ViewBindings.findChildViewById(rootView, R.id.groupDetailDeleteGroupItem);
      if (groupDetailDeleteGroupItem == null) {
        break missingId;
      }

      id = R.id.groupDetailGroupMembersRecyclerView;
      BetterRecyclerView groupDetailGroupMembersRecyclerView = ViewBindings.findChildViewById(rootView, R.id.groupDetailGroupMembersRecyclerView);
      if (groupDetailGroupMembersRecyclerView == null) {
        break missingId;
      }

      id = R.id.groupDetailNotificationSettings;
      SingleLineItem groupDetailNotificationSettings = ViewBindings.findChildViewById(rootView, R.id.groupDetailNotificationSettings);
      if (groupDetailNotificationSettings == null) {
        break missingId;
      }

      id = R.id.groupDetailSharePostTextView;
      MaterialTextView groupDetailSharePostTextView = ViewBindings.findChildViewById(rootView, R.id.groupDetailSharePostTextView);
      if (groupDetailSharePostTextView == null) {
        break missingId;
      }

      id = R.id.groupDetailTopContainer;
      ConstraintLayout groupDetailTopContainer = ViewBindings.findChildViewById(rootView, R.id.groupDetailTopContainer);
      if (groupDetailTopContainer == null) {
        break missingId;
      }

      id = R.id.leaveGroupItem;
      SingleLineItem leaveGroupItem = ViewBindings.findChildViewById(rootView, R.id.leaveGroupItem);
      if (leaveGroupItem == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewConstraintLayout;
      ConstraintLayout nestedScrollViewConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.nestedScrollViewConstraintLayout);
      if (nestedScrollViewConstraintLayout == null) {
        break missingId;
      }

      id = R.id.remainingSpaceView;
      View remainingSpaceView = ViewBindings.findChildViewById(rootView, R.id.remainingSpaceView);
      if (remainingSpaceView == null) {
        break missingId;
      }

      id = R.id.settingsSectionTitleView;
      ConstraintLayout settingsSectionTitleView = ViewBindings.findChildViewById(rootView, R.id.settingsSectionTitleView);
      if (settingsSectionTitleView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. Arguments must follow the
      // constructor's parameter order. Several parameters share a type (three
      // ImageButtonWithTitle, two ProgressBar, three SingleLineItem, three ConstraintLayout), so
      // swapping two of them would still compile.
      return new ViewGroupDetailBinding((CoordinatorLayout) rootView, addMembersButton,
          binding_blockingActivityIndicator, changeGroupPictureButton, editGroupButton,
          fancyDetailView, groupDetailAccessActivityIndicator, groupDetailAccessButton,
          groupDetailActivityIndicator, groupDetailDeleteGroupItem,
          groupDetailGroupMembersRecyclerView, groupDetailNotificationSettings,
          groupDetailSharePostTextView, groupDetailTopContainer, leaveGroupItem,
          nestedScrollViewConstraintLayout, remainingSpaceView, settingsSectionTitleView);
    }
    // getResourceName turns the id left by the last assignment into a full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to create an instance; it copies each argument into the final
   * field of the same name.
   */
  private ViewGroupDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButtonWithTitle addMembersButton,
      @NonNull ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      @NonNull ImageButtonWithTitle changeGroupPictureButton,
      @NonNull ImageButtonWithTitle editGroupButton, @NonNull FancyDetailView fancyDetailView,
      @NonNull ProgressBar groupDetailAccessActivityIndicator,
      @NonNull MaterialButton groupDetailAccessButton,
      @NonNull ProgressBar groupDetailActivityIndicator,
      @NonNull SingleLineItem groupDetailDeleteGroupItem,
      @NonNull BetterRecyclerView groupDetailGroupMembersRecyclerView,
      @NonNull SingleLineItem groupDetailNotificationSettings,
      @NonNull MaterialTextView groupDetailSharePostTextView,
      @NonNull ConstraintLayout groupDetailTopContainer, @NonNull SingleLineItem leaveGroupItem,
      @NonNull ConstraintLayout nestedScrollViewConstraintLayout,
      @NonNull View remainingSpaceView, @NonNull ConstraintLayout settingsSectionTitleView) {
    this.rootView = rootView;
    this.addMembersButton = addMembersButton;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.changeGroupPictureButton = changeGroupPictureButton;
    this.editGroupButton = editGroupButton;
    this.fancyDetailView = fancyDetailView;
    this.groupDetailAccessActivityIndicator = groupDetailAccessActivityIndicator;
    this.groupDetailAccessButton = groupDetailAccessButton;
    this.groupDetailActivityIndicator = groupDetailActivityIndicator;
    this.groupDetailDeleteGroupItem = groupDetailDeleteGroupItem;
    this.groupDetailGroupMembersRecyclerView = groupDetailGroupMembersRecyclerView;
    this.groupDetailNotificationSettings = groupDetailNotificationSettings;
    this.groupDetailSharePostTextView = groupDetailSharePostTextView;
    this.groupDetailTopContainer = groupDetailTopContainer;
    this.leaveGroupItem = leaveGroupItem;
    this.nestedScrollViewConstraintLayout = nestedScrollViewConstraintLayout;
    this.remainingSpaceView = remainingSpaceView;
    this.settingsSectionTitleView = settingsSectionTitleView;
  }

  /**
   * Returns the view that was passed to bind. For inflate, this is the freshly inflated layout
   * root, never parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
