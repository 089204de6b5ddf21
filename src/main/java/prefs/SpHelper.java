package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.AppContext;

/** The app's plain key-value store (one preferences file for small app-wide settings). */
public final class SpHelper {
    private static final String NAME = "sp_helper";

    private SpHelper() {
    }

    private static SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** A copy of the stored set, or defValue when nothing is stored under key. */
    public static Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> stored = preferences().getStringSet(key, null);
        return stored == null ? defValue : new HashSet<>(stored);
    }

    public static void putStringSet(String key, Set<String> value) {
        preferences().edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
    }
}
