/*
 * Binds the view_select_bank layout, rooted at a CoordinatorLayout, to typed fields: a bank list,
 * a continue button, two progress bars and an information text. inflate builds the view tree and
 * hands its root to bind. bind looks up the five children in a fixed order and stops at the first
 * one that is missing, throwing a NullPointerException that names it. The root is cast, not looked
 * up, and getRoot returns it.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewSelectBankBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EasyRecyclerView banksRecyclerView;

  @NonNull
  public final FloatingActionButton continueButton;

  @NonNull
  public final ProgressBar selectBankActivityIndicator;

  @NonNull
  public final ProgressBar selectBankContinueActivityIndicator;

  @NonNull
  public final MaterialTextView selectBankInformationTextView;

  private ViewSelectBankBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EasyRecyclerView banksRecyclerView,
      @NonNull FloatingActionButton continueButton,
      @NonNull ProgressBar selectBankActivityIndicator,
      @NonNull ProgressBar selectBankContinueActivityIndicator,
      @NonNull MaterialTextView selectBankInformationTextView) {
    this.rootView = rootView;
    this.banksRecyclerView = banksRecyclerView;
    this.continueButton = continueButton;
    this.selectBankActivityIndicator = selectBankActivityIndicator;
    this.selectBankContinueActivityIndicator = selectBankContinueActivityIndicator;
    this.selectBankInformationTextView = selectBankInformationTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from XML are not applied until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the explicit addView below attaches
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null check breaks out of this block straight to the throw, skipping the constructor.
    // Reaching the return means all five lookups found a view.
    missingId: {
      id = R.id.banksRecyclerView;
      EasyRecyclerView banksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (banksRecyclerView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      FloatingActionButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.selectBankActivityIndicator;
      ProgressBar selectBankActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectBankActivityIndicator == null) {
        break missingId;
      }

      // The two progress bars have separate ids and fields, so each is checked on its own.
      id = R.id.selectBankContinueActivityIndicator;
      ProgressBar selectBankContinueActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectBankContinueActivityIndicator == null) {
        break missingId;
      }

      id = R.id.selectBankInformationTextView;
      MaterialTextView selectBankInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectBankInformationTextView == null) {
        break missingId;
      }

      // The root is cast here, after every lookup has passed. A root that is not a
      // CoordinatorLayout throws ClassCastException at this point.
      return new ViewSelectBankBinding((CoordinatorLayout) rootView, banksRecyclerView, continueButton,
          selectBankActivityIndicator, selectBankContinueActivityIndicator,
          selectBankInformationTextView);
    }
    // For example, if only selectBankInformationTextView is missing, the first four lookups pass,
    // id ends on that view's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
