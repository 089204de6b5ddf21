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
    /** The Application whose activity callbacks are registered. */
    private static Application registeredFor;

    private AppContext() {
    }

    public static void init(Application app) {
        if (registeredFor == app) return;
        registeredFor = app;
        application = app;
        instance = app;
        // a new Application is a new process: nothing of the previous one is open
        synchronized (activities) {
            activities.clear();
        }
        currentActivity = null;
        startedCount = 0;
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
        return getApplication();
    }

    public static Context getContext() {
        return getApplication();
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

    /** The Application, for callers that name it getInstance. */
    public static Application getInstance() {
        return getApplication();
    }

    /** The activity on top: the last resumed one, else the newest open one, else null. */
    public static Activity topActivity() {
        if (currentActivity != null) return currentActivity;
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /** The Application as a field, for callers that read AppContext.instance; set by init. */
    public static Application instance;

    public static Context context() {
        return getApplication();
    }

    /** The Application; before init (or without it) the process's current Application. */
    public static Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = application;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return application;
    }

    public static Application getApp() {
        return getApplication();
    }

    /** Same as topActivity(). */
    public static Activity getTopActivity() {
        return topActivity();
    }

    /** Same as getCurrentActivity(). */
    public static Activity currentActivity() {
        return currentActivity;
    }

    public static android.content.res.Resources resources() {
        return getApplication().getResources();
    }

    public static android.content.res.Resources getResources() {
        return getApplication().getResources();
    }

    /** Takes a closing activity off the open activities at once (before its destroy callback). */
    public static void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }
}
