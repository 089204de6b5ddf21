package com.melritec.core.uitls;

import android.content.res.Resources;

public class ScreenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Height of the screen in pixels. */
    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the system navigation bar in pixels (0 when the system reports none). */
    public static int getNavigationBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dp to whole pixels (same as dp2px). */
    public static int dp(float dp) {
        return dp2px(dp);
    }

    /** Pixels of the given dp as a float (for text sizes). */
    public static float toPx(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    /** The dp of the given pixels, rounded. */
    public static int px2dp(int px) {
        return Math.round(px / android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen height in px (as getScreenHeight), as a float for size arithmetic. */
    public static float screenHeight(android.content.Context context) {
        return getScreenHeight(context);
    }

    /** dp to px, rounded. */
    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    /** px to dp as the page measures it. */
    public static int toDp(int px) {
        return px2dp(px);
    }

    public static int sp2px(int sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Device pixels per CSS pixel of the activity's display. */
    public static float getPixelRatio(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /** The screen's density (pixels per dp). */
    public static float getDensity(android.content.Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The status bar's height in px (the system dimension; 0 when there is none). */
    public static int getStatusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** sp (fractional) to whole px at the system's text scale. */
    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The status bar's height in px (0 when the system names none). */
    public static int statusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The navigation bar's height in px (0 when the system names none). */
    public static int navigationBarHeight(android.content.Context context) {
        return getNavigationBarHeight(context);
    }

    /** dp (fractional) to px, rounded. */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** The screen width in px (as getScreenWidth), as a float for size arithmetic. */
    public static float screenWidth(android.content.Context context) {
        return getScreenWidth(context);
    }
}
