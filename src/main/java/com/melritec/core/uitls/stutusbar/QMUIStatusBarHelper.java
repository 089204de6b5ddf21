package com.melritec.core.uitls.stutusbar;

import android.content.Context;

/** Status-bar helpers under the names the screens call. */
public class QMUIStatusBarHelper {

    /** Height of the system status bar in pixels (0 when the system has none). */
    public static int getStatusbarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
