package app;

import android.app.Application;
import android.content.Context;

/**
 * The application context, set once by the Application class and read everywhere else.
 */
public class AppContext {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Context context() {
        return getContext();
    }

    public static Application getApplication() {
        return application;
    }
}
