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
}
