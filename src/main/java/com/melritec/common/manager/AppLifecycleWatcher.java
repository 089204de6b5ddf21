/*
 * Tracks whether the app is in the foreground by counting started activities through one
 * Application.ActivityLifecycleCallbacks registration. That registration is made lazily by the
 * first addListener or register call. When the count rises from 0, every listener's onForeground
 * runs; when it falls back to 0, every listener's onBackground runs. register and unregister keep
 * at most one listener per owner object on top of the shared list, and before the callbacks exist
 * isForeground asks AppContext.
 */
package com.melritec.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.AppContext;

/**
 * Tells listeners when the app goes to the background (no activity started) and comes back to
 * the foreground (the first activity started again).
 */
public final class AppLifecycleWatcher {

    public interface LifecycleListener {
        void onBackground();

        void onForeground();
    }

    /**
     * Copy-on-write lets callbacks iterate while listeners are added or removed, even from inside
     * a callback.
     */
    private static final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Activities started but not yet stopped. It is seeded from AppContext when the callbacks are
     * registered, so an activity already on screen counts as one.
     */
    private static int startedActivities;
    private static boolean callbacksRegistered;

    private AppLifecycleWatcher() {
    }

    /** Whether an activity of the app is on screen. */
    public static boolean isForeground() {
        // Until watch has registered the callbacks, the counter is not maintained, so AppContext
        // answers instead.
        return callbacksRegistered ? startedActivities > 0 : AppContext.isForeground();
    }

    /**
     * Adds a listener; with an owner, it is removed when the owner is destroyed.
     */
    public static void addListener(LifecycleOwner owner, LifecycleListener listener) {
        // Registers the callbacks on first use; while the Application is still null, each later
        // call tries again.
        watch();
        listeners.add(listener);
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    listeners.remove(listener);
                }
            });
        }
    }

    public static void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    private static synchronized void watch() {
        Application app = AppContext.get();
        if (callbacksRegistered || app == null) {
            return;
        }
        callbacksRegistered = true;
        startedActivities = AppContext.isForeground() ? 1 : 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment: only the start that takes the count from 0 to 1 fires
                // onForeground, so a second activity starting fires nothing.
                if (startedActivities++ == 0) {
                    for (LifecycleListener listener : listeners) {
                        listener.onForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The > 0 check keeps the count from going negative when a stop arrives for an
                // activity the seed did not count.
                if (startedActivities > 0 && --startedActivities == 0) {
                    for (LifecycleListener listener : listeners) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Whether the listener is already added. */
    public static boolean hasListener(LifecycleListener listener) {
        return listeners.contains(listener);
    }

    /** A page registered a listener with register and has not unregistered it yet. */
    public static boolean watching;
    private static final java.util.Map<Object, LifecycleListener> registered = new java.util.concurrent.ConcurrentHashMap<>();

    /** Adds owner's listener (one per owner) until unregister(owner). */
    public static void register(Object owner, LifecycleListener listener) {
        // Replacing an owner's listener first takes the old one out of the shared list, so one
        // owner never has two listeners added.
        LifecycleListener old = registered.put(owner, listener);
        if (old != null) listeners.remove(old);
        addListener(null, listener);
        watching = true;
    }

    public static void unregister(Object owner) {
        LifecycleListener listener = registered.remove(owner);
        if (listener != null) listeners.remove(listener);
        // watching stays true while any owner is still registered.
        watching = !registered.isEmpty();
    }
}
