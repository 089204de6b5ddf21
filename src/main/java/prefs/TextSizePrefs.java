package prefs;

import android.content.Context;

import app.AppContext;

/** The reading text size the user picked (a level; the caller's default when none was picked). */
public final class TextSizePrefs {
    private static final String PREFS = "text_size";
    private static final String KEY = "level";

    private TextSizePrefs() {
    }

    public static int getTextSize(int defaultLevel) {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, defaultLevel);
    }

    public static void setTextSize(int level) {
        AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, level).apply();
    }
}
