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

import views.ViewFinder;

/**
 * Holds typed references to every required view of R.layout.view_giving. Instances exist only
 * through bind, which fails instead of returning a binding with a null field.
 */
public final class ViewGivingBinding {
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

  @NonNull
  public final View fundraiserButtonsDivider;

  @NonNull
  public final MaterialTextView givingBalanceShortageTextView;

  @NonNull
  public final ConstraintLayout givingBottomSheetContainer;

  @NonNull
  public final MaterialTextView givingChooseDonateOptionTextView;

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
   * Private so that every instance passes through bind's null checks; rootView and
   * givingCoordinatorLayout receive the same object.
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
   * The root is the CoordinatorLayout that bind was given, the same object as
   * givingCoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent; the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static ViewGivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * and would throw on null.
   */
  @NonNull
  public static ViewGivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The view is
    // added by hand below, so the inflater returns the layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.view_giving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and stops at the first one
   * missing. rootView must be a CoordinatorLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ViewGivingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw, with id naming the view that was not found.
    missingId: {
      id = R.ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewFinder.findView(rootView, R.ViewIds.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.ViewIds.balance_top_up_button;
      MaterialButton balanceTopUpButton = ViewFinder.findView(rootView, R.ViewIds.balance_top_up_button);
      if (balanceTopUpButton == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_sheet;
      ConstraintLayout bottomSheet = ViewFinder.findView(rootView, R.ViewIds.bottom_sheet);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_sheet_top_view;
      FrameLayout bottomSheetTopView = ViewFinder.findView(rootView, R.ViewIds.bottom_sheet_top_view);
      if (bottomSheetTopView == null) {
        break missingId;
      }

      id = R.ViewIds.create_fundraiser_button;
      AppCompatImageButton createFundraiserButton = ViewFinder.findView(rootView, R.ViewIds.create_fundraiser_button);
      if (createFundraiserButton == null) {
        break missingId;
      }

      id = R.ViewIds.donate_button;
      MaterialButton donateButton = ViewFinder.findView(rootView, R.ViewIds.donate_button);
      if (donateButton == null) {
        break missingId;
      }

      id = R.ViewIds.edit_fundraiser_button;
      ButtonWithImage editFundraiserButton = ViewFinder.findView(rootView, R.ViewIds.edit_fundraiser_button);
      if (editFundraiserButton == null) {
        break missingId;
      }

      id = R.ViewIds.fundraiserButtonsDivider;
      View fundraiserButtonsDivider = ViewFinder.findView(rootView, R.ViewIds.fundraiserButtonsDivider);
      if (fundraiserButtonsDivider == null) {
        break missingId;
      }

      id = R.ViewIds.givingBalanceShortageTextView;
      MaterialTextView givingBalanceShortageTextView = ViewFinder.findView(rootView, R.ViewIds.givingBalanceShortageTextView);
      if (givingBalanceShortageTextView == null) {
        break missingId;
      }

      id = R.ViewIds.givingBottomSheetContainer;
      ConstraintLayout givingBottomSheetContainer = ViewFinder.findView(rootView, R.ViewIds.givingBottomSheetContainer);
      if (givingBottomSheetContainer == null) {
        break missingId;
      }

      id = R.ViewIds.givingChooseDonateOptionTextView;
      MaterialTextView givingChooseDonateOptionTextView = ViewFinder.findView(rootView, R.ViewIds.givingChooseDonateOptionTextView);
      if (givingChooseDonateOptionTextView == null) {
        break missingId;
      }

      // The root doubles as givingCoordinatorLayout, so no lookup or null check is made and id is
      // left unchanged. Binding any view whose root is not a CoordinatorLayout fails here with
      // ClassCastException, not with the missing-view error.
      CoordinatorLayout givingCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.ViewIds.givingDonateOptionSheetOverlay;
      FrameLayout givingDonateOptionSheetOverlay = ViewFinder.findView(rootView, R.ViewIds.givingDonateOptionSheetOverlay);
      if (givingDonateOptionSheetOverlay == null) {
        break missingId;
      }

      id = R.ViewIds.givingEditFundraiserContainer;
      ConstraintLayout givingEditFundraiserContainer = ViewFinder.findView(rootView, R.ViewIds.givingEditFundraiserContainer);
      if (givingEditFundraiserContainer == null) {
        break missingId;
      }

      id = R.ViewIds.givingStartIdealTransactionActivityIndicator;
      ProgressBar givingStartIdealTransactionActivityIndicator = ViewFinder.findView(rootView, R.ViewIds.givingStartIdealTransactionActivityIndicator);
      if (givingStartIdealTransactionActivityIndicator == null) {
        break missingId;
      }

      id = R.ViewIds.history_button;
      AppCompatImageButton historyButton = ViewFinder.findView(rootView, R.ViewIds.history_button);
      if (historyButton == null) {
        break missingId;
      }

      id = R.ViewIds.recurring_donation_button;
      MaterialButton recurringDonationButton = ViewFinder.findView(rootView, R.ViewIds.recurring_donation_button);
      if (recurringDonationButton == null) {
        break missingId;
      }

      id = R.ViewIds.share_button;
      AppCompatImageButton shareButton = ViewFinder.findView(rootView, R.ViewIds.share_button);
      if (shareButton == null) {
        break missingId;
      }

      id = R.ViewIds.show_more_charities_button;
      MaterialButton showMoreCharitiesButton = ViewFinder.findView(rootView, R.ViewIds.show_more_charities_button);
      if (showMoreCharitiesButton == null) {
        break missingId;
      }

      id = R.ViewIds.single_donation_button;
      MaterialButton singleDonationButton = ViewFinder.findView(rootView, R.ViewIds.single_donation_button);
      if (singleDonationButton == null) {
        break missingId;
      }

      id = R.ViewIds.statusBarView;
      View statusBarView = ViewFinder.findView(rootView, R.ViewIds.statusBarView);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.ViewIds.stop_fundraiser_button;
      ButtonWithImage stopFundraiserButton = ViewFinder.findView(rootView, R.ViewIds.stop_fundraiser_button);
      if (stopFundraiserButton == null) {
        break missingId;
      }

      id = R.ViewIds.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, R.ViewIds.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.title_text_view;
      MaterialTextView titleTextView = ViewFinder.findView(rootView, R.ViewIds.title_text_view);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.ViewIds.titlesContainer;
      LinearLayout titlesContainer = ViewFinder.findView(rootView, R.ViewIds.titlesContainer);
      if (titlesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      ConstraintLayout toolbar = ViewFinder.findView(rootView, R.ViewIds.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.view_pager;
      EasyViewPager viewPager = ViewFinder.findView(rootView, R.ViewIds.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // givingCoordinatorLayout is passed twice, as rootView and as its own field, so getRoot and
      // that field return the same view.
      return new ViewGivingBinding(givingCoordinatorLayout, appBarLayout, balanceTopUpButton,
          bottomSheet, bottomSheetTopView, createFundraiserButton, donateButton, editFundraiserButton,
          fundraiserButtonsDivider, givingBalanceShortageTextView, givingBottomSheetContainer,
          givingChooseDonateOptionTextView, givingCoordinatorLayout, givingDonateOptionSheetOverlay,
          givingEditFundraiserContainer, givingStartIdealTransactionActivityIndicator, historyButton,
          recurringDonationButton, shareButton, showMoreCharitiesButton, singleDonationButton,
          statusBarView, stopFundraiserButton, tabLayout, titleTextView, titlesContainer, toolbar,
          viewPager);
    }
    // Reached only after a break, so id is always assigned here. getResourceName resolves the id
    // to its full resource name for the message, and it throws instead if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, not returning null, so a layout that has lost a required id
    // fails at bind time rather than at some later use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
