package com.melritec.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Window set-up shared by screens, done before their content is created. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The screen resizes for the soft keyboard and keeps its state hidden until a field asks. */
    public static void beforeCreate(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
