package com.melritec.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Activity checks for code that shows UI from a context. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Whether the context is (or wraps) an activity that is neither finishing nor destroyed. */
    public static boolean isAlive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Called before a screen's super.onCreate: the app's pages are portrait, except on Android 8.0
     * where a translucent screen may not fix its orientation.
     */
    public static void onPreCreate(Activity activity) {
        if (activity == null || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            return;
        }
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** The activity a context belongs to (unwrapping context wrappers), or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
