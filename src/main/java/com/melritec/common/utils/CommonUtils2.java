package com.melritec.common.utils;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * App-wide event helpers on LiveEventBus: an event is posted under a key, and the screens that
 * observe that key receive it.
 */
public class CommonUtils2 {

    public static void postEvent(String key, Object value) {
        LiveEventBus.get(key).post(value);
    }

    private static volatile boolean paused;

    /** Whether the app's screens are paused (the home screen clears it when it resumes). */
    public static void setPaused(boolean isPaused) {
        paused = isPaused;
    }

    public static boolean isPaused() {
        return paused;
    }

    /** Observes the events posted under key while owner is alive. */
    public static <T> void observe(androidx.lifecycle.LifecycleOwner owner, String key, Class<T> type,
                                   androidx.lifecycle.Observer<T> observer) {
        LiveEventBus.get(key, type).observe(owner, observer);
    }
}
