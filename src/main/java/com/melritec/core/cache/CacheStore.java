package com.melritec.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** A small persistent key-value cache of strings. */
public final class CacheStore {
    private static final String FILE = "cache_store";

    private CacheStore() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return prefs().getString(key, null);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
