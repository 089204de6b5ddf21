package com.melritec.core.uitls.stutusbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

/** Status bar look: light mode (dark icons on a light bar) or dark mode (light icons), and its height. */
public final class QMUIStatusBarHelper {
    private QMUIStatusBarHelper() {
    }

    /** Dark icons, for a light status bar background. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return setLightFlag(activity, true);
    }

    /** Light icons, for a dark status bar background. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLightFlag(activity, false);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    private static boolean setLightFlag(Activity activity, boolean light) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    /** The same height under the name the deal title bar calls. */
    public static int getStatusbarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** Lets the screen draw behind a transparent status bar (its content then starts at the top). */
    public static void translucent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}

