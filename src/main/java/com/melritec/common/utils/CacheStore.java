package com.melritec.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** A named store of strings that expire: each value is kept with the time it stops being valid. */
public class CacheStore {
    private static final String EXPIRY_SUFFIX = "#expires";
    private final SharedPreferences prefs;

    private CacheStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static CacheStore getInstance(Context context, String name) {
        return new CacheStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** Keeps the value for maxAgeSeconds. */
    public void put(String key, String value, int maxAgeSeconds) {
        prefs.edit().putString(key, value)
                .putLong(key + EXPIRY_SUFFIX, System.currentTimeMillis() + maxAgeSeconds * 1000L).apply();
    }

    /** The value while it is valid, otherwise null (an expired value is removed). */
    public String getString(String key) {
        long expires = prefs.getLong(key + EXPIRY_SUFFIX, 0L);
        if (expires < System.currentTimeMillis()) {
            if (prefs.contains(key)) {
                remove(key);
            }
            return null;
        }
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).remove(key + EXPIRY_SUFFIX).apply();
    }
}
