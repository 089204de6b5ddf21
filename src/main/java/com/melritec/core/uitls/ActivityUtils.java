package com.melritec.core.uitls;

import android.app.Activity;

import java.util.List;

import app.AppContext;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The newest open activity that is not finishing, or null. */
    public static Activity getTopActivity() {
        List<Activity> list = AppContext.getActivities();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (!activity.isFinishing()) return activity;
        }
        return null;
    }

    /** The class name of the newest open activity, or "" when none is open. */
    public static String getLastActivityName() {
        List<Activity> list = AppContext.getActivities();
        return list.isEmpty() ? "" : list.get(list.size() - 1).getClass().getName();
    }

    /** Whether the activity can still show a dialog: present, not finishing and not destroyed. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Same as isActivityValid. */
    public static boolean isAlive(Activity activity) {
        return isActivityValid(activity);
    }

    /** Finishes the activity unless it is already finishing. */
    public static void finishActivity(Activity activity) {
        if (isActivityAlive(activity)) {
            activity.finish();
        }
    }

    /** Not null, not finishing and not destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Whether an activity of this class is open (not finishing). */
    public static boolean isActivityExistsInStack(Class<? extends Activity> type) {
        for (Activity activity : AppContext.getActivities()) {
            if (type.isInstance(activity) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
