/*
 * Wraps a layout whose only view is a plain TextView, reached through both getRoot and
 * notificationTimeSpanRowTextView. The inflate overloads build the layout, optionally add it to
 * the parent, and hand it to bind. bind rejects null and casts the root.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

public final class RowNotificationTimeSpanBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RowNotificationTimeSpanBinding(@NonNull TextView rootView,
      @NonNull TextView notificationTimeSpanRowTextView) {
    this.rootView = rootView;
    this.notificationTimeSpanRowTextView = notificationTimeSpanRowTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationTimeSpanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationTimeSpanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater returns the TextView itself, which bind then casts;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.row_notification_time_span, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationTimeSpanBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since the cast below would let null through to the final
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView notificationTimeSpanRowTextView = (TextView) rootView;

    return new RowNotificationTimeSpanBinding((TextView) rootView, notificationTimeSpanRowTextView);
  }

  /**
   * Same object as rootView, set once in the constructor.
   */
  @NonNull
  public final TextView notificationTimeSpanRowTextView;
}
