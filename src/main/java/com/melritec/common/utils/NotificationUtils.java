package com.melritec.common.utils;

import androidx.core.app.NotificationManagerCompat;

import app.AppContext;

/** Whether the user lets the app post notifications. */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static boolean isEnabled() {
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }
}
