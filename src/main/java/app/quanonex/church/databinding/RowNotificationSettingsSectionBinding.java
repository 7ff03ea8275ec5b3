/*
 * Wraps a section header layout made of a single MaterialTextView, exposed both as the root and as
 * notificationSettingsSectionTextView. Both inflate overloads end in bind, which rejects a null
 * root and casts it without any child lookups.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

public final class RowNotificationSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView notificationSettingsSectionTextView;

  private RowNotificationSettingsSectionBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView notificationSettingsSectionTextView) {
    this.rootView = rootView;
    this.notificationSettingsSectionTextView = notificationSettingsSectionTextView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call itself never attaches, so the addView below is the only place the header
    // joins the parent. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.row_notification_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationSettingsSectionBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so this field and rootView always hold the same object.
    MaterialTextView notificationSettingsSectionTextView = (MaterialTextView) rootView;

    return new RowNotificationSettingsSectionBinding((MaterialTextView) rootView, notificationSettingsSectionTextView);
  }
}
