/*
 * Wraps a layout whose root is itself a SettingView and exposes that view through both getRoot and
 * settingsView. The inflate overloads inflate the row layout and pass it to bind, which only
 * checks the root and casts it.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SettingView;

public final class RowNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final SettingView rootView;

  @NonNull
  public final SettingView settingsView;

  private RowNotificationSettingBinding(@NonNull SettingView rootView,
      @NonNull SettingView settingsView) {
    this.rootView = rootView;
    this.settingsView = settingsView;
  }

  @Override
  @NonNull
  public SettingView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the SettingView itself; the parent only
    // supplies layout params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationSettingBinding bind(@NonNull View rootView) {
    // A null root is rejected here because the cast below would let null through into the final
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to look up, so settingsView and rootView hold the same object; a
    // root of another type throws ClassCastException.
    SettingView settingsView = (SettingView) rootView;

    return new RowNotificationSettingBinding((SettingView) rootView, settingsView);
  }
}
