package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/**
 * The app's local settings store (one SharedPreferences file) and its directories.
 */
public class FileDirProvider {

    private static final String PREFS_NAME = "app_settings";

    public static SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** The app's typed key-value store (string lists, sets, numbers) in its own file. */
    public static final com.melritec.core.preferences.Preferences preferences =
            new com.melritec.core.preferences.PlainPreferences("app_file_dir_preferences");

    private static final String KEY_RESTORED = "backup_restored";

    /** After a backup restore replaced the files: makes sure the app's own directories exist again. */
    public static void reset() {
        Context context = AppContext.getContext();
        context.getFilesDir().mkdirs();
        context.getCacheDir().mkdirs();
    }

    /** Marks that the settings came from a backup restore. */
    public static void setRestored(boolean restored) {
        preferences().edit().putBoolean(KEY_RESTORED, restored).commit();
    }

    public static boolean isRestored() {
        return preferences().getBoolean(KEY_RESTORED, false);
    }

    private static final String KEY_LAST_UPGRADE_ALERT = "last_upgrade_alert_time";
    private static final String KEY_FOLD_BUTTON_OPEN = "fold_button_open";
    private static final String KEY_DEBUG_MODE = "debug_mode";

    /** When the upgrade prompt was last shown (epoch ms, 0 never). */
    public static long getLastUpgradeAlertTime() {
        return preferences().getLong(KEY_LAST_UPGRADE_ALERT, 0L);
    }

    public static void setLastUpgradeAlertTime(long time) {
        preferences().edit().putLong(KEY_LAST_UPGRADE_ALERT, time).apply();
    }

    /** Whether the split-screen button of foldables is switched on in settings. */
    public static boolean isFoldButtonOpen() {
        return getBoolean(KEY_FOLD_BUTTON_OPEN, false);
    }

    public static void setFoldButtonOpen(boolean open) {
        putBoolean(KEY_FOLD_BUTTON_OPEN, open);
    }

    /** The debug mode switch of internal builds (debug tools and checks). */
    public static boolean isDebugMode() {
        return getBoolean(KEY_DEBUG_MODE, false);
    }

    public static void setDebugMode(boolean debug) {
        putBoolean(KEY_DEBUG_MODE, debug);
    }

    private static final String KEY_DEAL_BACK_PROMPT_COUNT = "deal_back_prompt_count";

    /** How many times the deal screen asked before closing (it asks at most three times). */
    public static int getBackPromptCount() {
        return preferences().getInt(KEY_DEAL_BACK_PROMPT_COUNT, 0);
    }

    public static void setBackPromptCount(int count) {
        preferences().edit().putInt(KEY_DEAL_BACK_PROMPT_COUNT, count).apply();
    }

    /** Where processed pictures are written before upload. */
    public static String getCacheDir() {
        return app.AppContext.getContext().getCacheDir().getPath();
    }

    /** JPEG quality used when a request gives none. */
    public static int getDefaultQuality() {
        return 80;
    }

    /** Each feature key with whether it is switched on in the remote config. */
    public static java.util.Map<String, Boolean> getFlags() {
        java.util.Map<String, Boolean> flags = new java.util.TreeMap<>();
        for (String key : com.melritec.common.manager.FeatureFlags.featureKeys) {
            flags.put(key, com.melritec.common.manager.RemoteConfigManager.getInstance().isEnabled(key));
        }
        return flags;
    }
}

