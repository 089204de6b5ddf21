package com.melritec.core.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared threads: a background pool and the main thread. */
public final class AppExecutors {
    public static final TaskQueue BACKGROUND = new TaskQueue(Executors.newCachedThreadPool());

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppExecutors() {
    }

    /** A pool that takes plain tasks. */
    public static final class TaskQueue {
        private final ExecutorService executor;

        TaskQueue(ExecutorService executor) {
            this.executor = executor;
        }

        public void submit(Runnable task) {
            executor.execute(task);
        }
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
