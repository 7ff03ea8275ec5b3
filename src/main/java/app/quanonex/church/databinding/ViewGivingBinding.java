/*
 * Holds typed references to the views of the view_giving layout, so callers reach them as fields
 * instead of repeated lookups. A binding is made only through inflate or bind. inflate creates the
 * view tree from the layout resource and hands its root to bind. bind finds every required child
 * by id and passes them to the private constructor, which stores them. bind either returns a
 * binding with every field set or throws, so no field is left unset, and getRoot exposes the root
 * view to put on screen.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.ButtonWithImage;
import app.quanonex.church.common.ui.EasyViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor private, so instances come only from the static factories
 * below, and every reference is fixed for the life of the binding.
 */
public final class ViewGivingBinding {
  /**
   * This is the root of the inflated tree and the same object as givingCoordinatorLayout, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton balanceTopUpButton;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final FrameLayout bottomSheetTopView;

  @NonNull
  public final AppCompatImageButton createFundraiserButton;

  @NonNull
  public final MaterialButton donateButton;

  @NonNull
  public final ButtonWithImage editFundraiserButton;

  /**
   * It is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fundraiserButtonsDivider;

  @NonNull
  public final MaterialTextView givingBalanceShortageTextView;

  @NonNull
  public final ConstraintLayout givingBottomSheetContainer;

  @NonNull
  public final MaterialTextView givingChooseDonateOptionTextView;

  /**
   * bind does not look this up by id; it fills it with the root view itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout givingCoordinatorLayout;

  @NonNull
  public final FrameLayout givingDonateOptionSheetOverlay;

  @NonNull
  public final ConstraintLayout givingEditFundraiserContainer;

  @NonNull
  public final ProgressBar givingStartIdealTransactionActivityIndicator;

  @NonNull
  public final AppCompatImageButton historyButton;

  @NonNull
  public final MaterialButton recurringDonationButton;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final MaterialButton showMoreCharitiesButton;

  @NonNull
  public final MaterialButton singleDonationButton;

  /**
   * Like fundraiserButtonsDivider, it is held as a plain View with no more specific type.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ButtonWithImage stopFundraiserButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final LinearLayout titlesContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final EasyViewPager viewPager;

  /**
   * The constructor only stores the references it is given. bind has already ensured none is null,
   * and it passes the root twice, as rootView and givingCoordinatorLayout.
   */
  private ViewGivingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton balanceTopUpButton,
      @NonNull ConstraintLayout bottomSheet, @NonNull FrameLayout bottomSheetTopView,
      @NonNull AppCompatImageButton createFundraiserButton,
      @NonNull MaterialButton donateButton, @NonNull ButtonWithImage editFundraiserButton,
      @NonNull View fundraiserButtonsDivider,
      @NonNull MaterialTextView givingBalanceShortageTextView,
      @NonNull ConstraintLayout givingBottomSheetContainer,
      @NonNull MaterialTextView givingChooseDonateOptionTextView,
      @NonNull CoordinatorLayout givingCoordinatorLayout,
      @NonNull FrameLayout givingDonateOptionSheetOverlay,
      @NonNull ConstraintLayout givingEditFundraiserContainer,
      @NonNull ProgressBar givingStartIdealTransactionActivityIndicator,
      @NonNull AppCompatImageButton historyButton, @NonNull MaterialButton recurringDonationButton,
      @NonNull AppCompatImageButton shareButton,
      @NonNull MaterialButton showMoreCharitiesButton, @NonNull MaterialButton singleDonationButton,
      @NonNull View statusBarView, @NonNull ButtonWithImage stopFundraiserButton,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView titleTextView,
      @NonNull LinearLayout titlesContainer, @NonNull ConstraintLayout toolbar,
      @NonNull EasyViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.balanceTopUpButton = balanceTopUpButton;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTopView = bottomSheetTopView;
    this.createFundraiserButton = createFundraiserButton;
    this.donateButton = donateButton;
    this.editFundraiserButton = editFundraiserButton;
    this.fundraiserButtonsDivider = fundraiserButtonsDivider;
    this.givingBalanceShortageTextView = givingBalanceShortageTextView;
    this.givingBottomSheetContainer = givingBottomSheetContainer;
    this.givingChooseDonateOptionTextView = givingChooseDonateOptionTextView;
    this.givingCoordinatorLayout = givingCoordinatorLayout;
    this.givingDonateOptionSheetOverlay = givingDonateOptionSheetOverlay;
    this.givingEditFundraiserContainer = givingEditFundraiserContainer;
    this.givingStartIdealTransactionActivityIndicator = givingStartIdealTransactionActivityIndicator;
    this.historyButton = historyButton;
    this.recurringDonationButton = recurringDonationButton;
    this.shareButton = shareButton;
    this.showMoreCharitiesButton = showMoreCharitiesButton;
    this.singleDonationButton = singleDonationButton;
    this.statusBarView = statusBarView;
    this.stopFundraiserButton = stopFundraiserButton;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
    this.titlesContainer = titlesContainer;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * A caller that used inflate with attachToParent false must add this view to a parent itself
   * before it is shown.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so the root gets no layout params from a parent and is not
   * attached; the caller must add getRoot() to a view hierarchy.
   */
  @NonNull
  public static ViewGivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ViewGivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given. The parent still supplies layout
    // params, but the returned View is the layout's own root rather than the parent, which is what
    // bind needs, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_giving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view_giving tree that is already inflated. Lookups run in a fixed order and
   * the first id not found leaves the block, so only that one is named in the error. For example,
   * if both bottom_sheet and toolbar are absent, the message names bottom_sheet.
   */
  @NonNull
  public static ViewGivingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // This is a labelled block: each failed lookup breaks out to the throw after it, and reaching
    // the return inside means every view was found.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns null when no view with this id exists under rootView. A view
      // that has the id but is of another type fails the generic cast with a ClassCastException
      // instead of taking the missing-view path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.balance_top_up_button;
      MaterialButton balanceTopUpButton = ViewBindings.findChildViewById(rootView, R.id.balance_top_up_button);
      if (balanceTopUpButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_top_view;
      FrameLayout bottomSheetTopView = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_top_view);
      if (bottomSheetTopView == null) {
        break missingId;
      }

