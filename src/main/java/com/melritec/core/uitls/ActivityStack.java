package com.melritec.core.uitls;

import android.app.Activity;

import app.AppContext;

/** The app's stack of open activities (kept by AppContext, oldest first). */
public final class ActivityStack {
    private ActivityStack() {
    }

    /** A closing page leaves the stack, so it is no longer taken for the top one. */
    public static void remove(Activity activity) {
        AppContext.removeActivity(activity);
    }
}
