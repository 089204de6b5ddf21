package com.melritec.core.uitls;

import app.AppContext;

/** Process-wide state read by the tools: whether the app is in the foreground. */
public final class Utils {
    private static final Utils INSTANCE = new Utils();

    public static Utils getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return AppContext.isForeground();
    }

    /** The Application context. */
    public static android.content.Context getContext() {
        return AppContext.getContext();
    }
}
