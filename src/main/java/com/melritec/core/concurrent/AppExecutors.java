package com.melritec.core.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared executors and the main-thread handler. */
public final class AppExecutors {
    private AppExecutors() {
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** General background work. */
    public static final ExecutorService DEFAULT = Executors.newCachedThreadPool();
    /** Disk and network work. */
    public static final ExecutorService IO = Executors.newCachedThreadPool();
    /** Work that must run in order, one task at a time. */
    public static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();
    public static final Executor BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();
    /** StrictMode penalty listeners, so violation reports never run on the offending thread. */
    public static final Executor THREAD_PENALTY_EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Executor VM_PENALTY_EXECUTOR = Executors.newSingleThreadExecutor();
    /** A background pool that takes plain tasks (submit). */
    public static final TaskQueue BACKGROUND = new TaskQueue(Executors.newCachedThreadPool());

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

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /** The same executors as an object, for callers that go through an instance. */
    public static final AppExecutors instance = new AppExecutors();

    /** Runs the task now when on the main thread, else posts it there. */
    public void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Short background jobs that answer a caller (e.g. a page's bridge call). */
    public static final ExecutorService workExecutor = Executors.newCachedThreadPool();
    /** Network probes, one at a time so that they do not disturb each other's timing. */
    public static final ExecutorService netExecutor = Executors.newSingleThreadExecutor();

    /** Background checks that may touch the disk (device checks…). */
    public static final ExecutorService backgroundExecutor = DEFAULT;
    /** Runs each task on the main (UI) thread. */
    public static final Executor uiExecutor = AppExecutors::post;

    /** The main thread as an executor, with delayed runs. */
    public static final MainThreadExecutor mainThread = new MainThreadExecutor();

    public static final class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }

        public void executeDelayed(Runnable command, long delayMillis) {
            mainHandler.postDelayed(command, delayMillis);
        }
    }

    /** Drops a task posted to the main thread that has not run yet. */
    public static void removeOnMain(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
