package safemode;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

/**
 * Keeps the app alive after an uncaught exception: the interceptor decides whether the crash goes
 * on to the previous default handler. relaunchApp starts the app afresh from its launcher.
 */
public final class SafeModeManager {
    private static final String TAG = "SafeModeManager";
    private static UncaughtExceptionInterceptor interceptor;
    private static Thread.UncaughtExceptionHandler previous;
    private static boolean installed;

    private SafeModeManager() {
    }

    public static synchronized void initSafeMode(Application application, UncaughtExceptionInterceptor exceptionInterceptor) {
        interceptor = exceptionInterceptor;
        if (installed) return;
        installed = true;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            dispatch(thread, throwable);
            if (thread == Looper.getMainLooper().getThread()) {
                keepMainLoopGoing();
            }
        });
    }

    /**
     * The main thread's loop ended with the crash (this runs on the main thread, after it): it loops
     * on, so what the interceptor posted (the crash dialog) shows; each later crash goes to the
     * interceptor the same way.
     */
    private static void keepMainLoopGoing() {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable throwable) {
                dispatch(Thread.currentThread(), throwable);
            }
        }
    }

    /** Hands an exception to the interceptor; used by the default handler and by guarded loops. */
    public static void dispatch(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        UncaughtExceptionInterceptor current = interceptor;
        boolean passOn = current == null || current.onUncaughtException(throwable);
        if (passOn && previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    /** Opens the launcher activity in a new task, then ends this process. */
    public static void relaunchApp(Application application, Throwable throwable) {
        Log.i(TAG, "relaunch after " + throwable);
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            application.startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }
}
