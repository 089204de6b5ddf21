package com.melritec.common.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.AppContext;

/**
 * The app's push set-up: the notification channel pushes are shown in, and the vendor channels'
 * keys (Xiaomi, FCM, Oppo: their SDKs are not part of this build, so only the keys are kept).
 */
public final class PushUtils {
    public static final String CHANNEL_ID = "app_push";
    private static volatile String[] vendorKeys = new String[0];
    private static volatile boolean initialized;

    private PushUtils() {
    }

    /** Makes sure the push notification channel exists. */
    public static void init() {
        createChannel(AppContext.getContext(), AppContext.getContext().getApplicationInfo().loadLabel(
                AppContext.getContext().getPackageManager()).toString());
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The channel named after the app, plus the vendor channel keys (config key names) to register with. */
    public static void registerChannels(Context context, String appName, String... keys) {
        createChannel(context, appName);
        vendorKeys = keys.clone();
    }

    public static String[] getVendorKeys() {
        return vendorKeys.clone();
    }

    private static void createChannel(Context context, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
