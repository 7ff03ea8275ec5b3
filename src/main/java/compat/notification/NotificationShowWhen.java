/*
 * Static wrapper toggling whether a notification shows its timestamp, returning the builder.
 */
package compat.notification;

import android.app.Notification;

public abstract class NotificationShowWhen {

  public static Notification.Builder setShowWhen(Notification.Builder builder, boolean show) {
    return builder.setShowWhen(show);
  }
}
