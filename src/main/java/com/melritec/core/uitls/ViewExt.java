package com.melritec.core.uitls;

import android.content.res.Resources;

/** View size helpers for Java callers. */
public class ViewExt {

    /** dp to whole pixels of the current display, rounded to nearest. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }
}
