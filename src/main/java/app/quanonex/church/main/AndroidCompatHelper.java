/*
 * Gathers one-line static wrappers over Android framework calls for notification channels, canvas
 * clipping, Configuration, BitmapFactory.Options and StrictMode. The methods share no state, so
 * they can be called in any order.
 */
package app.quanonex.church.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;

public abstract class AndroidCompatHelper {
    /**
     * Yields null when no channel with this id exists; the id is the same one
     * createAvailabilityChannel uses.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager nm) {
        return nm.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel getFallbackChannel(NotificationManager nm) {
        return nm.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * Excludes the rectangle from the clip so later drawing skips it; Canvas.clipOutRect exists
     * only from API 26.
     */
    public static void clipOutRectCompat(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void doNothing() {
    }

    /**
     * A decode writes the out fields, so nulling them drops what an earlier decode reported.
     */
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Importance 4 is IMPORTANCE_HIGH. The channel is only registered once it is passed to the
        // manager's createNotificationChannel.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel createFallbackChannel(String description) {
        // Importance 3 is IMPORTANCE_DEFAULT; the argument becomes the channel's visible name.
        return new NotificationChannel("fcm_fallback_notification_channel", description, 3);
    }
}
