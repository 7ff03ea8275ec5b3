/*
 * Static wrapper setting a Notification.Builder's extras bundle and returning the builder for
 * chaining.
 */
package compat.notification;

import android.app.Notification;
import android.os.Bundle;

public abstract class NotificationExtras {

  public static Notification.Builder setExtras(Notification.Builder builder, Bundle bundle) {
    return builder.setExtras(bundle);
  }
}
