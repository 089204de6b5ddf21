package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The process's Application and its open activities, oldest first. The Application class installs
 * it first thing in onCreate.
 */
public final class AppContext {
    private static Application application;
    private static final List<Activity> activities = new ArrayList<>();
    private static Activity currentActivity;
    private static int startedCount;

    private AppContext() {
    }

    public static void init(Application app) {
        if (application == app) return;
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activities) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                }
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }

    public static Application get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /** The last resumed activity that is not destroyed yet, or null. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /** A copy of the open activities, oldest first. */
    public static List<Activity> getActivities() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }

    /** True while at least one activity of the app is started. */
    public static boolean isForeground() {
        return startedCount > 0;
    }
}
