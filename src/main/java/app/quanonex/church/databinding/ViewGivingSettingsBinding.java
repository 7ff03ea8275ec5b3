/*
 * Binds the view_giving_settings layout, a root CoordinatorLayout that holds three SingleLineItem
 * rows. The inflate overloads create the tree from the layout resource and pass its root to bind.
 * bind looks the rows up by id in a fixed order and stores them through the private constructor. A
 * binding exists only when all three rows were found; otherwise bind throws, naming the first id
 * it could not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SingleLineItem;

import androidx.viewbinding.ViewBindings;

public final class ViewGivingSettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is set from the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final SingleLineItem givingSettingsCreateOrChangePinItem;

  @NonNull
  public final SingleLineItem givingSettingsHistoryItem;

  @NonNull
  public final SingleLineItem givingSettingsSelectYourBankItem;

  private ViewGivingSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull SingleLineItem givingSettingsCreateOrChangePinItem,
      @NonNull SingleLineItem givingSettingsHistoryItem,
      @NonNull SingleLineItem givingSettingsSelectYourBankItem) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.givingSettingsCreateOrChangePinItem = givingSettingsCreateOrChangePinItem;
    this.givingSettingsHistoryItem = givingSettingsHistoryItem;
    this.givingSettingsSelectYourBankItem = givingSettingsSelectYourBankItem;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGivingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent: the returned root is detached and has no
    // parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGivingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach lets the parent produce layout params
    // for the root; the manual addView below is what actually attaches it.
    View root = inflater.inflate(R.layout.view_giving_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGivingSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any id is checked.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;
      // Ids are checked in the order pin item, history item, bank item. If the first two are both
      // missing, only the pin item's id is reported.
      id = R.id.givingSettingsCreateOrChangePinItem;
      SingleLineItem givingSettingsCreateOrChangePinItem = ViewBindings.findChildViewById(rootView, R.id.givingSettingsCreateOrChangePinItem);
      if (givingSettingsCreateOrChangePinItem == null) {
        break missingId;
      }

      id = R.id.givingSettingsHistoryItem;
      SingleLineItem givingSettingsHistoryItem = ViewBindings.findChildViewById(rootView, R.id.givingSettingsHistoryItem);
      if (givingSettingsHistoryItem == null) {
        break missingId;
      }

      id = R.id.givingSettingsSelectYourBankItem;
      SingleLineItem givingSettingsSelectYourBankItem = ViewBindings.findChildViewById(rootView, R.id.givingSettingsSelectYourBankItem);
      if (givingSettingsSelectYourBankItem == null) {
        break missingId;
      }

      return new ViewGivingSettingsBinding((CoordinatorLayout) rootView, contentCoordinator,
          givingSettingsCreateOrChangePinItem, givingSettingsHistoryItem,
          givingSettingsSelectYourBankItem);
    }
    // id is the last one assigned before the break, so the message names exactly the row that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
