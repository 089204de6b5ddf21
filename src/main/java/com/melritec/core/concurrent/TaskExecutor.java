package com.melritec.core.concurrent;

/** Runs work on the main thread, now or after a delay (the app's main handler). */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void post(Runnable task) {
        AppExecutors.mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        AppExecutors.mainHandler.postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        AppExecutors.mainHandler.removeCallbacks(task);
    }
}