      id = R.id.create_fundraiser_button;
      AppCompatImageButton createFundraiserButton = ViewBindings.findChildViewById(rootView, R.id.create_fundraiser_button);
      if (createFundraiserButton == null) {
        break missingId;
      }

      id = R.id.donate_button;
      MaterialButton donateButton = ViewBindings.findChildViewById(rootView, R.id.donate_button);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.edit_fundraiser_button;
      ButtonWithImage editFundraiserButton = ViewBindings.findChildViewById(rootView, R.id.edit_fundraiser_button);
      if (editFundraiserButton == null) {
        break missingId;
      }

      id = R.id.fundraiserButtonsDivider;
      View fundraiserButtonsDivider = ViewBindings.findChildViewById(rootView, R.id.fundraiserButtonsDivider);
      if (fundraiserButtonsDivider == null) {
        break missingId;
      }

      id = R.id.givingBalanceShortageTextView;
      MaterialTextView givingBalanceShortageTextView = ViewBindings.findChildViewById(rootView, R.id.givingBalanceShortageTextView);
      if (givingBalanceShortageTextView == null) {
        break missingId;
      }

      id = R.id.givingBottomSheetContainer;
      ConstraintLayout givingBottomSheetContainer = ViewBindings.findChildViewById(rootView, R.id.givingBottomSheetContainer);
      if (givingBottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.givingChooseDonateOptionTextView;
      MaterialTextView givingChooseDonateOptionTextView = ViewBindings.findChildViewById(rootView, R.id.givingChooseDonateOptionTextView);
      if (givingChooseDonateOptionTextView == null) {
        break missingId;
      }

      // The root itself is used here, not found by id. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout, and because it runs after eleven lookups, a missing view
      // among those is reported before this check.
      CoordinatorLayout givingCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.givingDonateOptionSheetOverlay;
      FrameLayout givingDonateOptionSheetOverlay = ViewBindings.findChildViewById(rootView, R.id.givingDonateOptionSheetOverlay);
      if (givingDonateOptionSheetOverlay == null) {
        break missingId;
      }

      id = R.id.givingEditFundraiserContainer;
      ConstraintLayout givingEditFundraiserContainer = ViewBindings.findChildViewById(rootView, R.id.givingEditFundraiserContainer);
      if (givingEditFundraiserContainer == null) {
        break missingId;
      }

      id = R.id.givingStartIdealTransactionActivityIndicator;
      ProgressBar givingStartIdealTransactionActivityIndicator = ViewBindings.findChildViewById(rootView, R.id.givingStartIdealTransactionActivityIndicator);
      if (givingStartIdealTransactionActivityIndicator == null) {
        break missingId;
      }

      id = R.id.history_button;
      AppCompatImageButton historyButton = ViewBindings.findChildViewById(rootView, R.id.history_button);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.recurring_donation_button;
      MaterialButton recurringDonationButton = ViewBindings.findChildViewById(rootView, R.id.recurring_donation_button);
      if (recurringDonationButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootView, R.id.share_button);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.show_more_charities_button;
      MaterialButton showMoreCharitiesButton = ViewBindings.findChildViewById(rootView, R.id.show_more_charities_button);
      if (showMoreCharitiesButton == null) {
        break missingId;
      }

      id = R.id.single_donation_button;
      MaterialButton singleDonationButton = ViewBindings.findChildViewById(rootView, R.id.single_donation_button);
      if (singleDonationButton == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, R.id.statusBarView);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.stop_fundraiser_button;
      ButtonWithImage stopFundraiserButton = ViewBindings.findChildViewById(rootView, R.id.stop_fundraiser_button);
      if (stopFundraiserButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titlesContainer;
      LinearLayout titlesContainer = ViewBindings.findChildViewById(rootView, R.id.titlesContainer);
      if (titlesContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      EasyViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // givingCoordinatorLayout is passed twice, as the root and as its own field, so both refer
      // to the same view.
      return new ViewGivingBinding(givingCoordinatorLayout, appBarLayout, balanceTopUpButton,
          bottomSheet, bottomSheetTopView, createFundraiserButton, donateButton, editFundraiserButton,
          fundraiserButtonsDivider, givingBalanceShortageTextView, givingBottomSheetContainer,
          givingChooseDonateOptionTextView, givingCoordinatorLayout, givingDonateOptionSheetOverlay,
          givingEditFundraiserContainer, givingStartIdealTransactionActivityIndicator, historyButton,
          recurringDonationButton, shareButton, showMoreCharitiesButton, singleDonationButton,
          statusBarView, stopFundraiserButton, tabLayout, titleTextView, titlesContainer, toolbar,
          viewPager);
    }
    // This is reached only after a break. id still holds the id of the lookup that failed, and
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so a missing layout view surfaces the same way in each
    // of these bindings; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
