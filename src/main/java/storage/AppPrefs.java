package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** App-wide values kept on the device, by key (not tied to the signed-in member). */
public final class AppPrefs {
    private static final String PREFS = "app_prefs";

    private AppPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The new-member guide pages were shown once. */
    public static boolean isNewGuideShown() {
        return getBoolean("new_guide_shown", false);
    }

    /** On an unfolded foldable, pages fill the whole screen (else the screen is split in two). */
    public static boolean isFoldFullScreen() {
        return getBoolean("fold_full_screen", false);
    }

    public static void setFoldFullScreen(boolean fullScreen) {
        putBoolean("fold_full_screen", fullScreen);
    }
}
