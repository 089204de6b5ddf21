package app;

import android.app.Application;
import android.content.Context;

/**
 * The application context for code that has no Context at hand. The Application registers
 * itself at start; before that (or when it did not), the process's current Application is used.
 */
public final class AppContext {
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context context() {
        return getContext();
    }

    public static android.content.res.Resources resources() {
        return getContext().getResources();
    }
}
